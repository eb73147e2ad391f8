// Stand-in host (see README): reads the mods' metadata on the class path, as a loader does. Not a loader's code.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public final class ModFiles {
    private ModFiles() {
    }

    /** Every copy of a metadata file on the class path: one a mod. */
    public static List<URL> find(String name) {
        try {
            return Collections.list(ClassLoader.getSystemClassLoader().getResources(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether the mod is installed from its jar, rather than run from a development build's class folder. */
    public static boolean installed(String name) {
        URL url = ClassLoader.getSystemResource(name);
        return url != null && url.getProtocol().equals("jar");
    }

    /** The ids of the [[mods]] tables in TOML metadata. */
    public static Set<String> tomlModIds(String name) {
        Set<String> ids = new LinkedHashSet<>();
        for (URL url : find(name)) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mods = TomlFormat.instance().createParser().parse(reader).get("mods");
                for (Config mod : mods) ids.add(mod.get("modId"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return ids;
    }

    /** The class carrying the annotation in the jar or folder that holds the metadata file. */
    public static Class<?> annotatedClass(String name, Class<? extends Annotation> annotation) throws Exception {
        URL url = ClassLoader.getSystemResource(name);
        if (url == null) throw new IllegalStateException("No mod with " + name + " on the class path");
        boolean jar = url.getProtocol().equals("jar");
        try (FileSystem fs = jar ? FileSystems.newFileSystem(url.toURI(), Map.of()) : null) {
            Path root = jar ? fs.getPath("/") : Path.of(url.toURI());
            for (int i = jar ? 0 : name.split("/").length; i > 0; i--) root = root.getParent();
            try (Stream<Path> files = Files.walk(root)) {
                // The first annotated class found is returned; a loader constructs the @Mod class
                // of every mod id its metadata lists.
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String className = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(className, false, ClassLoader.getSystemClassLoader());
                    if (type.isAnnotationPresent(annotation)) return type;
                }
            }
        }
        throw new IllegalStateException("No class with @" + annotation.getName() + " beside " + name);
    }
}
