/*
 * Delegates the drawing to Farmer's Delight's StoveRenderer when that mod is loaded. With Farmer's
 * Delight absent, or for any block entity that is not a stove, each frame draws nothing.
 */
package ca.midenex.headintheclouds.compat.farmersdelight.client.renderer.block_entity;

import ca.midenex.headintheclouds.compat.HITCCompat;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;

import vectorwing.farmersdelight.client.renderer.StoveRenderer;
import vectorwing.farmersdelight.common.block.entity.StoveBlockEntity;

/**
 * Draws the meteorite stove's cooking items with the Farmer's Delight stove renderer; without
 * Farmer's Delight there is nothing to draw.
 */
public class MeteoriteStoveRenderer implements BlockEntityRenderer<BlockEntity> {
	private final StoveRenderer stove;

	public MeteoriteStoveRenderer(BlockEntityRendererProvider.Context context) {
		// StoveRenderer is only constructed when Farmer's Delight is loaded; otherwise the field
		// stays null.
		this.stove = HITCCompat.FARMERSDELIGHT.loaded() ? new StoveRenderer(context) : null;
	}

	@Override
	public void m_6922_(BlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
		// Both checks must pass. Null means Farmer's Delight is absent, and the dummy block entity
		// is not a StoveBlockEntity, so it is skipped.
		if (this.stove != null && blockEntity instanceof StoveBlockEntity stoveEntity) {
			this.stove.m_6922_(stoveEntity, partialTick, poseStack, buffers, light, overlay);
		}
	}
}
