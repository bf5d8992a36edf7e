/*
 * Item model for the hammer, built on HeatedItemModel: one 64x32 mesh of a head and a handle backs
 * two layer locations. Each instance takes a variant folder name that fixes its base, emissive and
 * glow textures. The parent's heated render asks for those three textures and draws the whole
 * root, while the plain m_7695_ path draws the head and handle parts directly.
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

public class HadeanHammerModel extends HeatedItemModel {
	public static final ModelLayerLocation LOCATION_STOCK = getLayerLocation("stock");
	public static final ModelLayerLocation LOCATION_OVERCLOCKED = getLayerLocation("overclocked");
	public final ResourceLocation textureBase, textureEmissive, textureGlow;
	private final ModelPart head, handle;

	public HadeanHammerModel(ModelPart root, String texture) {
		super(root);
		this.head = root.m_171324_("head");
		this.handle = root.m_171324_("handle");
		// For texture "stock" this is textures/models/hadean_hammer/stock/base.png under
		// HITCMod.prefix; the other two paths differ only in file name.
		textureBase = HITCMod.prefix("textures/models/hadean_hammer/" + texture + "/base.png");
		textureEmissive = HITCMod.prefix("textures/models/hadean_hammer/" + texture + "/emissive.png");
		textureGlow = HITCMod.prefix("textures/models/hadean_hammer/" + texture + "/glow.png");
	}

	public static ModelLayerLocation getLayerLocation(String variant) {
		return new ModelLayerLocation(HITCMod.prefix("hadean_hammer_" + variant), "main");
	}

	// 64x32
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Both parts become direct children of the mesh root, under the names the constructor
		// looks up with m_171324_.
		addHeadDefault(partdefinition);
		addHandle(partdefinition);
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	protected static void addHeadDefault(PartDefinition partdefinition) {
		// An 8x8x8 core sits between two 12x12x4 plates at z -8..-4 and z 4..8, and the pivot
		// lowers the whole head by one unit.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 16).m_171488_(-6.0F, -10.0F, -8.0F, 12.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(24, 0).m_171488_(-6.0F, -10.0F, 4.0F, 12.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 1.0F, 0.0F));
	}

	protected static void addHandle(PartDefinition partdefinition) {
		// With the pivot at y 24 the shaft spans y 0..24, overlapping the head core (y -7..1) by
		// one unit. Its UVs fill the sheet's right edge: at u 56 the 2x24x2 shaft takes 2*(2+2)=8
		// columns, ending at 64, and 2+24=26 rows, so the cap starts at v 26.
		partdefinition.m_171599_("handle", CubeListBuilder.m_171558_()
				.m_171514_(56, 0).m_171488_(-1.0F, -24.0F, -1.0F, 2.0F, 24.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(56, 26).m_171488_(-1.0F, -33.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		handle.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public ResourceLocation getBase() {
		return textureBase;
	}

	@Override
	public ResourceLocation getEmissive() {
		return textureEmissive;
	}

	@Override
	public ResourceLocation getGlow() {
		return textureGlow;
	}
}
