// Stand-in for Minecraft's Holder: a reference to a registered value.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    /** A holder bound to a value registered under an id. */
    final class Reference<T> implements Holder<T> {
        private final net.minecraft.resources.ResourceKey<T> key;
        private final T value;

        public Reference(net.minecraft.resources.ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override public T value() { return value; }

        public net.minecraft.resources.ResourceKey<T> key() { return key; }

        public boolean is(net.minecraft.resources.ResourceKey<T> other) { return key.equals(other); }

        @Override public String toString() { return "Reference{" + key.location() + "}"; }
    }
}
