package ca.midenex.headintheclouds.client.renderer.entity.layers;

import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.enemy.AbstractScrapGolem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Draws a scrap golem's heat glow. The glow's strength is the golem's clientside heat (0 to 1),
 * which also sets its alpha; colorCurves turns that strength into the glow's RGB.
 */
public class ScrapGolemHeatLayer<T extends AbstractScrapGolem, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final RenderType renderType;
    private final Function<Float, Vec3> colorCurves;

    public ScrapGolemHeatLayer(RenderLayerParent<T, M> parent, ResourceLocation glow, Function<Float, Vec3> colorCurves) {
        super(parent);
        // The render type is built once per layer from the glow texture, not on every frame.
        this.renderType = HITCRenderTypes.entityUnshadedGlow(glow, true);
        this.colorCurves = colorCurves;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T golem, float limbSwing, float limbSwingAmount, float subTick, float age, float bodyX, float headX) {
        // Heat runs from 0 to 1 and is blended by the partial step. It is also passed as alpha
        // below.
        float heat = golem.getClientsideHeat(subTick);
        // A cool golem (heat 128 or less) has no glow, so nothing is added to the batch.
        if (heat <= 0.0F) return;
        // The curve function is given the heat and returns red, green and blue as the x, y and z
        // of a vector.
        Vec3 color = this.colorCurves.apply(heat);
        VertexConsumer vertexconsumer = bufferSource.m_6299_(renderType);
        // The overlay is computed as for the body with no white flash, so the glow keeps the
        // body's hurt tint.
        this.m_117386_().m_7695_(poseStack, vertexconsumer, 15728640, LivingEntityRenderer.m_115338_(golem, 0.0F), (float) color.f_82479_, (float) color.f_82480_, (float) color.f_82481_, heat);
    }
}
