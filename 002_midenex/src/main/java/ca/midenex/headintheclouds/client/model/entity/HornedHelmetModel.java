package ca.midenex.headintheclouds.client.model.entity;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Holds the horned helmet part. The horned helmet items put {@link #helmet} in the "head" slot of
 * a fresh humanoid armour model, so it is posed and drawn by that model with the armour texture.
 */
public class HornedHelmetModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("horned_helmet"), "main");
	public final ModelPart helmet;

	public HornedHelmetModel(ModelPart root) {
		// The name must match the part added in createBodyLayer.
		this.helmet = root.m_171324_("helmet");
	}

	/**
	 * The helmet is the usual armour head cube, inflated by 1, with a horn on each side. The
	 * texture is 64x32, the size of an armour texture.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The pose is zero, so the humanoid model's head slot alone decides where the helmet sits.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(1.0F)),
				PartPose.f_171404_);
		// Each horn is a bar jutting sideways from the helmet plus an upright tip at its outer
		// end. The left horn mirrors the right's texture areas.
		helmet.m_171599_("right_horn", CubeListBuilder.m_171558_()
				.m_171514_(32, 0).m_171488_(-4.0F, -1.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(32, 4).m_171488_(-4.0F, -5.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-5.0F, -6.0F, 0.0F));
		helmet.m_171599_("left_horn", CubeListBuilder.m_171558_()
				.m_171514_(32, 0).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(32, 4).m_171488_(2.0F, -5.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171419_(5.0F, -6.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}
}
