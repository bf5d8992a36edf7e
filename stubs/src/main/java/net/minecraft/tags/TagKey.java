// Stand-in for Minecraft's TagKey: only what this mod calls.
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public static <T> Codec<TagKey<T>> m_203877_(ResourceKey<? extends Registry<T>> registry) {
        return ResourceLocation.CODEC.xmap(location -> m_203882_(registry, location), TagKey::f_203868_);
    }

    public static <T> Codec<TagKey<T>> m_203886_(ResourceKey<? extends Registry<T>> registry) {
        return Codec.STRING.xmap(s -> {
            // A string without a leading # throws here, while Minecraft's codec returns an error
            // result instead.
            if (!s.startsWith("#")) throw new IllegalArgumentException("Not a tag id: " + s);
            return m_203882_(registry, ResourceLocation.parse(s.substring(1)));
        }, tag -> "#" + tag.f_203868_());
    }

    @Override
    public String toString() {
        return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]";
    }
}
