// Stand-in for Minecraft's ItemPickupParticle: only what this mod calls. It starts at the picked-up entity and lasts three ticks; drawing does nothing.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;

public class ItemPickupParticle extends Particle {
    public ItemPickupParticle(EntityRenderDispatcher entityRenderDispatcher, RenderBuffers renderBuffers, ClientLevel level, Entity itemEntity, Entity target) {
        super(level, itemEntity.m_20185_(), itemEntity.m_20186_(), itemEntity.m_20189_(), 0.0D, 0.0D, 0.0D);
        this.f_107225_ = 3;
    }

    @Override
    public void m_5989_() {
        // Removed on the fourth tick; Minecraft removes it on the third.
        if (++this.f_107224_ > this.f_107225_) {
            m_107274_();
        }
    }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.NO_RENDER;
    }
}
