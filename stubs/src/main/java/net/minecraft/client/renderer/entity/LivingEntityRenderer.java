// Stand-in for Minecraft's LivingEntityRenderer: only what this mod calls. Drawing an entity posts the render event, poses its model, hands the model and then each layer the buffers (which draw nothing).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    /**
     * Always uses row 10, where Minecraft uses row 3 while the entity is hurt or dying, for the
     * red tint.
     */
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteOverlayProgress), 10);
    }

    /**
     * Unlike Minecraft, no pose transforms are applied, limb swing and head yaw are passed as 0,
     * and RenderLivingEvent.Post is never posted.
     */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<T, M>(entity))) {
            return;
        }
        float ageInTicks = entity.f_19797_ + partialTick;
        f_115290_.m_6839_(entity, 0.0F, 0.0F, partialTick);
        f_115290_.m_6973_(entity, 0.0F, 0.0F, ageInTicks, 0.0F, entity.m_146909_());
        RenderType type = getRenderType(entity, true, false, false);
        if (type != null) {
            f_115290_.m_7695_(poseStack, buffers.m_6299_(type), packedLight, m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        }
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, 0.0F, 0.0F, partialTick, ageInTicks, 0.0F, entity.m_146909_());
        }
    }

    protected float m_6931_(T entity, float partialTick) {
        return 0.0F;
    }

    protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        return bodyVisible ? f_115290_.m_103119_(m_5478_(entity)) : null;
    }
}
