// Stand-in for Minecraft's ItemRenderer: only what this mod calls. Drawing does nothing; a stack whose item gives a custom renderer is handed to it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    /**
     * Ignores withGlint and noEntity; Minecraft adds the glint buffer when it is set.
     */
    public static VertexConsumer m_115222_(MultiBufferSource buffers, RenderType renderType, boolean noEntity, boolean withGlint) {
        return buffers.m_6299_(renderType);
    }

    /** Draws a stack: one whose item's client extensions give a custom renderer is drawn by that renderer (no model is baked here for the others). */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        BlockEntityWithoutLevelRenderer renderer = IClientItemExtensions.of(stack).getCustomRenderer();
        if (renderer != null) renderer.m_108829_(stack, context, poseStack, buffers, light, overlay);
    }
}
