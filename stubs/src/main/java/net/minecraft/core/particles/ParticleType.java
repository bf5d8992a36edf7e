// Stand-in for Minecraft's ParticleType: only what this mod calls.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

/**
 * Unlike Minecraft, no getters expose the two stored fields.
 */
public abstract class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    private final ParticleOptions.Deserializer<T> deserializer;

    protected ParticleType(boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer) {
        this.overrideLimiter = overrideLimiter;
        this.deserializer = deserializer;
    }

    public abstract Codec<T> m_7652_();
}
