/*
 * Defines and renders a jetpack on the body. createBodyLayer builds a body part holding thruster
 * and wing boxes, and rendering draws only that part. Up to three passes run in order: the base
 * texture, an emissive texture whose brightness follows heat, and, once heat passes 1, a shaking
 * glow texture. Callers either set the public heat and foil fields before the standard render
 * call, or call renderToBuffer directly with their own values.
 */
package ca.midenex.headintheclouds.client.model.armor;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.util.R;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

public class JetpackModel extends HumanoidModel<LivingEntity> {
	public static final Minecraft minecraft = Minecraft.m_91087_();
	
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("jetpack"), "main");
	
	public static final ResourceLocation TEXTURE_BASE = HITCMod.prefix("textures/models/jetpack/base.png");
	public static final ResourceLocation TEXTURE_EMISSIVE = HITCMod.prefix("textures/models/jetpack/emissive.png");
	public static final ResourceLocation TEXTURE_GLOW = HITCMod.prefix("textures/models/jetpack/glow.png");
	
	/**
	 * A child of the body part, looked up by name in the constructor and handed to callers through
	 * getWings.
	 */
	private final ModelPart wings;
	
	public float heat;
	public boolean foil;
	
	public JetpackModel(ModelPart root) {
		super(root);
		
		this.wings = this.f_102810_.m_171324_("wings");
		
		// f_104207_ is cleared on five inherited parts. Every pass in renderToBuffer draws only
		// f_102810_ and its children.
		this.f_102808_.f_104207_ = false;
		this.f_102812_.f_104207_ = false;
		this.f_102811_.f_104207_ = false;
		this.f_102814_.f_104207_ = false;
		this.f_102813_.f_104207_ = false;
	}
	
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = HumanoidModel.m_170681_(new CubeDeformation(0.0F), 0.0F);
		PartDefinition partdefinition = meshdefinition.m_171576_();
		
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		
		body.m_171599_("thrusters", CubeListBuilder.m_171558_()
				.m_171514_(0, 3).m_171488_(0.0F, -4.0F, -2.0F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 3).m_171488_(-5.0F, -4.0F, -2.0F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 4.0F, 4.0F));
		
		// Both groups sit 4 down on y, so the pieces meet along x. On one side the left plate runs
		// -11 to -6, its connector -6 to -5, and the thruster -5 to 0. The other side mirrors this
		// up to 11.
		body.m_171599_("wings", CubeListBuilder.m_171558_()
				.m_171514_(20, 7).m_171488_(6.0F, -4.0F, 4.0F, 5.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(20, 7).m_171480_().m_171488_(-11.0F, -4.0F, 4.0F, 5.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(21, 4).m_171488_(5.0F, 0.0F, 4.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(21, 4).m_171488_(-6.0F, 0.0F, 4.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 4.0F, 0.0F));
		
		return LayerDefinition.m_171565_(meshdefinition, 32, 16);
	}
	
	public ModelPart getWings() {
		return this.wings;
	}
	
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
		this.renderToBuffer(poseStack, minecraft.m_91269_().m_110104_(), this.foil, light, overlay, r, g, b, a, this.heat);
	}
	
	public void renderToBuffer(PoseStack poseStack, MultiBufferSource buffers, boolean foil, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float heat) {
		// Example: heat 1.25 gives overheat 0.25, jitter sqrt(0.25) = 0.5, and a glow color of (1,
		// 0.25, 0.5) with alpha 0.5. Heat 2 or more caps jitter at 1. Heat 1 or less skips both
		// the shaking and the glow.
		float overheat = heat - 1F;
		double jitter = 0;
		if (overheat > 0F) {
			// shake the model while overheated
			jitter = Math.min(Math.sqrt(overheat), 1D);
			RandomSource random = Minecraft.m_91087_().f_91073_.f_46441_;
			// This push is matched by the pop in the glow branch, which runs under the same
			// overheat test, so the pose stack stays balanced.
			poseStack.m_85836_();
			poseStack.m_252880_(R.t(random, overheat) * 0.08F, R.t(random, overheat) * 0.08F, R.t(random, overheat) * 0.08F);
		}
		
		// The foil flag is used only here, so it affects the base pass but not the emissive or
		// glow passes.
		VertexConsumer vertCon = ItemRenderer.m_115222_(buffers, this.m_103119_(this.getBase()), false, foil);
		f_102810_.m_104306_(poseStack, vertCon, packedLight, packedOverlay, red, green, blue, alpha);
		
		MultiBufferSource.BufferSource bs = null;
		
		// bs stays null for any MultiBufferSource that is not a BufferSource, and then the
		// m_109911_ calls between passes are skipped.
		if (buffers instanceof MultiBufferSource.BufferSource bufferSource) {
			bs = bufferSource;
			bs.m_109911_();
		}
		
		vertCon = buffers.m_6299_(HITCRenderTypes.entityUnshaded(this.getEmissive(), true));
		// The emissive pass ignores the red, green and blue arguments. Heat 0.3 draws it at 0.3 in
		// each channel, heat 0 draws it black, and heat of 1 or more draws it at full strength.
		// Alpha passes through.
		float h1 = Math.min(heat, 1F);
		f_102810_.m_104306_(poseStack, vertCon, packedLight, packedOverlay, h1, h1, h1, alpha);
		
		if (bs != null) bs.m_109911_();
		
		if (overheat > 0F) {
			float power = (float) jitter;
			vertCon = buffers.m_6299_(HITCRenderTypes.entityUnshaded(this.getGlow(), false));
			f_102810_.m_104306_(poseStack, vertCon, packedLight, packedOverlay, 1F, power * power, power, power);
			poseStack.m_85849_();
			
			if (bs != null) bs.m_109911_();
		}
	}
	
	public ResourceLocation getBase() {
		return TEXTURE_BASE;
	}
	
	public ResourceLocation getEmissive() {
		return TEXTURE_EMISSIVE;
	}
	
	public ResourceLocation getGlow() {
		return TEXTURE_GLOW;
	}
}
