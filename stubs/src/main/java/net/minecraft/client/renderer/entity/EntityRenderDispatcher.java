// Stand-in for Minecraft's EntityRenderDispatcher: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private void renderFlame(PoseStack poseStack, MultiBufferSource buffers, Entity entity) {
    }
}
