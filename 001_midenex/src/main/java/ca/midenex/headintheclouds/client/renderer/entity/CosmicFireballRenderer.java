/*
 * Draws the cosmic fireball projectile as an animated model at full block light. The pose is
 * pushed and turned to the projectile's yaw and pitch. The model is then animated from its age,
 * including the partial tick, and drawn with an unshaded render type. The pose is popped before
 * the base renderer runs.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.client.model.entity.CosmicFireballModel;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CosmicFireballRenderer extends EntityRenderer<CosmicFireball> {

    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("head_in_the_clouds", "textures/entity/cosmic_fireball_0.png");
    private final CosmicFireballModel<CosmicFireball> model;

    public CosmicFireballRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new CosmicFireballModel<>(context.m_174023_(CosmicFireballModel.LAYER_LOCATION));
    }

    @Override
    protected int m_6086_(CosmicFireball fireball, BlockPos pos) {
        // Block light is fixed at 15 wherever the fireball is, so it does not darken in unlit
        // areas.
        return 15;
    }

    @Override
    public void m_7392_(CosmicFireball fireball, float rotationYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Yaw is offset by 180 degrees before the pitch turn. The order matters because the pitch
        // then tilts about the already-turned axes.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(fireball.m_146908_() + 180.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(fireball.m_146909_()));
        // Tick count plus partial tick gives a smooth age; at tick 40 with partial 0.25 the model
        // animates at 40.25.
        float age = (float)fireball.f_19797_ + partialTick;
        this.model.m_6973_(fireball, 0.0F, 0.0F, age, 0.0F, 0.0F);
        // The render type is requested from HITCRenderTypes on every frame rather than held in a
        // field.
        VertexConsumer vertexConsumer = buffer.m_6299_(HITCRenderTypes.entityUnshaded(TEXTURE_LOCATION, true));
        // White colour with full alpha leaves the texture untinted.
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // Popped before super so the base renderer's drawing does not inherit the fireball's
        // rotation.
        poseStack.m_85849_();
        super.m_7392_(fireball, rotationYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(CosmicFireball fireball) {
        return TEXTURE_LOCATION;
    }
}
