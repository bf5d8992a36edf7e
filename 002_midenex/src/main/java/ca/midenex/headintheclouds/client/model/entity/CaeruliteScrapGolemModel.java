package ca.midenex.headintheclouds.client.model.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.world.entity.enemy.CaeruliteScrapGolem;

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
 * The caerulite scrap golem: a heavy body with a head, two cannon arms held forward and two legs.
 * The arms recoil with the golem's attack animation and lift as they load; a shut-down golem
 * slumps with its head and arms hanging.
 */
public class CaeruliteScrapGolemModel extends EntityModel<CaeruliteScrapGolem> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("caerulite_scrap_golem"), "main");
	/**
	 * Shutdown animation length in ticks; the client counts the shutdown time from 0 to 20.
	 */
	private static final float SHUTDOWN_TICKS = 20.0F;
	/**
	 * root is kept so rendering covers every part, including the body, which is never animated.
	 */
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart leftArm;
	private final ModelPart rightArm;
	private final ModelPart leftLeg;
	private final ModelPart rightLeg;

	public CaeruliteScrapGolemModel(ModelPart root) {
		this.root = root;
		// These names must match the parts added in createBodyLayer.
		this.head = root.m_171324_("head");
		this.leftArm = root.m_171324_("left_arm");
		this.rightArm = root.m_171324_("right_arm");
		this.leftLeg = root.m_171324_("left_leg");
		this.rightLeg = root.m_171324_("right_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		partdefinition.m_171599_("head", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -5.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -2.0F, 0.0F));
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_()
				.m_171514_(0, 16).m_171488_(-8.0F, 0.0F, -5.0F, 16.0F, 12.0F, 10.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -2.0F, 0.0F));
		// The arms are cannons pointing along -Z from the shoulders.
		partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_()
				.m_171514_(52, 0).m_171488_(-2.0F, -2.0F, -12.0F, 4.0F, 4.0F, 14.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(11.0F, 4.0F, 0.0F));
		// The right arm and right leg mirror the left side's texture area instead of taking their
		// own.
		partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_()
				.m_171514_(52, 0).m_171480_().m_171488_(-2.0F, -2.0F, -12.0F, 4.0F, 4.0F, 14.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171419_(-11.0F, 4.0F, 0.0F));
		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_()
				.m_171514_(0, 38).m_171488_(-3.0F, 0.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(4.0F, 10.0F, 0.0F));
		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_()
				.m_171514_(0, 38).m_171480_().m_171488_(-3.0F, 0.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171419_(-4.0F, 10.0F, 0.0F));
		// The texture is 128x64.
		return LayerDefinition.m_171565_(meshdefinition, 128, 64);
	}

	@Override
	public void m_6973_(CaeruliteScrapGolem golem, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The fraction of ageInTicks past the whole tick count is the partial tick.
		float partialTick = ageInTicks - golem.f_19797_;
		// The shutdown time is scaled to 0..1 and clamped, so anything past 20 ticks holds the
		// full slump.
		float shutdown = Mth.m_14036_(golem.getShutdownTime(partialTick) / SHUTDOWN_TICKS, 0.0F, 1.0F);
		// awake fades out look-driven yaw and pitch as the golem shuts down.
		float awake = 1.0F - shutdown;

		this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * awake;
		// A shut-down golem hangs its head 45 degrees.
		this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) * awake + shutdown * 0.7854F;

		// The legs swing in opposite phase (a half-turn apart), at half the amplitude of the usual
		// walk.
		this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
		this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount * 0.5F;

		// Positive attack animation is right-arm recoil, negative left; 1 pushes the arm 4 pixels
		// back.
		float recoil = golem.getAttackAnimation(partialTick);
		// Only one arm recoils at a time; the other side clamps to zero. The shift is along +Z,
		// away from where the cannons point.
		this.rightArm.f_104202_ = Math.max(recoil, 0.0F) * 4.0F;
		this.leftArm.f_104202_ = Math.max(-recoil, 0.0F) * 4.0F;

		// A loaded arm is raised level with the look; an empty one hangs 20 degrees low, and a
		// shut-down golem lets both arms drop 70 degrees.
		float pitch = headPitch * ((float) Math.PI / 180F) * awake;
		// A loaded arm has progress 1, which removes the 20-degree droop. A half-loaded arm hangs
		// 0.5 * 20 = 10 degrees low.
		this.rightArm.f_104203_ = pitch + (1.0F - golem.getRightArmProgress(partialTick)) * 0.3491F + shutdown * 1.2217F;
		this.leftArm.f_104203_ = pitch + (1.0F - golem.getLeftArmProgress(partialTick)) * 0.3491F + shutdown * 1.2217F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
