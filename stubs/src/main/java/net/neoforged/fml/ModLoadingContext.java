// Stand-in of NeoForge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.neoforged.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final ModContainer container = new ModContainer();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** There is one mod here, so it is always the one being loaded. */
    public ModContainer getActiveContainer() {
        return container;
    }
}
