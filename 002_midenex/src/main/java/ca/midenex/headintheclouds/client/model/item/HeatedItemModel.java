/*
 * Draws an item in up to three passes driven by a heat value: a textured base, then an unshaded
 * emissive layer whose grey tint follows heat up to 1, then, above 1, an unshaded glow plus a
 * random shake of the pose. Subclasses supply only the three textures. m_7695_ is empty, so
 * drawing goes through renderToBuffer.
 */
package ca.midenex.headintheclouds.client.model.item;

import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.util.R;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public abstract class HeatedItemModel extends Model {
	protected final ModelPart root;

	public HeatedItemModel(ModelPart root) {
		super(RenderType::m_110458_);
		this.root = root;
	}

	public void renderToBuffer(PoseStack poseStack, MultiBufferSource buffers, boolean foil, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float heat) {
		double jitter;
		float overheat = heat - 1;
		if (overheat > 0) {
			// Jitter grows with the excess and caps at 1: heat 1.25 gives overheat 0.25 and jitter
			// 0.5.
			jitter = Math.min(Math.sqrt(overheat), 1);
			RandomSource random = Minecraft.m_91087_().f_91073_.f_46441_;
			// The shift is applied to the caller's stack without a push, so it also moves
			// everything the caller draws afterwards with that stack.
			poseStack.m_252880_(R.t(random, overheat) * 0.08F, R.t(random, overheat) * 0.08F, R.t(random, overheat) * 0.08F);
		} else
			jitter = 0;
		//base
		VertexConsumer main = ItemRenderer.m_115222_(buffers, m_103119_(getBase()), false, foil);
		root.m_104306_(poseStack, main, packedLight, packedOverlay, red, green, blue, alpha);

		//emissive
		MultiBufferSource.BufferSource bs = null;
		// m_109911_ is called around the unshaded layers only when buffers is a BufferSource;
		// other MultiBufferSource types skip these calls.
		if (buffers instanceof MultiBufferSource.BufferSource source) {
			bs = source;
			bs.m_109911_();
		}
		VertexConsumer energy = buffers.m_6299_(HITCRenderTypes.entityUnshaded(getEmissive(), true));
		// overheat was taken before this clamp, so the glow still sees heat above 1. The emissive
		// tint replaces the caller's colour, and heat 0.5 gives half brightness.
		heat = Math.min(heat, 1);
		root.m_104306_(poseStack, energy, packedLight, packedOverlay, heat, heat, heat, alpha);
		if (bs != null)
			bs.m_109911_();
		//glow
		if (overheat > 0) {
			float power = (float) jitter;
			energy = buffers.m_6299_(HITCRenderTypes.entityUnshaded(getGlow(), true));
			// At heat 1.25, power is 0.5, so the glow colour is 1, 0.25, 0.5 with alpha 0.5.
			root.m_104306_(poseStack, energy, packedLight, packedOverlay, 1, power * power, power, power);
			if (bs != null)
				bs.m_109911_();
		}
	}

	public abstract ResourceLocation getBase();

	public abstract ResourceLocation getEmissive();

	public abstract ResourceLocation getGlow();

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
	}
}
