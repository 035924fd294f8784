// Stand-in for NeoForge's ModConfigSpec: typed config values that hold their defaults and can be set.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    /** Puts every value back to its default. */
    public void resetToDefaults() { values.forEach(ConfigValue::reset); }

    public static class Builder {
        private final Deque<String> path = new ArrayDeque<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Comments are dropped here; NeoForge keeps them and writes them into the config file.
         */
        public Builder comment(String... lines) { return this; }

        public Builder translation(String key) { return this; }

        public Builder push(String name) { path.addLast(name); return this; }

        public Builder pop() { path.removeLast(); return this; }

        private String pathOf(String name) {
            return path.isEmpty() ? name : String.join(".", path) + "." + name;
        }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathOf(name), defaultValue));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(pathOf(name), defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(pathOf(name), defaultValue, min, max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(pathOf(name), defaultValue, min, max));
        }

        /**
         * newElement and validator are ignored here, so any list is kept; NeoForge checks each
         * element with the validator when the file loads.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Supplier<T> newElement, Predicate<Object> validator) {
            return add(new ConfigValue<>(pathOf(name), defaultValue));
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private T value;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public List<String> getPath() { return List.of(path.split("\\.")); }

        /**
         * Returns the default before any load; NeoForge throws IllegalStateException when a value
         * is read before its config has loaded.
         */
        @Override public T get() { return value; }

        public void set(T value) { this.value = value; }

        void reset() { value = defaultValue; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue); }

    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        /** Out-of-range values are refused, as a config file's would be corrected back. */
        @Override public void set(Double value) {
            // NeoForge's set does no range check and an out-of-range value is corrected only when
            // the file is loaded.
            if (value < min || value > max) throw new IllegalArgumentException(value + " outside " + min + ".." + max);
            super.set(value);
        }

    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override public void set(Integer value) {
            if (value < min || value > max) throw new IllegalArgumentException(value + " outside " + min + ".." + max);
            super.set(value);
        }

    }
}
