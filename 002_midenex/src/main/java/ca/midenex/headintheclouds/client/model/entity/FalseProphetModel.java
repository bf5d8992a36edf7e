/*
 * Models the False Prophet for rendering, a body and head on four legs. The layer built by
 * createBodyLayer feeds the constructor, which looks up the head, the four legs and the root by
 * name. setupAnim blends a waking and a sleeping pose by the entity's wake time, which moves the
 * root, the head and the legs together. Rendering the root draws every part with the root's
 * offset.
 */
package ca.midenex.headintheclouds.client.model.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.world.entity.enemy.FalseProphet;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * The False Prophet: a creeper-shaped body on four short legs. Asleep it sinks onto folded legs
 * with its head bowed; it rises as it wakes, and a sticky hit jolts the head back.
 */
public class FalseProphetModel<T extends FalseProphet> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("false_prophet"), "main");
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart rightHindLeg;
	private final ModelPart leftHindLeg;
	private final ModelPart rightFrontLeg;
	private final ModelPart leftFrontLeg;

	/**
	 * The root must contain the part names createBodyLayer gives, or the lookups fail.
	 */
	public FalseProphetModel(ModelPart root) {
		this.root = root;
		this.head = root.m_171324_("head");
		this.rightHindLeg = root.m_171324_("right_hind_leg");
		this.leftHindLeg = root.m_171324_("left_hind_leg");
		this.rightFrontLeg = root.m_171324_("right_front_leg");
		this.leftFrontLeg = root.m_171324_("left_front_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		partdefinition.m_171599_("head", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 6.0F, 0.0F));
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_()
				.m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 6.0F, 0.0F));
		// One builder serves all four legs; each 6-pixel leg hangs from y 18, so its foot reaches
		// y 24.
		CubeListBuilder leg = CubeListBuilder.m_171558_()
				.m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F));
		// Hind legs sit 4 pixels behind the body centre and front legs 4 in front.
		partdefinition.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-2.0F, 18.0F, 4.0F));
		partdefinition.m_171599_("left_hind_leg", leg, PartPose.m_171419_(2.0F, 18.0F, 4.0F));
		partdefinition.m_171599_("right_front_leg", leg, PartPose.m_171419_(-2.0F, 18.0F, -4.0F));
		partdefinition.m_171599_("left_front_leg", leg, PartPose.m_171419_(2.0F, 18.0F, -4.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	@Override
	public void m_6973_(T prophet, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The fraction of ageInTicks past the whole tick count is the partial tick.
		float partialTick = ageInTicks - prophet.f_19797_;
		// Wake acts as a blend weight: at 1 the full waking pose, at 0 the sleeping one, and at
		// 0.5 the body drops 3 pixels and the legs fold 45 degrees.
		float wake = prophet.getWakeTime(partialTick);
		float sleep = 1.0F - wake;

		// Asleep, the whole body sits 6 pixels lower, on legs folded flat.
		this.root.f_104201_ = sleep * 6.0F;

		// Scaling by wake stops a sleeping head from turning with the look.
		this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * wake;
		// Asleep the head bows 30 degrees; a fresh sticky hit throws it back by up to 20 degrees.
		this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) * wake
				+ sleep * 0.5236F
				- prophet.getStickyHitTime(partialTick) * 0.3491F;

		// Scaling by wake stills the stride while asleep, so only the fold remains.
		float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * wake;
		// Asleep, the fold reaches 90 degrees, which lays the 6-pixel legs flat under the 6-pixel
		// drop.
		float fold = sleep * ((float) Math.PI / 2F);
		// Diagonal pairs share a sign of swing, so right hind steps with left front; hind legs
		// fold with a positive angle and front legs with a negative one, turning them opposite
		// ways.
		this.rightHindLeg.f_104203_ = swing + fold;
		this.leftHindLeg.f_104203_ = -swing + fold;
		this.rightFrontLeg.f_104203_ = -swing - fold;
		this.leftFrontLeg.f_104203_ = swing - fold;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The root's y offset set in setupAnim carries to every part drawn here.
		this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
