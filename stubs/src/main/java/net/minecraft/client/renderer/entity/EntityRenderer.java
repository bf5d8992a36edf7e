// Stand-in for Minecraft's EntityRenderer: only what this mod calls. Drawing does nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    private final EntityRenderDispatcher entityRenderDispatcher;
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.m_174022_();
    }

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return frustum.m_113029_(entity.m_20191_());
    }

    /**
     * Always 0 here, where Minecraft gives 15 for a burning entity and otherwise the block light
     * at pos.
     */
    protected int m_6086_(T entity, BlockPos pos) {
        return 0;
    }

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    public abstract ResourceLocation m_5478_(T entity);
}
