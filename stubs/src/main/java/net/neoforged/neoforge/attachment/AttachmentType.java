// Stand-in for NeoForge's AttachmentType: data attached to an entity, made by a factory, optionally saved and kept on death.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> factory;
    private final boolean serializable;
    private final boolean copyOnDeath;

    private AttachmentType(Supplier<T> factory, boolean serializable, boolean copyOnDeath) {
        this.factory = factory;
        this.serializable = serializable;
        this.copyOnDeath = copyOnDeath;
    }

    public T create() { return factory.get(); }

    public boolean isSerializable() { return serializable; }

    public boolean copiesOnDeath() { return copyOnDeath; }

    public static <T> Builder<T> builder(Supplier<T> factory) { return new Builder<>(factory, false); }

    public static <S extends INBTSerializable<? extends Tag>> Builder<S> serializable(Supplier<S> factory) {
        return new Builder<>(factory, true);
    }

    public static final class Builder<T> {
        private final Supplier<T> factory;
        private final boolean serializable;
        private boolean copyOnDeath;

        private Builder(Supplier<T> factory, boolean serializable) {
            this.factory = factory;
            this.serializable = serializable;
        }

        /**
         * NeoForge throws IllegalStateException here when the builder has no serializer; this stub
         * allows copyOnDeath on a type made with builder().
         */
        public Builder<T> copyOnDeath() { copyOnDeath = true; return this; }

        public AttachmentType<T> build() { return new AttachmentType<>(factory, serializable, copyOnDeath); }
    }
}
