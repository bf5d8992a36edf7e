// Stand-in for Forge's IClientFluidTypeExtensions: only what this mod calls. Client-side textures and overlay of a fluid type.
package net.minecraftforge.client.extensions.common;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public interface IClientFluidTypeExtensions {
    ResourceLocation getStillTexture();

    ResourceLocation getFlowingTexture();

    default ResourceLocation getOverlayTexture() {
        return null;
    }

    default ResourceLocation getRenderOverlayTexture(Minecraft mc) {
        return null;
    }

    default void renderOverlay(Minecraft mc, PoseStack poseStack) {
    }
}
