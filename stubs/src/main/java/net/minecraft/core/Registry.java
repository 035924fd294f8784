// Stand-in for Minecraft's registry: ids to values, in registration order, with a fallback default.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    @SuppressWarnings("unchecked")
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
        holders.put(id, new Holder.Reference<>(ResourceKey.create((ResourceKey<Registry<T>>) key, id), value));
        return value;
    }

    /** The value under the id; for a defaulted registry the default value when the id is unknown. */
    public T get(ResourceLocation id) {
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public T get(ResourceKey<T> key) { return get(key.location()); }

    /** The value's id; for a defaulted registry the default id when the value is not registered. */
    public ResourceLocation getKey(T value) {
        ResourceLocation id = byValue.get(value);
        return id != null ? id : defaultId;
    }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    public Holder.Reference<T> wrapAsHolder(T value) { return holders.get(byValue.get(value)); }

    public int size() { return byId.size(); }

    public java.util.stream.Stream<T> stream() { return byId.values().stream(); }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
