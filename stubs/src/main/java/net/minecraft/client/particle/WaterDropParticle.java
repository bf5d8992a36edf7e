// Stand-in for Minecraft's WaterDropParticle: only what this mod calls (it is a mixin target).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class WaterDropParticle extends TextureSheetParticle {
    protected WaterDropParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    /**
     * Minecraft's tick also applies gravity and may remove landed drops.
     */
    @Override
    public void tick() {
        super.tick();
    }
}
