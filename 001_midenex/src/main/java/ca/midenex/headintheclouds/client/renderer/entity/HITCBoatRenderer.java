/*
 * Draws the mod's boats. The constructor builds an immutable map that pairs every HITCBoat.Type
 * with a texture and a BoatModel. The chest flag chooses between the chest_boat and boat texture
 * folders and model layers, so each renderer instance serves one variant. Drawing applies the
 * lift, the yaw, a hit wobble and a bubble tilt, draws the model, then draws an extra part unless
 * boat.m_5842_() is true. The pose is restored before delegating to super. The public name methods
 * yield the same layer locations that createBoatModel looks up through ctx.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.world.entity.HITCBoat;
import ca.midenex.headintheclouds.world.entity.HITCBoat.Type;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.model.BoatModel;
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

@OnlyIn(Dist.CLIENT)
public class HITCBoatRenderer extends EntityRenderer<HITCBoat> {
	/**
	 * Built from Type.values(), so every type constant has an entry, and getModelWithLocation
	 * finds a pair for any non-null type.
	 */
	private final Map<Type, Pair<ResourceLocation, BoatModel>> boatResources;

	public HITCBoatRenderer(EntityRendererProvider.Context ctx, boolean chest) {
		super(ctx);
		f_114477_ = 0.8F;
		// For a type whose getName() is "<name>", with chest true, the pair holds
		// head_in_the_clouds:textures/entity/chest_boat/<name>.png and a model baked from layer
		// chest_boat/<name> with layer name "main".
		boatResources = (Map<Type, Pair<ResourceLocation, BoatModel>>)Stream.of(
			Type.values()
		).collect(ImmutableMap.toImmutableMap(
			boatType -> boatType,
			boatType -> Pair.of(
				new ResourceLocation(
					"head_in_the_clouds",
					getTextureLocation(boatType, chest)
				),
				createBoatModel(ctx, boatType, chest)
			)
		));
	}

	private BoatModel createBoatModel(EntityRendererProvider.Context ctx, Type boatType, boolean chest) {
		ModelLayerLocation modelLayerLocation = chest ? createChestBoatModelName(boatType) : createBoatModelName(boatType);
		return new BoatModel(ctx.m_174023_(modelLayerLocation), chest);
	}

	private static String getTextureLocation(Type boatType, boolean chest) {
		return chest ? "textures/entity/chest_boat/" + boatType.getName() + ".png" : "textures/entity/boat/" + boatType.getName() + ".png";
	}

	private static ModelLayerLocation createLocation(String type, String modelName) {
		return new ModelLayerLocation(new ResourceLocation("head_in_the_clouds", type), modelName);
	}

	public static ModelLayerLocation createBoatModelName(Type boatType) {
		return createLocation("boat/" + boatType.getName(), "main");
	}

	public static ModelLayerLocation createChestBoatModelName(Type boatType) {
		return createLocation("chest_boat/" + boatType.getName(), "main");
	}

	@Override
	public void m_7392_(HITCBoat boat, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
		poseStack.m_85836_();
		poseStack.m_85837_(0.0, 0.375, 0.0);
		poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - rotation));
		// Both hit values are reduced by partialTick for smooth motion. Damage is clamped at zero,
		// so a negative remainder cannot flip the wobble.
		float timeSinceHit = (float)boat.m_38385_() - partialTick;
		float damage = boat.m_38384_() - partialTick;
		if (damage < 0.0F) {
			damage = 0.0F;
		}

		// The wobble is applied only while timeSinceHit is positive. The angle multiplies a
		// function of timeSinceHit by timeSinceHit, damage / 10 and m_38386_, so a clamped damage
		// of 0 gives no wobble at all.
		if (timeSinceHit > 0.0F) {
			poseStack.m_85845_(
				Vector3f.f_122223_.m_122240_(
					Mth.m_14031_(timeSinceHit) * timeSinceHit * damage / 10.0F * (float)boat.m_38386_()
				)
			);
		}

		float bubbleAngle = boat.m_38352_(partialTick);
		// The tilt is skipped when Mth.m_14033_ reports the angle as equal to zero. Otherwise it
		// turns about the (1, 0, 1) axis, with the true flag marking the angle as degrees.
		if (!Mth.m_14033_(bubbleAngle, 0.0F)) {
			poseStack.m_85845_(new Quaternion(new Vector3f(1.0F, 0.0F, 1.0F), boat.m_38352_(partialTick), true));
		}

		Pair<ResourceLocation, BoatModel> pair = getModelWithLocation(boat);
		ResourceLocation texture = pair.getFirst();
		BoatModel model = pair.getSecond();
		// Flipping x and y and turning 90 degrees about the same axis as the yaw line the model up
		// with the transforms above.
		poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
		poseStack.m_85845_(Vector3f.f_122225_.m_122240_(90.0F));
		model.m_6973_(boat, partialTick, 0.0F, -0.1F, 0.0F, 0.0F);
		VertexConsumer vertexConsumer = buffers.m_6299_(model.m_103119_(texture));
		model.m_7695_(poseStack, vertexConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		// This second pass uses its own render type and the part returned by m_102282_, and only
		// runs when m_5842_() is false.
		if (!boat.m_5842_()) {
			VertexConsumer vertexConsumer1 = buffers.m_6299_(RenderType.m_110478_());
			model.m_102282_().m_104301_(poseStack, vertexConsumer1, light, OverlayTexture.f_118083_);
		}

		// Restoring the pose first means super draws from the entity's untransformed pose.
		poseStack.m_85849_();
		super.m_7392_(boat, rotation, partialTick, poseStack, buffers, light);
	}

	@Deprecated
	@Override
	public ResourceLocation m_5478_(HITCBoat boat) {
		return getModelWithLocation(boat).getFirst();
	}

	public Pair<ResourceLocation, BoatModel> getModelWithLocation(HITCBoat boat) {
		return boatResources.get(boat.getHITCBoatType());
	}
}
