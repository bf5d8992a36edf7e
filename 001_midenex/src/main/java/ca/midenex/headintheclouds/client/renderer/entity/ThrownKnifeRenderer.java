/*
 * Draws a thrown knife with one BaseKnifeModel baked from its layer, lit at the same level at
 * every position. Each frame it turns the pose by the blended yaw. It feeds the model either the
 * knife's pitch, while stuck in the ground, or a spin value blended by subTick, while in flight.
 * It then draws through the item renderer's buffer helper with isFoil deciding the glint. Both
 * drawing and m_5478_ take the texture from the model, so the two always agree.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.client.model.entity.knife.BaseKnifeModel;
import ca.midenex.headintheclouds.world.entity.ThrownKnife;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ThrownKnifeRenderer extends EntityRenderer<ThrownKnife> {
    private final BaseKnifeModel model;

    public ThrownKnifeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        model = BaseKnifeModel.create(ctx.m_174023_(BaseKnifeModel.LAYER_LOCATION));
    }

    @Override
	protected int m_6086_(ThrownKnife knife, BlockPos pos)
	{
		// Returns 15, the top of the 0 to 15 light range, for every position, so the knife looks
		// the same in darkness and daylight.
		return 15;
	}

    @Override
    public void m_7392_(ThrownKnife knife, float yaw, float subTick, PoseStack poseStack, MultiBufferSource buffer, int light)
	{		
		poseStack.m_85836_();
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(Mth.m_14179_(subTick, knife.f_19859_, knife.m_146908_())));
        // A grounded knife shows its fixed pitch, while a flying one shows oSpin blended toward
        // spin, which keeps the rotation smooth between ticks.
        model.m_6973_(knife, 0, 0, knife.inGround() ? knife.m_146909_() : Mth.m_14179_(subTick, knife.oSpin, knife.spin), 0, 0);
        // The last argument, knife.isFoil(), chooses whether the buffer includes the enchantment
        // glint.
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(
            buffer,
            model.m_103119_(model.getTexture()),
            false,
            knife.isFoil()
        );
        model.m_7695_(poseStack, vertexConsumer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
		// The pose is restored before super, so super's drawing is not affected by the knife's
		// yaw.
		poseStack.m_85849_();
        super.m_7392_(knife, yaw, subTick, poseStack, buffer, light);
    }

    @Override
	public ResourceLocation m_5478_(ThrownKnife knife)
	{
		return model.getTexture();
	}
}
