/*
 * Builds and draws the default scrapshot cannon item mesh on a 32x32 texture. createBodyLayer adds
 * a barrel and a grip through two protected static helpers, the constructor looks both up, and
 * rendering draws the barrel and then the grip with the given pose and colour.
 * ScrapshotCannonDisruptorModel reuses the helpers and this constructor, so any change to them
 * reshapes both models and both texture layouts.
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
 * Scrapshot cannon in its default (duster and cosmic shot) form: a barrel over a grip, drawn in
 * the three heated passes. The disruptor form has its own model and layer.
 */
// 32x32
public class ScrapshotCannonModel extends HeatedItemModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("scrapshot_cannon"), "main");
	public static final ResourceLocation TEXTURE_BASE = HITCMod.prefix("textures/models/scrapshot_cannon/base.png");
	public static final ResourceLocation TEXTURE_EMISSIVE = HITCMod.prefix("textures/models/scrapshot_cannon/emissive.png");
	public static final ResourceLocation TEXTURE_GLOW = HITCMod.prefix("textures/models/scrapshot_cannon/glow.png");
	private final ModelPart barrel, grip;

	/**
	 * A root without parts named barrel and grip breaks these lookups, which is why the disruptor
	 * layer has to add both as well.
	 */
	public ScrapshotCannonModel(ModelPart root) {
		super(root);
		this.barrel = root.m_171324_("barrel");
		this.grip = root.m_171324_("grip");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		addBarrel(partdefinition);
		addGrip(partdefinition);
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * The 4x4x12 body unwraps to 2*(12+4)=32 by 12+4=16 texels, which is the full sheet width over
	 * rows 0 to 16. The 5x5x2 muzzle ring at (0,16) takes 14 by 7 texels and sits at z -10 to -8,
	 * just ahead of the body's front end at -8.
	 */
	protected static void addBarrel(PartDefinition partdefinition) {
		// The barrel runs along -Z, the direction the item points once the renderer flips Z.
		partdefinition.m_171599_("barrel", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-2.0F, -4.0F, -8.0F, 4.0F, 4.0F, 12.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 16).m_171488_(-2.5F, -4.5F, -10.0F, 5.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 20.0F, 0.0F));
	}

	/**
	 * The 2x4x2 grip hangs under the barrel, at y 0 to 4, near its rear, at z 1 to 3. Its 8 by 6
	 * texels at (14,16) sit beside the muzzle ring's strip, which ends at u 14.
	 */
	protected static void addGrip(PartDefinition partdefinition) {
		partdefinition.m_171599_("grip", CubeListBuilder.m_171558_()
				.m_171514_(14, 16).m_171488_(-1.0F, 0.0F, 1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 20.0F, 0.0F));
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		barrel.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		grip.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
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
