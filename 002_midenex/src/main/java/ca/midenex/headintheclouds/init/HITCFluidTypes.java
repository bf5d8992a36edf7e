/*
 * Registers the nebulous fluid type. Its physical and sound properties are set once through
 * FluidType.Properties, and an anonymous subclass supplies client rendering hooks through
 * initializeClient. The still, flowing and overlay textures all point at one block texture. A
 * separate stars texture is drawn over the screen through NebulousFluidRenderer while the view is
 * inside the fluid.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.renderer.level.NebulousFluidRenderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class HITCFluidTypes
{
	public static final DeferredRegister<FluidType> REGISTRY = HITCMod.registry(ForgeRegistries.Keys.FLUID_TYPES);

	/**
	 * The whole FluidType is created inside the supplier, including the HITCSounds get() calls.
	 * Those sound entries are therefore read only when the fluid type registry is filled, not when
	 * this class loads.
	 */
	public static final RegistryObject<FluidType> NEBULOUS_FLUID = REGISTRY.register("nebulous_fluid", () -> new FluidType(
			FluidType.Properties.create()
			.canExtinguish(true)
			.canHydrate(false)
			.canDrown(false)
			.density(30)
			.fallDistanceModifier(0.0F)
			.lightLevel(2)
			.supportsBoating(true)
			.sound(SoundActions.BUCKET_EMPTY, HITCSounds.ITEM_BUCKET_EMPTY_NEBULOUS.get())
			.sound(SoundActions.BUCKET_FILL, HITCSounds.ITEM_BUCKET_FILL_NEBULOUS.get())
			.temperature(0)
			.viscosity(30)
			.canSwim(true)
			.canPushEntity(false)
			.descriptionId("block.head_in_the_clouds.nebulous_fluid"))
	{
		@Override
		public void initializeClient(final Consumer<IClientFluidTypeExtensions> consumer)
		{
			consumer.accept(new IClientFluidTypeExtensions()
			{
				private static final ResourceLocation UNDER_LOCATION = HITCMod.prefix("textures/entity/stars.png");
				private static final ResourceLocation STILL = HITCMod.prefix("block/nebulous_fluid_still");
				
				@Override
				public ResourceLocation getStillTexture()
				{
					return STILL;
				}
				
				@Override
				public ResourceLocation getFlowingTexture() // Reuses the still texture for flowing fluid
				{
					return STILL;
				}
				
				@Nullable
				@Override
				public ResourceLocation getOverlayTexture()
				{
					return STILL;
				}
				
				// The stars texture returned here is separate from the block texture above, and it
				// is what renderOverlay passes on to NebulousFluidRenderer.
				@Override
				public ResourceLocation getRenderOverlayTexture(Minecraft mc)
				{
					return UNDER_LOCATION;
				}
				
				@Override
				public void renderOverlay(Minecraft mc, PoseStack poseStack)
				{
					// Goes through getRenderOverlayTexture rather than using UNDER_LOCATION
					// directly, so a change to that method also changes what is drawn.
					NebulousFluidRenderer.renderFluid(mc, poseStack, getRenderOverlayTexture(mc));
				}
			});
		}
	});
}
