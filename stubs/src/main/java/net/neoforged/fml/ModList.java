// Stand-in of NeoForge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.neoforged.fml;

import java.util.Set;

import standin.ModFiles;

/** The mods on the class path, by the ids in their META-INF/neoforge.mods.toml. */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> ids = ModFiles.tomlModIds("META-INF/neoforge.mods.toml");

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }
}
