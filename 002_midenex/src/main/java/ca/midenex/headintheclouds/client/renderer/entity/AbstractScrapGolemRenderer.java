/*
 * Base renderer for scrap golems that adds two layers above the body model: an unshaded layer
 * drawn with the emissive texture, and a heat layer drawn with the glow texture. The heat layer
 * also receives colorCurves, a function from a float to a Vec3. Subclasses supply the model,
 * textures and curve, and the layers are added in that order.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.client.renderer.entity.layers.ScrapGolemHeatLayer;
import ca.midenex.headintheclouds.client.renderer.entity.layers.ScrapGolemUnshadedLayer;
import ca.midenex.headintheclouds.world.entity.enemy.AbstractScrapGolem;

import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractScrapGolemRenderer<T extends AbstractScrapGolem, M extends EntityModel<T>> extends MobRenderer<T, M> {
    public AbstractScrapGolemRenderer(EntityRendererProvider.Context ctx, M model, float shadowSize, ResourceLocation emissive, ResourceLocation glow, Function<Float, Vec3> colorCurves) {
        super(ctx, model, shadowSize);
        this.m_115326_(new ScrapGolemUnshadedLayer<>(this, emissive));
        this.m_115326_(new ScrapGolemHeatLayer<>(this, glow, colorCurves));
    }
}
