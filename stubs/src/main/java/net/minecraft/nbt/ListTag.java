// Stand-in for Minecraft's ListTag: only what this mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Inherited add accepts mixed tag types here; Minecraft's list throws on a type mismatch.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte m_7060_() {
        return TAG_LIST;
    }

    @Override
    public String m_7916_() {
        StringBuilder out = new StringBuilder("[");
        for (Tag tag : this) out.append(out.length() > 1 ? "," : "").append(tag.m_7916_());
        return out.append(']').toString();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : this) copy.add(tag.m_6426_());
        return copy;
    }

    public boolean m_7614_(int index, Tag tag) {
        if (!isEmpty() && get(0).m_7060_() != tag.m_7060_()) return false;
        add(index, tag);
        return true;
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
