// Stand-in of NeoForge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.neoforged.fml.config;

import java.nio.file.Path;

import standin.config.TomlSpec;

/** A config a mod registered: its spec, read from config/<file name> when the loader loads configs. */
public class ModConfig {
    private final Type type;
    private final TomlSpec spec;
    private final String fileName;

    public ModConfig(Type type, TomlSpec spec, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
    }

    public void load(Path configDir) {
        spec.load(configDir.resolve(fileName));
    }

    public enum Type {
        COMMON
    }
}
