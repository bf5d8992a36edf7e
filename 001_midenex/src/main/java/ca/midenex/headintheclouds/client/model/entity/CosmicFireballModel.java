/*
 * Builds and animates the model for the cosmic fireball projectile: a cube ball and two tails,
 * each a child of root with the same pivot (0, 3.5, 0). The constructor looks the parts up by the
 * names createBodyLayer gives them. m_6973_ turns them from the entity's age, and m_7695_ draws
 * the whole tree through root.
 */
package ca.midenex.headintheclouds.client.model.entity;

import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;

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
import net.minecraft.resources.ResourceLocation;

public class CosmicFireballModel<T extends CosmicFireball> extends EntityModel<T> {

	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("head_in_the_clouds", "cosmic_fireball"), "main");
	private final ModelPart root;
	private final ModelPart outerTail;
	private final ModelPart innerTail;
	private final ModelPart ball;

	public CosmicFireballModel(ModelPart root) {
		this.root = root;
		this.outerTail = root.m_171324_("outer_tail");
		this.innerTail = root.m_171324_("inner_tail");
		this.ball = root.m_171324_("ball");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition outer_tail = partdefinition.m_171599_("outer_tail", CubeListBuilder.m_171558_()
				.m_171514_(0, -15)
				.m_171488_(0.0F, -3.5F, -4.0F, 0.0F, 7.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.5F, 0.0F));

		// A copy of the outer tail plane, turned -1.5708 rad (a quarter turn) about its parent, so
		// the two flat planes cross along the tail.
		outer_tail.m_171599_("cube_r1", CubeListBuilder.m_171558_()
				.m_171514_(0, -15)
				.m_171488_(0.0F, -3.5F, -4.0F, 0.0F, 7.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		partdefinition.m_171599_("inner_tail", CubeListBuilder.m_171558_()
				.m_171514_(16, 8)
				.m_171488_(-1.5F, -1.5F, 1.0F, 3.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.5F, 0.0F));

		partdefinition.m_171599_("ball", CubeListBuilder.m_171558_()
				.m_171514_(0, 8)
				.m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.5F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 32, 16);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// ageInTicks times pi/10, so the ball and outer tail make half a turn every 10 ticks and a
		// full one every 20; the inner tail, at 2 * t, spins twice as fast.
		float t = ageInTicks / 10.0F * 3.1415927F;
		// The three root fields f_233553_, f_233554_ and f_233555_ are set to 1.25, and
		// outerTail's f_233555_ to 2.0. These are set again on every call, not once at build time.
		root.f_233553_ = 1.25F;
		root.f_233554_ = 1.25F;
		root.f_233555_ = 1.25F;
		ball.f_104203_ = t;
		ball.f_104205_ = t;
		outerTail.f_104205_ = t;
		innerTail.f_104205_ = 2 * t;
		outerTail.f_233555_ = 2.0F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Drawing root covers outer_tail with its crossed copy, inner_tail and ball, since each of
		// these is a child of root.
		root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
