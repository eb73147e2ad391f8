// Stand-in of Forge's and NeoForge's config specs (see README): the part both share. Not the loaders' code.
package standin.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.function.Predicate;

import org.slf4j.LoggerFactory;

/** The options a config spec defines, under the tables it pushes, read from and written to a TOML file. */
public abstract class TomlSpec {
    private final List<Option<?>> options;
    private final Map<List<String>, String> tableComments;
    private final AtomicBoolean loaded;

    protected TomlSpec(Builder builder) {
        this.options = List.copyOf(builder.options);
        this.tableComments = Map.copyOf(builder.tableComments);
        this.loaded = builder.loaded;
    }

    /**
     * Reads the file against this spec: a value that is missing, out of range or fails its validator
     * gets its default back, and a file that is not TOML starts over. The file is written, with every
     * option and comment, when it was missing or anything was put back.
     */
    public void load(Path file) {
        CommentedConfig read = null;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                read = TomlFormat.instance().createParser().parse(reader);
            } catch (IOException | ParsingException e) {
                LoggerFactory.getLogger("config").warn("{} is not readable TOML, writing defaults: {}", file, e.getMessage());
            }
        }
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        boolean changed = read == null;
        for (Option<?> option : options) {
            changed |= option.load(read, out);
        }
        tableComments.forEach(out::setComment);
        if (changed) {
            try {
                Files.createDirectories(file.toAbsolutePath().getParent());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            TomlFormat.instance().createWriter().write(out, file, WritingMode.REPLACE);
        }
        loaded.set(true);
    }

    /** One option; reading it before its file is loaded throws. */
    public static class Option<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Function<Object, T> reader;
        private final AtomicBoolean loaded;
        private T value;

        /** The reader gives the value the file holds, or null when it is not a valid one. */
        protected Option(Builder builder, String key, T defaultValue, Function<Object, T> reader) {
            List<String> path = new ArrayList<>(builder.path);
            path.add(key);
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.comment = builder.takeComment();
            this.reader = reader;
            this.loaded = builder.loaded;
            builder.options.add(this);
        }

        public T get() {
            if (!loaded.get()) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        private boolean load(CommentedConfig read, CommentedConfig out) {
            Object raw = read == null ? null : read.get(path);
            T valid = raw == null ? null : reader.apply(raw);
            // A value put back is not logged here; the loaders' specs log a warning for each key
            // they correct.
            value = valid != null ? valid : defaultValue;
            out.set(path, value);
            if (comment != null) out.setComment(path, comment);
            return valid == null;
        }
    }

    public static class Builder {
        private final List<Option<?>> options = new ArrayList<>();
        private final Map<List<String>, String> tableComments = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private final AtomicBoolean loaded = new AtomicBoolean();
        private String comment;

        /** For the next option or table. */
        public void comment(String... lines) {
            comment = String.join("\n", lines);
        }

        public void push(String table) {
            path.add(table);
            String tableComment = takeComment();
            if (tableComment != null) tableComments.put(List.copyOf(path), tableComment);
        }

        public void pop() {
            path.remove(path.size() - 1);
        }

        private String takeComment() {
            String taken = comment;
            comment = null;
            return taken;
        }
    }

    public static Boolean readBoolean(Object raw) {
        return raw instanceof Boolean b ? b : null;
    }

    public static Function<Object, Integer> readInt(int min, int max) {
        return raw -> (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min
                && ((Number) raw).longValue() <= max ? ((Number) raw).intValue() : null;
    }

    public static Function<Object, Double> readDouble(double min, double max) {
        return raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null;
    }

    @SuppressWarnings("unchecked")
    public static <T> Function<Object, List<? extends T>> readList(Predicate<Object> elementValidator) {
        return raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator) ? (List<? extends T>) list : null;
    }
}
