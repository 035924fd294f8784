// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

/**
 * Equality compares array identity, unlike Minecraft, which compares contents.
 */
public record IntArrayTag(int[] value) implements Tag {
    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public Tag copy() { return new IntArrayTag(value.clone()); }
}
