/*
 * Draws the thunder fir cone projectile with one model and a fixed texture, at the same light
 * level everywhere. Each frame it passes the cone's age and its blended yaw and pitch into the
 * model's setup call. The pose stack itself is not rotated, so the model applies those angles.
 * Drawing happens between a matched save and restore of the pose, then super runs. m_5478_ returns
 * the same constant texture used for drawing.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.client.model.entity.ThunderFirConeModel;
import ca.midenex.headintheclouds.world.entity.ThunderFirCone;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ThunderFirConeEntityRenderer extends EntityRenderer<ThunderFirCone> {
    /**
     * The string is in namespace:path form, pointing at thunder_fir_cone.png under the mod's
     * entity textures.
     */
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("head_in_the_clouds:textures/entity/thunder_fir_cone.png");
    private final ThunderFirConeModel<ThunderFirCone> model;

    public ThunderFirConeEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        model = new ThunderFirConeModel<>(ctx.m_174023_(ThunderFirConeModel.LAYER_LOCATION));
    }

    @Override
	protected int m_6086_(ThunderFirCone cone, BlockPos pos)
	{
		// Returns 15 for every position, the top of the 0 to 15 light range, so the cone is drawn
		// at the same brightness in any surroundings.
		return 15;
	}

    @Override
	public void m_7392_(ThunderFirCone cone, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
		poseStack.m_85836_();
		// Yaw and pitch each combine the stored previous value with the current one by
		// partialTick, though through two different Mth helpers with different argument orders.
		float yRot = Mth.m_14201_(cone.f_19859_, cone.m_146908_(), partialTick);
		float xRot = Mth.m_14179_(partialTick, cone.f_19860_, cone.m_146909_());
		// The age runs continuously between ticks, so tick 40 with partialTick 0.25 gives 40.25
		// for any time-based animation in the model.
		float ageInTicks = (float)cone.f_19797_ + partialTick;
		// The age and the two angles fill the model's setup slots, and the leading zeros fill the
		// unused ones. The model therefore owns the rotation rather than the pose stack.
		this.model.m_6973_(cone, 0, 0, ageInTicks, yRot, xRot);
		VertexConsumer vertexConsumer = buffer.m_6299_(this.model.m_103119_(TEXTURE_LOCATION));
		this.model.m_7695_(poseStack, vertexConsumer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
		// The restore must pair with the save at the start of the method, so super receives the
		// pose exactly as it was passed in.
		poseStack.m_85849_();
		super.m_7392_(cone, rotation, partialTick, poseStack, buffer, light);
	}

	@Override
	public ResourceLocation m_5478_(ThunderFirCone cone) {
		return TEXTURE_LOCATION;
	}
}
