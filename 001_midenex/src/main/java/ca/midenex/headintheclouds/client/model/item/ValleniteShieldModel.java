/*
 * Defines the held Vallenite shield model and draws it in two passes over the same geometry. A
 * base pass uses the regular texture and optional glint, then an emissive pass goes through
 * HITCRenderTypes.entityUnshaded. The pActive flag picks the active or inactive texture pair for
 * both passes. Drawing goes only through renderToBuffer; the inherited m_7695_ draws nothing.
 */
package ca.midenex.headintheclouds.client.model.item;

import ca.midenex.headintheclouds.registry.HITCRenderTypes;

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
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;

public class ValleniteShieldModel extends Model {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("head_in_the_clouds", "vallenite_shield"), "main");
    public static final ResourceLocation TEXTURE_ACTIVE = new ResourceLocation("head_in_the_clouds", "textures/entity/vallenite_shield/active.png");
    public static final ResourceLocation TEXTURE_EMISSIVE_ACTIVE = new ResourceLocation("head_in_the_clouds", "textures/entity/vallenite_shield/emissive_active.png");
    public static final ResourceLocation TEXTURE_INACTIVE = new ResourceLocation("head_in_the_clouds", "textures/entity/vallenite_shield/inactive.png");
    public static final ResourceLocation TEXTURE_EMISSIVE_INACTIVE = new ResourceLocation("head_in_the_clouds", "textures/entity/vallenite_shield/emissive_inactive.png");
    private final ModelPart root;

    public ValleniteShieldModel(ModelPart pRoot) {
        super(RenderType::m_110452_);
        this.root = pRoot;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The base part holds four cubes: a 4 by 12 by 1 plate and three smaller pieces on its
        // negative z side. It sits at (8, 0, 8), turned a half turn (3.1416 radians) about Y.
        partdefinition.m_171599_("base", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.0F, -6.0F, 0.0F, 4.0F, 12.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 13).m_171488_(-1.0F, -3.0F, -5.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 27).m_171488_(-1.0F, 2.0F, -4.0F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 22).m_171488_(-1.0F, -3.0F, -4.0F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.0F, 0.0F, 8.0F, 0.0F, 3.1416F, 0.0F));
        // The energy part has no cubes of its own and uses the same offset and half turn as the
        // base, so its children line up with the plate.
        PartDefinition energy = partdefinition.m_171599_("energy", CubeListBuilder.m_171558_(), PartPose.m_171423_(8.0F, 0.0F, 8.0F, 0.0F, 3.1416F, 0.0F));
        // Two flat 10 by 24 panels, zero thick, share texture offset (12, 0); one spans x 0 to 10
        // and the other x -10 to 0. They are yawed by +0.0873 and -0.0873 radians, about 5 degrees
        // each, so they meet at the centre and angle off in opposite directions, both shifted 1
        // unit along z.
        energy.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(12, 0).m_171488_(0.0F, -12.0F, 0.0F, 10.0F, 24.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 1.0F, 0.0F, 0.0873F, 0.0F));
        energy.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(12, 0).m_171480_().m_171488_(-10.0F, -12.0F, 0.0F, 10.0F, 24.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 1.0F, 0.0F, -0.0873F, 0.0F));

        // UV offsets used above, such as (12, 0) and (0, 27), are laid out against this 32 by 32
        // texture size.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    public void renderToBuffer(PoseStack pPoseStack, MultiBufferSource pBuffer, boolean pHasGlint, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha, boolean pActive) {
        // The base pass uses the model's own render-type function on the chosen texture, and the
        // glint flag is applied only to this pass, never to the emissive one.
        RenderType rendertype = this.m_103119_(pActive ? TEXTURE_ACTIVE : TEXTURE_INACTIVE);
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(pBuffer, rendertype, false, pHasGlint);
        root.m_104306_(pPoseStack, vertexconsumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        // Only a MultiBufferSource.BufferSource gets m_109911_ calls, once after the base pass and
        // once after the emissive pass; any other buffer source receives both passes with no such
        // call.
        MultiBufferSource.BufferSource bufferSource = null;
        if (pBuffer instanceof MultiBufferSource.BufferSource source) {
            bufferSource = source;
            bufferSource.m_109911_();
        }
        // The emissive pass redraws the same root with the same pose, light and colour, changing
        // only the texture and render type, so the second layer lies exactly over the first.
        rendertype = HITCRenderTypes.entityUnshaded(pActive ? TEXTURE_EMISSIVE_ACTIVE : TEXTURE_EMISSIVE_INACTIVE, true);
        vertexconsumer = pBuffer.m_6299_(rendertype);
        root.m_104306_(pPoseStack, vertexconsumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        if (bufferSource != null) {
            bufferSource.m_109911_();
        }
    }

    /**
     * Left empty because the active flag and buffer source that select the textures reach the
     * model only through renderToBuffer, so callers must use that method.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

    }
}
