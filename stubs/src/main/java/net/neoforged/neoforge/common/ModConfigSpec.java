// Stand-in of NeoForge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import standin.config.TomlSpec;

/** A config layout; the options it builds read their values from the file it is loaded from. */
public class ModConfigSpec extends TomlSpec {
    private ModConfigSpec(TomlSpec.Builder builder) {
        super(builder);
    }

    public static class Builder {
        private final TomlSpec.Builder spec = new TomlSpec.Builder();

        public Builder comment(String... comment) {
            spec.comment(comment);
            return this;
        }

        public Builder push(String path) {
            spec.push(path);
            return this;
        }

        public Builder pop() {
            spec.pop();
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(spec, path, defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return new ConfigValue<>(spec, path, defaultValue, TomlSpec.readList(elementValidator));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(spec, path, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(spec, path, defaultValue, min, max);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(spec);
        }
    }

    /**
     * NeoForge's ConfigValue implements Supplier, but this one does not, so it cannot be passed
     * where a Supplier is expected; its value is read only through get.
     */
    public static class ConfigValue<T> extends TomlSpec.Option<T> {
        ConfigValue(TomlSpec.Builder spec, String path, T defaultValue, Function<Object, T> reader) {
            super(spec, path, defaultValue, reader);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(TomlSpec.Builder spec, String path, boolean defaultValue) {
            super(spec, path, defaultValue, TomlSpec::readBoolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(TomlSpec.Builder spec, String path, int defaultValue, int min, int max) {
            super(spec, path, defaultValue, TomlSpec.readInt(min, max));
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(TomlSpec.Builder spec, String path, double defaultValue, double min, double max) {
            super(spec, path, defaultValue, TomlSpec.readDouble(min, max));
        }
    }
}
