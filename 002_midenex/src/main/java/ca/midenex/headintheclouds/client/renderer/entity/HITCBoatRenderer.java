/*
 * Draws the mod's boats: each renderer instance serves either plain or chest boats, chosen by the
 * constructor flag, and holds a texture and model for every HITCBoat.Type. Each frame the pose
 * stack is lifted, turned to the boat's rotation and tilted by two wobble terms from the boat. It
 * is then flipped and given a quarter turn before the model is drawn. Unless m_5842_ is true, one
 * extra model part follows with a separate render type, and then the stack is popped and the
 * parent runs.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;

@OnlyIn(Dist.CLIENT)
public class HITCBoatRenderer extends EntityRenderer<HITCBoat> {

    /**
     * Built once in the constructor with an entry for each enum value.
     */
    private final Map<HITCBoat.Type, Pair<ResourceLocation, BoatModel>> boatResources;

    public HITCBoatRenderer(EntityRendererProvider.Context context, boolean chest) {
        super(context);
        this.f_114477_ = 0.8F;
        // The key is the type itself; the value pairs the prefixed plain or chest texture path
        // with a model resolved from the matching layer location.
        this.boatResources = Stream.of(HITCBoat.Type.values()).collect(ImmutableMap.toImmutableMap((type) -> {
            return type;
         }, (type) -> {
            return Pair.of(HITCMod.prefix(getTextureLocation(type, chest)), this.createBoatModel(context, type, chest));
         }));
    }

    private BoatModel createBoatModel(EntityRendererProvider.Context context, HITCBoat.Type type, boolean chest) {
        ModelLayerLocation modellayerlocation = chest ? createChestBoatModelName(type) : createBoatModelName(type);
        return chest ? new ChestBoatModel(context.m_174023_(modellayerlocation)) : new BoatModel(context.m_174023_(modellayerlocation));
    }

    /**
     * A type named "x" gives textures/entity/boat/x.png, or textures/entity/chest_boat/x.png when
     * chest is set.
     */
    private static String getTextureLocation(HITCBoat.Type type, boolean chest) {
        return chest ? "textures/entity/chest_boat/" + type.getName() + ".png" : "textures/entity/boat/" + type.getName() + ".png";
    }

    private static ModelLayerLocation createLocation(String name, String part) {
        return new ModelLayerLocation(HITCMod.prefix(name), part);
    }

    /**
     * These names are the layer locations createBoatModel resolves through context.m_174023_,
     * always with part "main".
     */
    public static ModelLayerLocation createBoatModelName(HITCBoat.Type type) {
        return createLocation("boat/" + type.getName(), "main");
    }

    public static ModelLayerLocation createChestBoatModelName(HITCBoat.Type type) {
        return createLocation("chest_boat/" + type.getName(), "main");
    }

    @Override
    public void m_7392_(HITCBoat boat, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, (double)0.375F, 0.0D);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotation));
        // f1 is clamped at zero, and the tilt about the second axis applies only while f is
        // positive, at sin(f)*f*f1/10*m_38386_ degrees. For example, f=2, f1=3 and a factor of 1
        // give about 0.91*2*3/10 = 0.55 degrees.
        float f = boat.m_38385_() - partialTick;
        float f1 = boat.m_38384_() - partialTick;
        if (f1 < 0.0F) {
            f1 = 0.0F;
        }
        if (f > 0.0F) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14031_(f) * f * f1 / 10.0F * (float)boat.m_38386_()));
        }
        // A nonzero f2 tilts the boat around the diagonal (1,0,1) axis after a degrees-to-radians
        // conversion; near-zero values skip this rotation.
        float f2 = boat.m_38352_(partialTick);
        if (!Mth.m_14033_(f2, 0.0F)) {
            poseStack.m_252781_((new Quaternionf()).setAngleAxis(f2 * ((float)Math.PI / 180F), 1.0F, 0.0F, 1.0F));
        }

        Pair<ResourceLocation, BoatModel> pair = this.getModelWithLocation(boat);
        ResourceLocation resourcelocation = pair.getFirst();
        BoatModel boatmodel = pair.getSecond();
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        // The shared model for this type is posed and then drawn with the texture from the same
        // map entry, at full colour and alpha.
        boatmodel.m_6973_(boat, partialTick, 0.0F, -0.1F, 0.0F, 0.0F);
        VertexConsumer vertexconsumer = buffers.m_6299_(boatmodel.m_103119_(resourcelocation));
        boatmodel.m_7695_(poseStack, vertexconsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        if (!boat.m_5842_()) {
            VertexConsumer vertexconsumer1 = buffers.m_6299_(RenderType.m_110478_());
            boatmodel.m_102282_().m_104301_(poseStack, vertexconsumer1, light, OverlayTexture.f_118083_);
        }

        // Popping before the parent call hands it the stack as it was on entry.
        poseStack.m_85849_();
        super.m_7392_(boat, rotation, partialTick, poseStack, buffers, light);
    }

    @Override
    @Deprecated
    public ResourceLocation m_5478_(HITCBoat boat) {
        return this.getModelWithLocation(boat).getFirst();
    }

    /**
     * Looks the pair up by the boat's own type; m_5478_ uses only its texture half.
     */
    public Pair<ResourceLocation, BoatModel> getModelWithLocation(HITCBoat boat) {
        return this.boatResources.get(boat.getHITCBoatType());
    }
    
}
