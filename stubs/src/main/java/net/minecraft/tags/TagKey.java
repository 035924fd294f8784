// Stand-in for Minecraft's TagKey: a named set of registry ids. The stand-in binds each tag's members where it is declared.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private final Set<ResourceLocation> members = new HashSet<>();

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Adds vanilla members by path (minecraft namespace), as the game's tag data lists them. */
    public TagKey<T> bind(String... paths) {
        for (String p : paths) members.add(ResourceLocation.parse(p));
        return this;
    }

    public boolean contains(ResourceLocation id) { return members.contains(id); }

    public ResourceLocation location() { return location; }

    public ResourceKey<? extends Registry<T>> registry() { return registry; }

    @Override public String toString() { return "TagKey[" + location + "]"; }
}
