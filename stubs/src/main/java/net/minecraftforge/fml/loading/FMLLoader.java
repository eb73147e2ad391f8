// Stand-in of Forge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.minecraftforge.fml.loading;

import standin.ModFiles;

public class FMLLoader {
    /** A mod loaded from its jar runs in production; one from a class folder in development. */
    public static boolean isProduction() {
        return ModFiles.installed("META-INF/mods.toml");
    }
}
