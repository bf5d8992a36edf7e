// Stand-in for Minecraft's CompoundTag: only what this mod calls. Numbers are held as typed values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    record NumberTag(byte id, Number value) implements Tag {
        @Override
        public byte m_7060_() {
            return id;
        }
    }

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.m_7060_() == type;
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumberTag number ? number.value() : 0;
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public short m_128448_(String key) {
        return number(key).shortValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == type)) return list;
        return new ListTag();
    }
}
