// Stand-in for Minecraft's SoundEvent: only what this mod calls.
package net.minecraft.sounds;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvent {
    /** A registered sound event, written as its id. */
    public static final Codec<Holder<SoundEvent>> CODEC = ResourceLocation.CODEC.xmap(
            id -> ForgeRegistries.SOUND_EVENTS.getDelegateOrThrow(ResourceKey.m_135785_(ForgeRegistries.SOUND_EVENTS.getRegistryKey(), id)), holder -> holder.m_203543_().orElseThrow().m_135782_());
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent(location);
    }

    @Override
    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}
