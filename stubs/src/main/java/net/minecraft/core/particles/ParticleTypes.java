// Stand-in for Minecraft's ParticleTypes: only what this mod calls.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

/**
 * Unlike Minecraft, these types are not registered here.
 */
public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(false, BlockParticleOption.DESERIALIZER) {
        @Override
        public Codec<BlockParticleOption> m_7652_() {
            return BlockParticleOption.codec(this);
        }
    };
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>(false, ItemParticleOption.DESERIALIZER) {
        @Override
        public Codec<ItemParticleOption> m_7652_() {
            return ItemParticleOption.codec(this);
        }
    };
    public static final SimpleParticleType f_123795_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(true);
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_175825_ = new SimpleParticleType(false);

    private ParticleTypes() {
    }
}
