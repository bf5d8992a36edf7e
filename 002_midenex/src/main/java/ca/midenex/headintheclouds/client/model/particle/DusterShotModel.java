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

/**
 * The duster shot blast: a cone of flat planes opening along +Z. The particle picks one of its
 * four textures by age and poses the model along the shot's velocity.
 */
public class DusterShotModel extends Model {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("duster_shot"), "main");
	private final ModelPart blast;

	public DusterShotModel(ModelPart root) {
		super(RenderType::m_110458_);
		this.blast = root.m_171324_("blast");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Two crossed planes with zero thickness, one vertical and one horizontal, so the blast
		// reads from every side. Their 32x16 faces take texture rows 32 to 48, so the texture is
		// 64 high.
		PartDefinition blast = partdefinition.m_171599_("blast", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(0.0F, -8.0F, 0.0F, 0.0F, 16.0F, 32.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 8.0F, 0.0F));
		blast.m_171599_("cross", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(0.0F, -8.0F, 0.0F, 0.0F, 16.0F, 32.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		blast.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
