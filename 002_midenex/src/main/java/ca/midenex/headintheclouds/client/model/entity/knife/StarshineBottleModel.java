package ca.midenex.headintheclouds.client.model.entity.knife;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Fools' day stand-in for the thrown knife: a bottle that tumbles the same way the knife spins.
 * BaseKnifeModel picks it, and its mesh, while the fools' day check holds.
 */
public class StarshineBottleModel extends BaseKnifeModel {
	/**
	 * The body's UVs take 16x10 pixels from (0,0) and the neck's 8x4 from (0,10), so together they
	 * fill rows 0 to 13 of the 16x16 sheet; a larger cube needs a larger sheet.
	 */
	public static final ResourceLocation TEXTURE = HITCMod.prefix("textures/entity/starshine_bottle.png");

	public StarshineBottleModel(ModelPart root) {
		// The name must match the part added in createBodyLayer.
		super(root, root.m_171324_("bottle"));
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The neck spans y -4 to -2 and the body -2 to 4, so the neck sits flush on the body's top
		// face.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// A 4x6x4 body under a 2x2x2 neck, centred on the spin axis.
		partdefinition.m_171599_("bottle", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 10).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 4.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 16, 16);
	}

	@Override
	public ResourceLocation getTexture() {
		return TEXTURE;
	}
}
