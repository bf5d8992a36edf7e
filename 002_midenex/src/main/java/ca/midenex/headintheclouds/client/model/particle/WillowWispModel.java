package ca.midenex.headintheclouds.client.model.particle;

import ca.midenex.headintheclouds.HITCMod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;

/**
 * The willow wisp: a small head over a trailing tail. The particle poses it each frame with its
 * age, its turn and its bob, since a particle has no entity to hand a model.
 */
public class WillowWispModel extends Model {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("willow_wisp"), "main");
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart tail;

	public WillowWispModel(ModelPart root) {
		super(RenderType::m_110458_);
		// Root is kept so setupAnim can turn the whole wisp and render can draw head and tail in
		// one call.
		this.root = root;
		this.head = root.m_171324_("head");
		this.tail = root.m_171324_("tail");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The head spans y -4 to 0 and the tail starts at y 0, so the tail hangs from the head's
		// bottom face.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The tail is a flat plane hanging under the head.
		partdefinition.m_171599_("tail", CubeListBuilder.m_171558_()
				.m_171514_(0, 8).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 16, 16);
	}

	/**
	 * yRot turns the whole wisp (radians); headBob lifts the head by that many pixels. The tail
	 * sways with age, one full swing every 40 ticks.
	 */
	public void setupAnim(float age, float yRot, float headBob) {
		this.root.f_104204_ = yRot;
		// Both parts sit at the origin in createBodyLayer, so assigning the bob replaces no
		// offset. The tail takes the same bob so it stays under the head.
		this.head.f_104201_ = headBob;
		this.tail.f_104201_ = headBob;
		// The swing is at most 0.25 radians about X: at age 10 the sine peaks at 0.25, and at age
		// 20 it is back to 0.
		this.tail.f_104203_ = Mth.m_14031_(age * ((float) Math.PI / 20F)) * 0.25F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
