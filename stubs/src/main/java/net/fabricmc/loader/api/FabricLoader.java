// Stand-in of Fabric (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.ModFiles;

/** The loader: the mods on the class path, by their fabric.mod.json, and the game's folders. */
public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        for (URL url : ModFiles.find("fabric.mod.json")) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ in the game directory, which is the working directory. */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /**
     * Only mods with a fabric.mod.json count here; Fabric also reports built-in ids such as
     * minecraft and java as loaded.
     */
    public boolean isModLoaded(String id) {
        return mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));
    }

    /** A mod run from a class folder rather than its jar is a development run. */
    public boolean isDevelopmentEnvironment() {
        return !ModFiles.installed("fabric.mod.json");
    }

    /** A new instance of every class the mods list under the entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) continue;
            for (JsonElement name : all.getAsJsonArray(key)) {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }
}
