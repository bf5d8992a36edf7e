// Stand-in for Minecraft's ItemEntityRenderer: only what this mod and the host call. Drawing hands the entity's stack to the item renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemEntityRenderer extends EntityRenderer<ItemEntity> {
    private final ItemRenderer itemRenderer;

    public ItemEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.itemRenderer();
        this.f_114477_ = 0.15F;
    }

    /** Draws the entity's stack on the ground through the item renderer. */
    @Override
    public void m_7392_(ItemEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        // One copy, unmoved; Minecraft bobs, spins and repeats it for larger stacks.
        itemRenderer.m_269128_(entity.m_32055_(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, poseStack, buffers, entity.m_9236_(), entity.m_19879_());
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ItemEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
