// Stand-in for Minecraft's CompoundTag: only what this mod calls. Plain values are held with their tag type.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Insertion order is kept here, while Minecraft's compound uses a HashMap with no set order,
     * so key order in output may differ.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    @Override
    public String m_7916_() {
        StringBuilder out = new StringBuilder("{");
        // Keys are written bare here; Minecraft's SNBT output quotes keys that hold characters
        // other than letters, digits and ._+-.
        tags.forEach((key, tag) -> out.append(out.length() > 1 ? "," : "").append(key).append(':').append(tag.m_7916_()));
        return out.append('}').toString();
    }

    @Override
    public String toString() {
        return m_7916_();
    }

    Set<Map.Entry<String, Tag>> entries() {
        return tags.entrySet();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag.m_7060_() >= 1 && tag.m_7060_() <= 6);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public boolean m_128403_(String key) {
        Tag tag = tags.get(key);
        return tag instanceof ValueTag value && value.value() instanceof int[] ints && ints.length == 4;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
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

    public void m_128344_(String key, byte value) {
        put(key, TAG_BYTE, value);
    }

    public void m_128376_(String key, short value) {
        put(key, TAG_SHORT, value);
    }

    public void m_128405_(String key, int value) {
        put(key, TAG_INT, value);
    }

    public void m_128356_(String key, long value) {
        put(key, TAG_LONG, value);
    }

    public void m_128350_(String key, float value) {
        put(key, TAG_FLOAT, value);
    }

    public void m_128347_(String key, double value) {
        put(key, TAG_DOUBLE, value);
    }

    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    public void m_128385_(String key, int[] value) {
        // The array is cloned here, unlike Minecraft's int-array tag, which keeps the caller's
        // array, so later changes to it don't reach the tag.
        put(key, TAG_INT_ARRAY, value.clone());
    }

    public void m_128362_(String key, UUID value) {
        tags.put(key, NbtUtils.m_129226_(value));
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

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.value() : "";
    }

    public int[] m_128465_(String key) {
        return value(key) instanceof int[] ints ? ints : new int[0];
    }

    public UUID m_128342_(String key) {
        return NbtUtils.m_129233_(tags.get(key));
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == type)) return list;
        return new ListTag();
    }
}
