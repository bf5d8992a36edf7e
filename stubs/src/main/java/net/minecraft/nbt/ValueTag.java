// Stand-in for Minecraft's numeric and array NBT tags: one record holds the value with its tag type.
package net.minecraft.nbt;

import java.util.Arrays;

record ValueTag(byte id, Object value) implements Tag {
    @Override
    public byte m_7060_() {
        return id;
    }

    @Override
    public ValueTag m_6426_() {
        return value instanceof int[] ints ? new ValueTag(id, ints.clone()) : this;
    }

    @Override
    public String m_7916_() {
        return value instanceof int[] ints ? Arrays.toString(ints) : String.valueOf(value);
    }
}
