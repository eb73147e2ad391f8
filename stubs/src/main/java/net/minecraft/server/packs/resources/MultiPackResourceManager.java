// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** The data of pack folders laid out as {@code <pack>/data/<namespace>/<path>}; a later pack wins. */
public class MultiPackResourceManager implements ResourceManager {
    private final List<Path> packs;

    /**
     * Takes plain pack folders, where Minecraft's own manager takes a pack type and pack objects;
     * a folder without data/ here just adds no files.
     */
    public MultiPackResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        for (Path pack : packs) {
            try (Stream<Path> namespaces = list(pack.resolve("data"))) {
                for (Path namespace : namespaces.toList()) {
                    Path root = namespace.resolve(path);
                    if (!Files.isDirectory(root)) continue;
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String relative = namespace.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), relative);
                            if (filter.test(id)) found.put(id, new Resource(file));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    private static Stream<Path> list(Path dir) throws IOException {
        return Files.isDirectory(dir) ? Files.list(dir).sorted() : Stream.empty();
    }
}
