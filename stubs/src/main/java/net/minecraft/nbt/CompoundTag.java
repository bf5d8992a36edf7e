// Stand-in for Minecraft's CompoundTag: only what this mod calls. Plain values are held with their tag type.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private static final int TAG_STRING = 8;
    private static final int TAG_INT_ARRAY = 11;

    private final Map<String, Tag> tags = new HashMap<>();

    record ValueTag(byte id, Object value) implements Tag {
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

    private Object value(String key) {
        return tags.get(key) instanceof ValueTag tag ? tag.value() : null;
    }

    private Number number(String key) {
        return value(key) instanceof Number number ? number : 0;
    }

    private void put(String key, int type, Object value) {
        tags.put(key, new ValueTag((byte) type, value));
    }

    public void m_128405_(String key, int value) {
        put(key, TAG_INT, value);
    }

    public void m_128350_(String key, float value) {
        put(key, TAG_FLOAT, value);
    }

    public void m_128359_(String key, String value) {
        put(key, TAG_STRING, value);
    }

    public void m_128362_(String key, UUID value) {
        put(key, TAG_INT_ARRAY, value);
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

    public String m_128461_(String key) {
        return value(key) instanceof String string ? string : "";
    }

    public UUID m_128342_(String key) {
        if (value(key) instanceof UUID uuid) return uuid;
        throw new IllegalArgumentException("Expected a UUID under " + key);
    }

    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == type)) return list;
        return new ListTag();
    }
}
