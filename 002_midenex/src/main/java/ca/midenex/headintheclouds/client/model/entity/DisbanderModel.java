/*
 * Models the disbander shell for rendering, a casing with two crossed fin planes. The fins are a
 * child of the shell, so setupAnim's yaw and pitch on the shell turn them too, while the fins add
 * their own spin about the long axis. Rendering the shell draws both parts.
 */
package ca.midenex.headintheclouds.client.model.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.world.entity.projectile.Disbander;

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
 * The meteor mortar's disbander shell: a round casing with four fins, pointed along its flight
 * and spinning about its long axis.
 */
public class DisbanderModel<T extends Disbander> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("disbander"), "main");
	private final ModelPart shell;
	private final ModelPart fins;

	/**
	 * The root must hold a "shell" part with a "fins" child, as createBodyLayer builds, or the
	 * child lookup fails.
	 */
	public DisbanderModel(ModelPart root) {
		this.shell = root.m_171324_("shell");
		this.fins = this.shell.m_171324_("fins");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The 6 by 6 by 8 casing is centred on the pivot, its long side along Z.
		PartDefinition shell = partdefinition.m_171599_("shell", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-3.0F, -3.0F, -4.0F, 6.0F, 6.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// Two crossed flat planes behind the casing make the four fins.
		shell.m_171599_("fins", CubeListBuilder.m_171558_()
				.m_171514_(0, 14).m_171488_(-5.0F, 0.0F, 4.0F, 10.0F, 0.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 18).m_171488_(0.0F, -5.0F, 4.0F, 0.0F, 10.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// Both fin planes and the casing share one 32 by 32 texture.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * netHeadYaw and headPitch are the shell's interpolated yaw and pitch in degrees. The fins
	 * spin 30 degrees per tick of age.
	 */
	@Override
	public void m_6973_(T disbander, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Degrees become radians because model rotations are in radians.
		this.shell.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
		this.shell.f_104203_ = headPitch * ((float) Math.PI / 180F);
		// The roll grows with age without wrapping: at age 3 it is 90 degrees, at age 12 a full
		// turn.
		this.fins.f_104205_ = ageInTicks * 30.0F * ((float) Math.PI / 180F);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only the shell is rendered directly; the fins draw as its child.
		this.shell.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
