// Stand-in of NeoForge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
