// Stand-in of Forge's and NeoForge's config tracking (see README): a config a mod registered. Not the loaders' code.
package standin.config;

import java.nio.file.Path;

/** A registered spec, read from config/<file name> when the loader loads configs. */
public record ConfigFile(TomlSpec spec, String fileName) {
    public void load(Path configDir) {
        spec.load(configDir.resolve(fileName));
    }
}
