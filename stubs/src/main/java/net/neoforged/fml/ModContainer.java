// Stand-in of NeoForge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.config.ModConfig;
import standin.config.ConfigFile;
import standin.config.TomlSpec;

/** The mod being loaded. */
public class ModContainer {
    private final List<ConfigFile> configs = new ArrayList<>();

    public void registerConfig(ModConfig.Type type, TomlSpec spec, String fileName) {
        // The type is ignored here, unlike NeoForge.
        configs.add(new ConfigFile(spec, fileName));
    }

    /** The configs registered, for the loader to load. */
    public List<ConfigFile> getConfigs() {
        return configs;
    }
}
