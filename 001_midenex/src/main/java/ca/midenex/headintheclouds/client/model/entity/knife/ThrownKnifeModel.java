/*
 * Defines the thrown knife's model: a layer definition builds one part named "knife" from three
 * boxes on a 16x16 texture, and the constructor finds that part again by the same name in the
 * baked root. The animation hook then sets the part's angle from the entity's age, and the render
 * hook draws only that part with the shared texture constant.
 */
package ca.midenex.headintheclouds.client.model.entity.knife;

import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;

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

public class ThrownKnifeModel extends BaseKnifeModel
{
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("head_in_the_clouds", "thrown_knife_model"), "main");
    public static final ResourceLocation TEXTURE = new ResourceLocation("head_in_the_clouds", "textures/entity/celestial_gem_knife.png");
    private final ModelPart knife;

    public ThrownKnifeModel(ModelPart root)
    {
        // The child name must match the one registered in createBodyLayer, or the lookup has no
        // part to return.
        super(root, root.m_171324_("knife"));
        this.knife = this.modelRoot;
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // A small 1x4x4 solid block, a flat 10x6 panel with zero x-width and a flat 6x2 panel, all
        // raised 4 units by the part pose.
        partdefinition.m_171599_("knife", CubeListBuilder.m_171558_().m_171514_(0, 6).m_171488_(-0.5F, -2.0F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(6, -6).m_171488_(0.0F, -8.0F, -4.0F, 0.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(2, -2).m_171488_(0.0F, 2.0F, 0.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }

    @Override
    public void m_6973_(ThrownKnife pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) 
    {
        // spin the knife one degree per tick, offset by a quarter turn
        this.knife.f_104203_ = -(pAgeInTicks + 90.0F) * 0.017453292F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha)
    {
        this.knife.m_104306_(poseStack, vertexConsumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
    }

    @Override
    public ResourceLocation getTexture()
    {
        return TEXTURE;
    }
}
