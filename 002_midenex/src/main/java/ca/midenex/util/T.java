/*
 * Reads typed values from a CompoundTag with a fallback: a reader returns the stored value only
 * when name holds an entry of the expected tag type, and otherwise returns original unchanged.
 * Some overloads add a Consumer that runs only on a successful read; others pass min and max to
 * Mth together with the stored value, while original is returned unbounded. Booleans are read from
 * byte-typed entries.
 */
package ca.midenex.util;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.Mth;

public class T {

    public static float f(CompoundTag tag, String name, float original, Consumer<Float> toDo) {
        if(tag.m_128425_(name, Tag.TAG_FLOAT)) {
            float res = tag.m_128457_(name);
            toDo.accept(res);
            return res;
        }
        return original;
    }

    public static float f(CompoundTag tag, String name, float original) {
        return tag.m_128425_(name, Tag.TAG_FLOAT) ? tag.m_128457_(name) : original;
    }

    public static float f(CompoundTag tag, String name, float original, float min, float max) {
        // Example: with min 0 and max 1 and no float entry, an original of 5 comes back as 5.
        return tag.m_128425_(name, Tag.TAG_FLOAT) ? Mth.m_14036_(tag.m_128457_(name), min, max) : original;
    }

    public static int i(CompoundTag tag, String name, int original, Consumer<Integer> toDo) {
        if(tag.m_128425_(name, Tag.TAG_INT)) {
            int res = tag.m_128451_(name);
            toDo.accept(res);
            return res;
        }
        return original;
    }

    public static int i(CompoundTag tag, String name, int original) {
        return tag.m_128425_(name, Tag.TAG_INT) ? tag.m_128451_(name) : original;
    }

    public static int i(CompoundTag tag, String name, int original, int min, int max) {
        return tag.m_128425_(name, Tag.TAG_INT) ? Mth.m_14045_(tag.m_128451_(name), min, max) : original;
    }

    public static short s(CompoundTag tag, String name, short original, Consumer<Short> toDo) {
        if(tag.m_128425_(name, Tag.TAG_SHORT)) {
            short res = tag.m_128448_(name);
            toDo.accept(res);
            return res;
        }
        return original;
    }

    public static short s(CompoundTag tag, String name, short original) {
        return tag.m_128425_(name, Tag.TAG_SHORT) ? tag.m_128448_(name) : original;
    }

    public static byte b(CompoundTag tag, String name, byte original, Consumer<Byte> toDo) {
        if(tag.m_128425_(name, Tag.TAG_BYTE)) {
            byte res = tag.m_128445_(name);
            toDo.accept(res);
            return res;
        }
        return original;
    }

    public static byte b(CompoundTag tag, String name, byte original) {
        return tag.m_128425_(name, Tag.TAG_BYTE) ? tag.m_128445_(name) : original;
    }

    public static byte b(CompoundTag tag, String name, byte original, byte min, byte max) {
        return tag.m_128425_(name, Tag.TAG_BYTE) ? (byte) Mth.m_14045_(tag.m_128445_(name), min, max) : original;
    }

    /**
     * Shares the name b with the byte readers; the type of original picks the overload, and both
     * read the same byte-typed entries.
     */
    public static boolean b(CompoundTag tag, String name, boolean original, Consumer<Boolean> toDo) {
        if(tag.m_128425_(name, Tag.TAG_BYTE)) {
            boolean res = tag.m_128471_(name);
            toDo.accept(res);
            return res;
        }
        return original;
    }

    public static boolean b(CompoundTag tag, String name, boolean original) {
        return tag.m_128425_(name, Tag.TAG_BYTE) ? tag.m_128471_(name) : original;
    }

    public static <t> List<t> l(CompoundTag tag, String name, Function<CompoundTag, t> mapper, List<t> original) {
        // Expects a list of compounds: each element is cast to CompoundTag, mapped, and collected
        // into a new ArrayList; when the key is absent, the caller's original list object itself
        // is returned.
        if(tag.m_128425_(name, Tag.TAG_LIST)) return tag.m_128437_(name, Tag.TAG_COMPOUND).stream().map(CompoundTag.class::cast).map(mapper).collect(Collectors.toCollection(Lists::newArrayList));
        return original;
    }

}
