// Stand-in for Minecraft's Registry: only what this mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();

    ResourceLocation m_7981_(T value);

    T m_7745_(ResourceLocation location);

    Holder.Reference<T> m_255290_(ResourceKey<T> key, T value);

    IdMap<Holder<T>> m_206115_();

    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation location, T value) {
        registry.m_255290_(ResourceKey.m_135785_(registry.m_123023_(), location), value);
        return value;
    }
}
