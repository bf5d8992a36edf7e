/*
 * Lets other code run LevelRenderer's chunk-layer render by casting a LevelRenderer to this
 * interface.
 */
package ca.midenex.headintheclouds.mixins.invoker;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LevelRenderer.class)
public interface LevelRendererInvoker
{
	/**
	 * Mixin takes the target method name from the name after the call prefix.
	 */
	@Invoker
	void callRenderChunkLayer(RenderType renderType, PoseStack finalPoseStack, double camX, double camY, double camZ, Matrix4f frustumMatrix);
}
