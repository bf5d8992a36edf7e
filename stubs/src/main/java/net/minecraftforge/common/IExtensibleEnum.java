// Stand-in for Forge's IExtensibleEnum: only what this mod calls. An enum that may gain constants after loading; its codec decodes by name.
package net.minecraftforge.common;

import java.util.function.Function;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public interface IExtensibleEnum {
    default void init() {
    }

    static <E extends Enum<E> & StringRepresentable> Codec<E> createCodecForExtensibleEnum(Supplier<E[]> values, Function<String, E> byName) {
        return Codec.STRING.xmap(byName, StringRepresentable::m_7912_);
    }
}
