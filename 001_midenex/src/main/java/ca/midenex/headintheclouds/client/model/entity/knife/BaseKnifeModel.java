/*
 * Provides the shared model for the thrown knife entity, with two variants chosen by
 * HITCClientConfig.isFoolsDay(): StarshineBottleModel or ThrownKnifeModel. createBodyLayer builds
 * the mesh and create wraps the baked root. Both read the same flag, so they must agree for the
 * model to match its mesh. Subclasses supply only the texture; spinning and drawing happen here on
 * modelRoot.
 */
package ca.midenex.headintheclouds.client.model.entity.knife;

import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.world.entity.ThrownKnife;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class BaseKnifeModel extends EntityModel<ThrownKnife> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("head_in_the_clouds", "thrown_knife"), "main");
    protected final ModelPart modelRoot;

    protected BaseKnifeModel(ModelPart root, ModelPart modelRoot) {
        super(RenderType::m_110458_);
        this.modelRoot = modelRoot;
    }

    @Override
    public void m_6973_(ThrownKnife entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Spins the root one degree per unit of age, starting from -90 degrees: at ageInTicks 0
        // the angle is -π/2 radians, at 90 it is -π, and it keeps turning in the negative
        // direction as age grows.
        modelRoot.f_104203_ = -(ageInTicks + 90.0F) * ((float) Math.PI / 180F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        modelRoot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public static LayerDefinition createBodyLayer() {
        return HITCClientConfig.isFoolsDay() ? StarshineBottleModel.createBodyLayer() : ThrownKnifeModel.createBodyLayer();
    }

    /**
     * Each variant names its own texture; the render-type function passed to the superclass is the
     * same for both.
     */
    public abstract ResourceLocation getTexture();

    /**
     * Uses the same test as createBodyLayer, so the model class matches the mesh baked under the
     * single shared LAYER_LOCATION as long as the flag does not change between the two calls.
     */
    public static BaseKnifeModel create(ModelPart modelRoot) {
        return HITCClientConfig.isFoolsDay() ? new StarshineBottleModel(modelRoot) : new ThrownKnifeModel(modelRoot);
    }
}
