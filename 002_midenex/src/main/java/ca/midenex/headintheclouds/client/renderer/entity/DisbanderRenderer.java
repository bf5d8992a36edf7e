package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.model.entity.DisbanderModel;
import ca.midenex.headintheclouds.world.entity.projectile.Disbander;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws the disbander shell with its model, pointed along its interpolated yaw and pitch. In the
 * last 10 ticks of its fuse the shell flashes white, faster as the fuse runs out.
 */
@OnlyIn(value=Dist.CLIENT)
public class DisbanderRenderer extends EntityRenderer<Disbander> {
    private static final ResourceLocation TEXTURE_LOCATION = HITCMod.prefix("textures/entity/disbander.png");
    private final DisbanderModel<Disbander> model;

    public DisbanderRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new DisbanderModel<>(context.m_174023_(DisbanderModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(Disbander disbander, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        // Yaw and pitch are blended between the previous and current values by the partial step,
        // so the shell turns smoothly between updates.
        float yaw = Mth.m_14189_(partialTick, disbander.f_19859_, disbander.m_146908_());
        float pitch = Mth.m_14179_(partialTick, disbander.f_19860_, disbander.m_146909_());
        float age = (float) disbander.f_19797_ + partialTick;
        // The age includes the partial step, so any age-driven motion in the model stays smooth
        // between updates.
        this.model.m_6973_(disbander, 0.0F, 0.0F, age, yaw, pitch);

        // With fuse 10 or more the shell is unlit by the flash; below that it flashes on every
        // other half-tick step, and the flash strength grows as the fuse nears 0.
        float fuse = disbander.getFuse(partialTick);
        float flash = 0.0F;
        // Fuse 7.3 gives (int) 14.6 = 14, which is even, so flash = 0.27. Fuse 7.6 gives 15, which
        // is odd, so there is no flash.
        if (fuse < 10.0F && ((int) (fuse * 2.0F)) % 2 == 0) {
            flash = 1.0F - fuse / 10.0F;
        }

        VertexConsumer vertexconsumer = buffer.m_6299_(this.model.m_103119_(TEXTURE_LOCATION));
        this.model.m_7695_(poseStack, vertexconsumer, light, OverlayTexture.m_118093_(OverlayTexture.m_118088_(flash), 10), 1.0F, 1.0F, 1.0F, 1.0F);
        // The pose is popped before the base call, so whatever the base draws is not turned by the
        // model's rotation.
        poseStack.m_85849_();
        super.m_7392_(disbander, rotation, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(Disbander disbander) {
        return TEXTURE_LOCATION;
    }
}
