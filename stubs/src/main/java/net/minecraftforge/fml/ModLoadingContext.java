// Stand-in of Forge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.config.ModConfig;
import standin.config.ConfigFile;
import standin.config.TomlSpec;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ConfigFile> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, TomlSpec spec, String fileName) {
        // The type is ignored here, unlike in Forge.
        configs.add(new ConfigFile(spec, fileName));
    }

    /** The configs registered, for the loader to load. */
    public List<ConfigFile> getConfigs() {
        return configs;
    }
}
