/*
 * Plain model for the scrap shield: a single 64x16-textured part made of a grip block behind a
 * flat plate, drawn whole by m_7695_, with getTexture giving its one texture.
 */
package ca.midenex.headintheclouds.client.model.item;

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
import net.minecraft.resources.ResourceLocation;

public class ScrapShieldModel extends Model {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("scrap_shield"), "main");
	protected static final ResourceLocation LOCATION = HITCMod.prefix("textures/models/scrap_shield.png");
	private final ModelPart bb_main;

	public ScrapShieldModel(ModelPart root) {
		super(RenderType::m_110458_);
		this.bb_main = root.m_171324_("bb_main");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// After the pivot both cubes are centred on y 0: the grip spans y -3..3 and the plate y
		// -7..7 and x -10..10. The plate lies at z -1.5..-0.5, and the grip runs through it from z
		// -1.5 to 4.5.
		partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_()
				.m_171514_(44, 0).m_171488_(-2.0F, -14.0F, -3.0F, 4.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(-10.0F, -18.0F, -3.0F, 20.0F, 14.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 11.0F, 1.5F));
		// The UVs fit the 64x16 sheet: from u 0 the plate needs 2*(20+1)=42 by 1+14=15, and from u
		// 44 the grip needs 2*(4+6)=20 by 12, ending exactly at 64.
		return LayerDefinition.m_171565_(meshdefinition, 64, 16);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bb_main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	public ResourceLocation getTexture() {
		return LOCATION;
	}
}
