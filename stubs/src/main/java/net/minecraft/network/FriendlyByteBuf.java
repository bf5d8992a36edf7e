// Stand-in for Minecraft's FriendlyByteBuf: only what this mod calls. A growable byte array with read and write indices.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex;
    private int writerIndex;

    public FriendlyByteBuf() {
        this(new byte[0]);
    }

    public FriendlyByteBuf(byte[] bytes) {
        this.data = bytes.clone();
        this.writerIndex = bytes.length;
    }

    public byte[] toByteArray() {
        return Arrays.copyOfRange(data, readerIndex, writerIndex);
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    private void ensure(int extra) {
        if (writerIndex + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
        }
    }

    private int next() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No readable bytes left");
        return data[readerIndex++] & 0xFF;
    }

    public FriendlyByteBuf writeByte(int value) {
        ensure(1);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public short readUnsignedByte() {
        return (short) next();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return next() != 0;
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(value >>> shift);
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | next();
        return value;
    }

    public FriendlyByteBuf writeLong(long value) {
        writeInt((int) (value >>> 32));
        return writeInt((int) value);
    }

    public long readLong() {
        return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL;
    }

    public FriendlyByteBuf writeFloat(float value) {
        return writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public FriendlyByteBuf writeDouble(double value) {
        return writeLong(Double.doubleToLongBits(value));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    public byte[] readBytes(int length) {
        if (length > readableBytes()) throw new IndexOutOfBoundsException("Not enough readable bytes");
        byte[] out = Arrays.copyOfRange(data, readerIndex, readerIndex + length);
        readerIndex += length;
        return out;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        int b;
        do {
            b = next();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    /**
     * No length limit is checked here, for writing or for reading in m_130277_, whereas Minecraft
     * rejects strings over 32767 characters.
     */
    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        return writeBytes(bytes);
    }

    public String m_130277_() {
        return new String(readBytes(m_130242_()), StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    /**
     * Writes three big-endian ints, twelve bytes, where Minecraft packs a BlockPos into a single
     * long of eight bytes, so the two layouts cannot read each other.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        return writeInt(pos.m_123343_());
    }

    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public FriendlyByteBuf m_130077_(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        return writeLong(uuid.getLeastSignificantBits());
    }

    public UUID m_130259_() {
        return new UUID(readLong(), readLong());
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        return m_130070_(location.toString());
    }

    public ResourceLocation m_130281_() {
        return ResourceLocation.parse(m_130277_());
    }

    public FriendlyByteBuf m_130083_(Component component) {
        return m_130070_(Component.Serializer.m_130703_(component));
    }

    public Component m_130238_() {
        return Component.Serializer.m_130701_(m_130277_());
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            NbtIo.write(tag, new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return writeBytes(bytes.toByteArray());
    }

    /**
     * No size limit applies while reading the tag here, unlike Minecraft, which caps how large an
     * incoming tag may be.
     */
    public CompoundTag m_130260_() {
        if (readableBytes() == 0) throw new IndexOutOfBoundsException("No readable bytes left");
        if (data[readerIndex] == 0) {
            readerIndex++;
            return null;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(data, readerIndex, writerIndex - readerIndex);
        try {
            CompoundTag tag = NbtIo.read(new DataInputStream(in));
            readerIndex = writerIndex - in.available();
            return tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> void m_236828_(Collection<T> values, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(values.size());
        for (T value : values) writer.accept(this, value);
    }

    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        int size = m_130242_();
        List<T> out = new ArrayList<>(size);
        for (int i = 0; i < size; i++) out.add(reader.apply(this));
        return out;
    }
}
