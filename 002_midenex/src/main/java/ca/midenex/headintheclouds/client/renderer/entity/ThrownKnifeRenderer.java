/*
 * Draws a thrown knife with one knife model, turning it to a yaw blended by partial and spinning
 * it while in flight. Light is fixed at 15. The vertex buffer comes from ItemRenderer so the model
 * can show a foil effect when the knife reports one.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.client.model.entity.knife.BaseKnifeModel;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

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
        this.model = BaseKnifeModel.create(ctx.m_174023_(BaseKnifeModel.LAYER_LOCATION));
    }

    /**
     * Returns 15 whatever the block position, so the knife is drawn at the highest block light
     * level.
     */
    @Override
    protected int m_6086_(ThrownKnife knife, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_7392_(ThrownKnife knife, float yaw, float partial, PoseStack stack, MultiBufferSource source, int packedLight) {
        stack.m_85836_();
        stack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partial, knife.f_19859_, knife.m_146908_())));

        // In the ground, the knife is posed from m_146909_ instead of its spin, holding it at that
        // angle. In flight, oSpin and spin are blended by partial.
        this.model.m_6973_(knife, 0f, 0f, knife.inGround() ? knife.m_146909_() : Mth.m_14179_(partial, knife.oSpin, knife.spin), 0.0F, 0.0F);
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(source, this.model.m_103119_(this.model.getTexture()), false, knife.isFoil());
        this.model.m_7695_(stack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // Popping before the parent call returns the stack to its state on entry.
        stack.m_85849_();
        super.m_7392_(knife, yaw, partial, stack, source, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrownKnife knife) {
        return this.model.getTexture();
    }
}
