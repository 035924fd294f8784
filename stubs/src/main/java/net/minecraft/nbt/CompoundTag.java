// Stand-in for Minecraft's CompoundTag: named tags, as entities and block entities save them.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte getId() { return TAG_COMPOUND; }

    public Set<String> getAllKeys() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public boolean contains(String key) { return tags.containsKey(key); }

    public boolean contains(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        return t.getId() == type || (type == TAG_ANY_NUMERIC && t instanceof NumericTag);
    }

    public Tag get(String key) { return tags.get(key); }
    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public void remove(String key) { tags.remove(key); }

    public void putByte(String k, byte v) { put(k, new NumericTag(TAG_BYTE, v)); }
    public void putInt(String k, int v) { put(k, new NumericTag(TAG_INT, v)); }
    public void putLong(String k, long v) { put(k, new NumericTag(TAG_LONG, v)); }
    public void putFloat(String k, float v) { put(k, new NumericTag(TAG_FLOAT, v)); }
    public void putDouble(String k, double v) { put(k, new NumericTag(TAG_DOUBLE, v)); }
    public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
    /**
     * Copies the array, as getIntArray does, unlike Minecraft, which shares it.
     */
    public void putIntArray(String k, int[] v) { put(k, new IntArrayTag(v.clone())); }
    public void putUUID(String k, UUID v) { putIntArray(k, new int[]{(int) (v.getMostSignificantBits() >> 32), (int) v.getMostSignificantBits(), (int) (v.getLeastSignificantBits() >> 32), (int) v.getLeastSignificantBits()}); }

    /**
     * Float and double values read as integers truncate toward zero here, unlike Minecraft, which
     * floors them: -1.5 gives -1, not -2.
     */
    private Number number(String k) { return tags.get(k) instanceof NumericTag n ? n.value() : 0; }
    public byte getByte(String k) { return number(k).byteValue(); }
    public int getInt(String k) { return number(k).intValue(); }
    public long getLong(String k) { return number(k).longValue(); }
    public float getFloat(String k) { return number(k).floatValue(); }
    public double getDouble(String k) { return number(k).doubleValue(); }
    public String getString(String k) { return tags.get(k) instanceof StringTag s ? s.value() : ""; }
    public int[] getIntArray(String k) { return tags.get(k) instanceof IntArrayTag a ? a.value().clone() : new int[0]; }
    public CompoundTag getCompound(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag getList(String k, int elementType) {
        if (tags.get(k) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType)) return l;
        return new ListTag();
    }

    public boolean hasUUID(String k) { return tags.get(k) instanceof IntArrayTag a && a.value().length == 4; }

    public UUID getUUID(String k) {
        int[] a = getIntArray(k);
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    public CompoundTag merge(CompoundTag other) {
        // Nested compounds are replaced whole, unlike Minecraft, which merges a compound into an
        // existing compound under the same key.
        other.tags.forEach((k, v) -> tags.put(k, v.copy()));
        return this;
    }

    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
