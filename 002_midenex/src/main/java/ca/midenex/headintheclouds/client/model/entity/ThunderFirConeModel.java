package ca.midenex.headintheclouds.client.model.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.world.entity.projectile.ThunderFirCone;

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

/**
 * The thrown thunder fir cone: a small cone body with a stem, turned to face its flight and
 * tumbling as it ages.
 */
public class ThunderFirConeModel<T extends ThunderFirCone> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("thunder_fir_cone"), "main");
	/**
	 * The stem is part of the same part, so it turns with the body.
	 */
	private final ModelPart cone;

	public ThunderFirConeModel(ModelPart root) {
		// The name must match the part added in createBodyLayer.
		this.cone = root.m_171324_("cone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The body spans y -3 to 2, and the one-pixel stem sits just below it, from y 2 to 3.
		partdefinition.m_171599_("cone", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 9).m_171488_(-0.5F, 2.0F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The texture is 16x16.
		return LayerDefinition.m_171565_(meshdefinition, 16, 16);
	}

	/**
	 * netHeadYaw and headPitch are the cone's interpolated yaw and pitch in degrees; the cone
	 * tumbles forward 18 degrees per tick of age on top of its pitch.
	 */
	@Override
	public void m_6973_(T cone, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Only the pitch tumbles; the yaw just follows the flight.
		this.cone.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
		// 18 degrees a tick makes one full turn every 20 ticks, and the angle keeps growing with
		// age.
		this.cone.f_104203_ = (headPitch + ageInTicks * 18.0F) * ((float) Math.PI / 180F);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.cone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
