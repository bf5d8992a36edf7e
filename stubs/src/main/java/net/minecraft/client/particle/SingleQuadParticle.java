// Stand-in for Minecraft's SingleQuadParticle: only what this mod calls. Drawing does nothing.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * Minecraft writes the camera-facing quad's four vertices here; this stub draws nothing.
     */
    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
    }

    public float m_5902_(float partialTick) {
        return this.f_107663_;
    }
}
