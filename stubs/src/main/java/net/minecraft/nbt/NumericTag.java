// Stand-in for Minecraft's numeric NBT tags (byte, int, long, float, double in one).
package net.minecraft.nbt;

public record NumericTag(byte type, Number value) implements Tag {
    @Override public byte getId() { return type; }
    @Override public Tag copy() { return this; }
    @Override public String getAsString() { return value.toString(); }
}
