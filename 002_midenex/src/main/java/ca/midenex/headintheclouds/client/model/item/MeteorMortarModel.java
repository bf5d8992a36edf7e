/*
 * Builds and draws the meteor mortar's item mesh on a 64x32 texture. createBodyLayer defines a
 * tube and a stock, the constructor looks both up by name from the baked root, and the render
 * method draws them with whatever pose, buffer and colour it is given. The three getters hand
 * HeatedItemModel this weapon's base, emissive and glow textures.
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
 * Meteor mortar: a wide tube on a stock, drawn in the three heated passes like the other heated
 * weapons.
 */
// 64x32
public class MeteorMortarModel extends HeatedItemModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("meteor_mortar"), "main");
	public static final ResourceLocation TEXTURE_BASE = HITCMod.prefix("textures/models/meteor_mortar/base.png");
	public static final ResourceLocation TEXTURE_EMISSIVE = HITCMod.prefix("textures/models/meteor_mortar/emissive.png");
	public static final ResourceLocation TEXTURE_GLOW = HITCMod.prefix("textures/models/meteor_mortar/glow.png");
	private final ModelPart tube, stock;

	public MeteorMortarModel(ModelPart root) {
		super(root);
		// Each name looked up here has to match a part added in createBodyLayer, or the lookup
		// breaks when the model is built.
		this.tube = root.m_171324_("tube");
		this.stock = root.m_171324_("stock");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Before the 20-pixel drop, the tube spans x -3 to 3, y -6 to 0 and z -10 to 4. Its 6x6x14
		// box unwraps to 2*(14+6)=40 by 14+6=20 texels from (0,0). The 7x7x2 ring at (0,20) takes
		// 18 by 9 texels; it wraps the tube half a pixel wider all round and stands one pixel past
		// its front end.
		partdefinition.m_171599_("tube", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-3.0F, -6.0F, -10.0F, 6.0F, 6.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 20).m_171488_(-3.5F, -6.5F, -11.0F, 7.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 20.0F, 0.0F));
		// The stock hangs under the tube's rear, at y 0 to 4 and z 0 to 6. Its 2x4x6 box needs
		// 2*(6+2)=16 by 10 texels, so starting at u 40, where the tube's strip ends, it reaches u
		// 56 inside the 64-wide sheet.
		partdefinition.m_171599_("stock", CubeListBuilder.m_171558_()
				.m_171514_(40, 0).m_171488_(-1.0F, 0.0F, 0.0F, 2.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 20.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		tube.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		stock.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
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
