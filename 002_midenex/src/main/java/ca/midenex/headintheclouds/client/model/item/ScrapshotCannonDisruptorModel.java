/*
 * Builds the disruptor cannon mesh from the same barrel and grip helpers as ScrapshotCannonModel,
 * plus a coil, so the parent constructor finds barrel and grip in this layer too. Rendering draws
 * the parent's parts first and then the coil. The getters return the disruptor textures instead of
 * the default ones.
 */
package ca.midenex.headintheclouds.client.model.item;

import ca.midenex.headintheclouds.HITCMod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Scrapshot cannon with the disruptor enchantment: the same barrel and grip as the default
 * cannon plus a coil around the muzzle, under its own layer and textures.
 */
// 32x32
public class ScrapshotCannonDisruptorModel extends ScrapshotCannonModel {
	/**
	 * These static fields hide the parent's fields of the same names, so code must name this class
	 * to pick this layer or these textures. Through a model instance, only the overridden getters
	 * reach them.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("scrapshot_cannon_disruptor"), "main");
	public static final ResourceLocation TEXTURE_BASE = HITCMod.prefix("textures/models/scrapshot_cannon/disruptor/base.png");
	public static final ResourceLocation TEXTURE_EMISSIVE = HITCMod.prefix("textures/models/scrapshot_cannon/disruptor/emissive.png");
	public static final ResourceLocation TEXTURE_GLOW = HITCMod.prefix("textures/models/scrapshot_cannon/disruptor/glow.png");
	private final ModelPart coil;

	public ScrapshotCannonDisruptorModel(ModelPart root) {
		super(root);
		this.coil = root.m_171324_("coil");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		addBarrel(partdefinition);
		addGrip(partdefinition);
		// The 6x6x3 coil at (0,23) unwraps to 18 by 9 texels, filling rows 23 to 32 under the
		// barrel and muzzle strips. As a box it spans x -3 to 3, y -5 to 1 and z -7 to -4, one
		// pixel proud of the 4x4 barrel on every side.
		partdefinition.m_171599_("coil", CubeListBuilder.m_171558_()
				.m_171514_(0, 23).m_171488_(-3.0F, -5.0F, -7.0F, 6.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 20.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		super.m_7695_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		coil.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public ResourceLocation getBase() {
		return TEXTURE_BASE;
	}

	@Override
	public ResourceLocation getEmissive() {
		return TEXTURE_EMISSIVE;
	}

	@Override
	public ResourceLocation getGlow() {
		return TEXTURE_GLOW;
	}
}
