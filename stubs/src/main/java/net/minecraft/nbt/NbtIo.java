// Stand-in for Minecraft's NbtIo: writes and reads compound tags in the binary NBT layout.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

public final class NbtIo {
    private NbtIo() {
    }

    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        writePayload(tag, out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        if (in.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a compound tag");
        in.readUTF();
        return (CompoundTag) readPayload(Tag.TAG_COMPOUND, in);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof CompoundTag compound) {
            for (Map.Entry<String, Tag> entry : compound.entries()) {
                out.writeByte(entry.getValue().m_7060_());
                out.writeUTF(entry.getKey());
                writePayload(entry.getValue(), out);
            }
            out.writeByte(0);
        } else if (tag instanceof ListTag list) {
            out.writeByte(list.isEmpty() ? 0 : list.get(0).m_7060_());
            out.writeInt(list.size());
            for (Tag element : list) writePayload(element, out);
        } else if (tag instanceof StringTag string) {
            out.writeUTF(string.value());
        } else if (tag instanceof ValueTag value) {
            switch (value.id()) {
                case Tag.TAG_BYTE -> out.writeByte((Byte) value.value());
                case Tag.TAG_SHORT -> out.writeShort((Short) value.value());
                case Tag.TAG_INT -> out.writeInt((Integer) value.value());
                case Tag.TAG_LONG -> out.writeLong((Long) value.value());
                case Tag.TAG_FLOAT -> out.writeFloat((Float) value.value());
                case Tag.TAG_DOUBLE -> out.writeDouble((Double) value.value());
                case Tag.TAG_INT_ARRAY -> {
                    int[] ints = (int[]) value.value();
                    out.writeInt(ints.length);
                    for (int i : ints) out.writeInt(i);
                }
                default -> throw new IOException("Unknown tag type " + value.id());
            }
        } else {
            throw new IOException("Unknown tag " + tag);
        }
    }

    /**
     * No nesting-depth limit is kept here, unlike Minecraft's reader, which rejects compounds and
     * lists nested more than 512 deep.
     */
    private static Tag readPayload(int id, DataInput in) throws IOException {
        switch (id) {
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = new CompoundTag();
                for (byte type = in.readByte(); type != 0; type = in.readByte()) {
                    String key = in.readUTF();
                    compound.m_128365_(key, readPayload(type, in));
                }
                return compound;
            }
            case Tag.TAG_LIST -> {
                ListTag list = new ListTag();
                byte type = in.readByte();
                int size = in.readInt();
                for (int i = 0; i < size; i++) list.add(readPayload(type, in));
                return list;
            }
            case Tag.TAG_STRING -> {
                return StringTag.m_129297_(in.readUTF());
            }
            case Tag.TAG_BYTE -> {
                return new ValueTag((byte) id, in.readByte());
            }
            case Tag.TAG_SHORT -> {
                return new ValueTag((byte) id, in.readShort());
            }
            case Tag.TAG_INT -> {
                return new ValueTag((byte) id, in.readInt());
            }
            case Tag.TAG_LONG -> {
                return new ValueTag((byte) id, in.readLong());
            }
            case Tag.TAG_FLOAT -> {
                return new ValueTag((byte) id, in.readFloat());
            }
            case Tag.TAG_DOUBLE -> {
                return new ValueTag((byte) id, in.readDouble());
            }
            case Tag.TAG_INT_ARRAY -> {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
                return new ValueTag((byte) id, ints);
            }
            // Byte-array and long-array payloads, which Minecraft reads, end here in an
            // IOException, as does any other unlisted id, including a list of element type 0 with
            // a size above zero.
            default -> throw new IOException("Unknown tag type " + id);
        }
    }
}
