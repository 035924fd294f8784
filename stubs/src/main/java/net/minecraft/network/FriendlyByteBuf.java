// Stand-in for Minecraft's FriendlyByteBuf: a netty byte buffer with the game's write and read helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Wraps a netty ByteBuf with Minecraft's write and read helpers but, unlike Minecraft's
 * FriendlyByteBuf, does not extend ByteBuf, so only the methods here are available.
 */
public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public FriendlyByteBuf() { this(Unpooled.buffer()); }

    public int readableBytes() { return buf.readableBytes(); }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, 32767); }

    public FriendlyByteBuf writeUtf(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String readUtf() { return readUtf(32767); }

    public String readUtf(int maxLength) {
        int len = readVarInt();
        // The length is not checked first: Minecraft throws DecoderException when it is negative
        // or above three bytes per allowed character, while here a negative length gives
        // NegativeArraySizeException.
        byte[] bytes = new byte[len];
        buf.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("String too long");
        return s;
    }

    public FriendlyByteBuf writeBoolean(boolean b) { buf.writeBoolean(b); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
    public FriendlyByteBuf writeInt(int i) { buf.writeInt(i); return this; }
    public int readInt() { return buf.readInt(); }
    public FriendlyByteBuf writeLong(long l) { buf.writeLong(l); return this; }
    public long readLong() { return buf.readLong(); }
    public FriendlyByteBuf writeFloat(float f) { buf.writeFloat(f); return this; }
    public float readFloat() { return buf.readFloat(); }
    public FriendlyByteBuf writeDouble(double d) { buf.writeDouble(d); return this; }
    public double readDouble() { return buf.readDouble(); }
    public FriendlyByteBuf writeByte(int b) { buf.writeByte(b); return this; }
    public byte readByte() { return buf.readByte(); }

    public FriendlyByteBuf writeUUID(UUID id) { writeLong(id.getMostSignificantBits()); return writeLong(id.getLeastSignificantBits()); }
    public UUID readUUID() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }

    public <E extends Enum<E>> FriendlyByteBuf writeEnum(E value) { return writeVarInt(value.ordinal()); }
    public <E extends Enum<E>> E readEnum(Class<E> type) { return type.getEnumConstants()[readVarInt()]; }
}
