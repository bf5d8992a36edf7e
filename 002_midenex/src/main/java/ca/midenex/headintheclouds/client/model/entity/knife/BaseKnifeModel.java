/*
 * Base entity model for the thrown knife: each animation call spins the modelRoot part, each draw
 * renders only that part, and subclasses provide getTexture. createBodyLayer and create both
 * branch on HITCClientConfig.isFoolsDay() between StarshineBottleModel and ThrownKnifeModel. A
 * layer baked from one mesh therefore reaches the matching class only while that test gives the
 * same answer to both calls.
 */
package ca.midenex.headintheclouds.client.model.entity.knife;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class BaseKnifeModel extends EntityModel<ThrownKnife> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("thrown_knife"), "main");
	protected final ModelPart modelRoot;

	protected BaseKnifeModel(ModelPart root, ModelPart modelRoot) {
		super(RenderType::m_110458_);
		this.modelRoot = modelRoot;
	}

	public void m_6973_(ThrownKnife entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Converts degrees to radians at one degree per tick: ageInTicks 0 gives -90° (about
		// -1.5708), and ageInTicks 90 gives -180°, so the angle keeps falling as age grows.
		modelRoot.f_104203_ = -(ageInTicks + 90.0F) * ((float) Math.PI / 180F);
	}

	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		modelRoot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	public static LayerDefinition createBodyLayer() {
		return HITCClientConfig.isFoolsDay() ? StarshineBottleModel.createBodyLayer() : ThrownKnifeModel.createBodyLayer();
	}

	public abstract ResourceLocation getTexture();

	public static BaseKnifeModel create(ModelPart root) {
		return HITCClientConfig.isFoolsDay() ? new StarshineBottleModel(root) : new ThrownKnifeModel(root);
	}
}
