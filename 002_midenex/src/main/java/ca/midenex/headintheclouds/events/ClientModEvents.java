/*
 * Registers the mod's client-side visuals on the mod event bus: block and entity renderers, layer
 * definitions, baked-model wrappers, colour handlers, item properties, tooltips, decorators, the
 * heat overlay, particles, shaders and the Stratos sky effect. Forge calls each subscribed method
 * for its event, while the two private helpers run only from the work queued in clientSetup. The
 * static cached sneak count and raise-arms flag persist between config events, so handleConfigs
 * can send the server only the preferences that changed. handleConfigs also adds or removes a
 * built-in resource pack, and every shader reload recomputes spawnEggsPack.
 */
package ca.midenex.headintheclouds.events;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.gui.overlay.HeatDisplay;
import ca.midenex.headintheclouds.client.gui.screens.ClientCompassTooltip;
import ca.midenex.headintheclouds.client.gui.screens.ClientDisbanderTooltip;
import ca.midenex.headintheclouds.client.gui.screens.ClientDustTooltip;
import ca.midenex.headintheclouds.client.model.armor.JetpackModel;
import ca.midenex.headintheclouds.client.model.block.EmissiveBakedModel;
import ca.midenex.headintheclouds.client.model.block.EmissiveLayerBakedModel;
import ca.midenex.headintheclouds.client.model.entity.BoarModel;
import ca.midenex.headintheclouds.client.model.entity.CaeruliteScrapGolemModel;
import ca.midenex.headintheclouds.client.model.entity.CelestizenModel;
import ca.midenex.headintheclouds.client.model.entity.CosmicFireballModel;
import ca.midenex.headintheclouds.client.model.entity.DisbanderModel;
import ca.midenex.headintheclouds.client.model.entity.FalseProphetModel;
import ca.midenex.headintheclouds.client.model.entity.GreaterCelestizenModel;
import ca.midenex.headintheclouds.client.model.entity.HornedHelmetModel;
import ca.midenex.headintheclouds.client.model.entity.ThunderFirConeModel;
import ca.midenex.headintheclouds.client.model.entity.knife.BaseKnifeModel;
import ca.midenex.headintheclouds.client.model.item.HadeanHammerModel;
import ca.midenex.headintheclouds.client.model.item.MeteorMortarModel;
import ca.midenex.headintheclouds.client.model.item.ProngswordModel;
import ca.midenex.headintheclouds.client.model.item.ScrapShieldModel;
import ca.midenex.headintheclouds.client.model.item.ScrapshotCannonDisruptorModel;
import ca.midenex.headintheclouds.client.model.item.ScrapshotCannonModel;
import ca.midenex.headintheclouds.client.model.item.ValleniteShieldModel;
import ca.midenex.headintheclouds.client.model.particle.DusterShotModel;
import ca.midenex.headintheclouds.client.model.particle.WillowWispModel;
import ca.midenex.headintheclouds.client.particle.BlindnessSporesParticle;
import ca.midenex.headintheclouds.client.particle.ChargingDisruptorParticle;
import ca.midenex.headintheclouds.client.particle.CosmicBurstParticle;
import ca.midenex.headintheclouds.client.particle.CosmicExplosionParticle;
import ca.midenex.headintheclouds.client.particle.CosmicExplosionSeedParticle;
import ca.midenex.headintheclouds.client.particle.CosmicFlameParticle;
import ca.midenex.headintheclouds.client.particle.DreamyParticle;
import ca.midenex.headintheclouds.client.particle.DusterShotParticle;
import ca.midenex.headintheclouds.client.particle.EmberParticle;
import ca.midenex.headintheclouds.client.particle.FallingLeafParticle;
import ca.midenex.headintheclouds.client.particle.GlowingDustParticle;
import ca.midenex.headintheclouds.client.particle.MeteorTrailParticle;
import ca.midenex.headintheclouds.client.particle.NebulousBubble;
import ca.midenex.headintheclouds.client.particle.PollenParticle;
import ca.midenex.headintheclouds.client.particle.SparkParticle;
import ca.midenex.headintheclouds.client.particle.WillowWispParticle;
import ca.midenex.headintheclouds.client.particle.WorldSpriteParticle;
import ca.midenex.headintheclouds.client.particle.ZapParticle;
import ca.midenex.headintheclouds.client.renderer.block.entity.CelestialGemBlockRenderer;
import ca.midenex.headintheclouds.client.renderer.block.entity.CosmicCampfireRenderer;
import ca.midenex.headintheclouds.client.renderer.block.entity.HITCChestRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.BoarRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.CaeruliteScrapGolemRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.CelestizenRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.CosmicFireballRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.DisbanderRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.DischargeRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.DisruptorRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.DreamRiftRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.FalseProphetRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.GreaterCelestizenRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.HITCBoatRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.HITCPaintingRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.HeatDropRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.ThrownKnifeRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.ThunderFirConeEntityRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.layers.FalseProphetPowerLayer;
import ca.midenex.headintheclouds.client.renderer.item.HeatBar;
import ca.midenex.headintheclouds.client.renderer.item.NovaShieldSpinBar;
import ca.midenex.headintheclouds.client.renderer.level.StratosRenderer;
import ca.midenex.headintheclouds.client.resources.HITCPaintingTextureManager;
import ca.midenex.headintheclouds.compat.farmersdelight.client.renderer.block_entity.MeteoriteStoveRenderer;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.config.HolidayManager;
import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCFluids;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.worldgen.HITCBiomes;
import ca.midenex.headintheclouds.network.packets.serverbound.PreferencesPacket;
import ca.midenex.headintheclouds.registry.HITCParticleProviders;
import ca.midenex.headintheclouds.registry.HITCPoses;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.registry.HITCWoodType;
import ca.midenex.headintheclouds.world.block.foliage.OphisweedBlock;
import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;
import ca.midenex.headintheclouds.world.inventory.CompassTooltip;
import ca.midenex.headintheclouds.world.inventory.DisbanderTooltip;
import ca.midenex.headintheclouds.world.inventory.DustTooltip;
import ca.midenex.headintheclouds.world.item.equipment.ValleniteShieldItem;
import ca.midenex.headintheclouds.world.item.food.DyeableCandyItem;
import ca.midenex.headintheclouds.world.item.food.StarCandiesItem;
import ca.midenex.headintheclouds.world.item.navigation.CaeruliteCompassItem;
import ca.midenex.util.Comment;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.particle.AttackSweepParticle;
import net.minecraft.client.particle.SuspendedTownParticle;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.item.CompassItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GrassColor;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;
import net.minecraftforge.client.event.RegisterNamedRenderTypesEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.compress.utils.Lists;

/**
 * Subscribed only on the client distribution and on the mod bus; the modid string here must match
 * the one handleConfigs compares against, or client config events would all be ignored.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "head_in_the_clouds")
public class ClientModEvents
{
	/**
	 * Client instance captured once when the class loads and shared by the config and shader
	 * handlers; onGameStageRegister fetches its own copy into a local of the same name.
	 */
	protected static final Minecraft minecraft = Minecraft.m_91087_();
	/**
	 * Last sneak count loaded or sent, starting at 8 until the Loading event overwrites it; the
	 * config value is narrowed with a byte cast, so anything outside -128..127 would wrap.
	 */
	private static byte mercySneakCountCached = (byte) 8;
	/**
	 * Last raise-arms preference, compared against the live config so a reload sends it only when
	 * it differs.
	 */
	private static boolean raiseArms = false;
	/**
	 * Pack id that handleConfigs inserts into or removes from the pack repository's id set,
	 * depending on isFoolsDay.
	 */
	protected static final String FOOLS_DAY_PACK = "builtin/head_in_the_clouds/fools_day";
	/**
	 * Pack id that is only tested for presence, in onShadersReloaded, to set spawnEggsPack.
	 */
	protected static final String SPAWN_EGGS_PACK = "builtin/head_in_the_clouds/spawn_eggs";

	/// @name Client Setup
	/// @{

	@SubscribeEvent
	public static void clientSetup(final FMLClientSetupEvent event)
	{
		// Block entity renderers and item properties (maps shared with other mods), wood types,
		// poses and the fluid render layers are deferred with enqueueWork to run on the main thread.
		event.enqueueWork(() -> {
			// These two helpers are private and called only from here, so their registrations
			// happen inside the deferred work and not on the thread that delivers the event.
			registerTileEntityRenderers();
			registerItemProperties();

			// Adds each of the four custom wood types to Sheets, the vanilla table of wood-type
			// materials, alongside the SignRenderer registered above for HITC_SIGN.
			Sheets.addWoodType(HITCWoodType.BLOSSIE);
			Sheets.addWoodType(HITCWoodType.MIDNIGHT_MANGROVE);
			Sheets.addWoodType(HITCWoodType.THUNDER_FIR);
			Sheets.addWoodType(HITCWoodType.WISP_WILLOW);

			// Pose setup runs in the same deferred block, after the renderer and item property
			// registrations.
			HITCPoses.init();

			// Both fluid variants get the nebulous layer, because source and flowing fluid are
			// separate registry entries and each needs its own setting.
			ItemBlockRenderTypes.setRenderLayer(HITCFluids.NEBULOUS_SOURCE.get(), HITCRenderTypes.nebulous());
			ItemBlockRenderTypes.setRenderLayer(HITCFluids.NEBULOUS_FLOWING.get(), HITCRenderTypes.nebulous());
		});
	}

	/**
	 * Binds the name rendertype_nebulous to a pair of render types: the block type first, then the
	 * entity variant built for texture atlas f_118259_. The name is what models use to ask for
	 * this layer.
	 */
	@SubscribeEvent
	@Comment("DO NOT DO THIS! If you're referring to my mod for coding advice I highly advise you avoid making custom chunk render types. That's a whole nother render pass you have to do for EVERY CHUNK, EVERY FRAME. In this case it's arguably more egregious because of just how stupidly rare Nebulous Fluid is, even within the Stratos. The vast majority of the time that render pass is doing absolutely nothing, meaning it's extra work for no benefit the vast majority of the time. I would have found some better way to do this, but the fact it's a fluid means there are no better options. It can't be Block Entities, it can't be particles. This is the only way. In your case, it might not be the only way. I implore you to not try brute forcing this. Why is it okay for me to do it you may be wondering... Because it's funny.")
	public static void registerCustomRenderTypes(RegisterNamedRenderTypesEvent event)
	{
		event.register("rendertype_nebulous", HITCRenderTypes.nebulous(), HITCRenderTypes.nebulous(TextureAtlas.f_118259_));
	}

	/**
	 * Walks two fixed lists of blocks and wraps the baked model of every one of their states, so
	 * each blockstate variant gets its own wrapper.
	 */
	@SubscribeEvent
	public static void onModelBake(ModelEvent.ModifyBakingResult event)
	{
		// Collects the states of each listed block in one list; a block with a property of three
		// values adds three entries here.
		List<BlockState> emissive = Lists.newArrayList();

		emissive.addAll(HITCBlocks.GLOWING_STARS.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.NIGHTSHROOM_BLOCK_SPOTTED.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.NIGHTSHROOM_BLOCK.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.COMET_CAP_BLOCK.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.NIGHTSHROOM_SLAB.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.SHELF_MUSHROOM.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.STARDUST_BLOCK.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.STARDUST_CRYSTAL_BLOCK.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.STARDUST_CRYSTAL_CLUSTER.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.COMET_CAP.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.NEON_NIGHTSHROOM.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.MINI_NIGHTSHROOMS.get().m_49965_().m_61056_());
		emissive.addAll(HITCBlocks.DUSK_BRAMBLE_FLOWER.get().m_49965_().m_61056_());

		for (BlockState state : emissive)
		{
			// Each state has its own model key, so a block with four states leads to four lookups
			// and four separate wrappers.
			ModelResourceLocation location = BlockModelShaper.m_110895_(state);
			BakedModel existing = event.getModels().get(location);

			// A missing key is logged and skipped, so no wrapper is ever built around a null
			// model.
			if (existing == null)
			{
				HITCMod.LOGGER.warn("Did not find the expected vanilla baked model(s) for " + state);
			}
			else if (existing instanceof EmissiveBakedModel)
			{
				// If this event runs again, the model already in the map is a wrapper; skipping it
				// prevents a wrapper nested inside another.
				HITCMod.LOGGER.warn("Tried to replace emissive model twice");
			}
			else
			{
				// The wrapper is built around the existing model and stored under the same key,
				// replacing the entry in the map the game goes on to use.
				EmissiveBakedModel model = new EmissiveBakedModel(existing);
				event.getModels().put(location, model);
			}
		}

		// Second pass with the same three-way check but a different wrapper class. Each loop's
		// duplicate check recognises only its own class, so a block listed in both lists would be
		// wrapped twice.
		List<BlockState> emissiveLayered = Lists.newArrayList();

		emissiveLayered.addAll(HITCBlocks.STARDUST_ORE.get().m_49965_().m_61056_());
		emissiveLayered.addAll(HITCBlocks.ZENITH_ASTER.get().m_49965_().m_61056_());
		emissiveLayered.addAll(HITCBlocks.POTTED_ZENITH_ASTER.get().m_49965_().m_61056_());
		emissiveLayered.addAll(HITCBlocks.DUSK_BRAMBLE_BERRY.get().m_49965_().m_61056_());

		for (BlockState state : emissiveLayered)
		{
			ModelResourceLocation location = BlockModelShaper.m_110895_(state);
			BakedModel existing = event.getModels().get(location);

			if (existing == null)
			{
				HITCMod.LOGGER.warn("Did not find the expected vanilla baked model(s) for " + state);
			}
			else if (existing instanceof EmissiveLayerBakedModel)
			{
				HITCMod.LOGGER.warn("Tried to replace emissive layered model twice");
			}
			else
			{
				// The layered wrapper takes the existing model in the same way and replaces it
				// under its key.
				EmissiveLayerBakedModel model = new EmissiveLayerBakedModel(existing);
				event.getModels().put(location, model);
			}
		}
	}

	/// @}

	/// @name Item Tooltips
	/// @{

	@SubscribeEvent
	public static void registerItemTooltips(RegisterClientTooltipComponentFactoriesEvent event)
	{
		// Pairs each tooltip data class with the constructor of its client renderer; Forge builds
		// the client component from the data whenever that tooltip is shown.
		event.register(CompassTooltip.class, ClientCompassTooltip::new);
		event.register(DustTooltip.class, ClientDustTooltip::new);
		event.register(DisbanderTooltip.class, ClientDisbanderTooltip::new);
	}

	/// @}

	/// @name Tile Entity Renderers
	/// @{

	@OnlyIn(Dist.CLIENT)
	private static void registerTileEntityRenderers()
	{
		// Registered into the vanilla block entity renderer table. Normal and trapped chests share
		// one renderer class, and the custom sign block entity reuses the vanilla SignRenderer.
		BlockEntityRenderers.m_173590_(HITCBlockEntities.CELESTIAL_GEM_BLOCK.get(), CelestialGemBlockRenderer::new);
		BlockEntityRenderers.m_173590_(HITCBlockEntities.HITC_SIGN.get(), SignRenderer::new);
		BlockEntityRenderers.m_173590_(HITCBlockEntities.COSMIC_CAMPFIRE.get(), CosmicCampfireRenderer::new);
		BlockEntityRenderers.m_173590_(HITCBlockEntities.HITC_CHEST.get(), HITCChestRenderer::new);
		BlockEntityRenderers.m_173590_(HITCBlockEntities.HITC_TRAPPED_CHEST.get(), HITCChestRenderer::new);

		// The stove renderer is registered here with no surrounding check, like the renderers
		// above.
		BlockEntityRenderers.m_173590_(HITCBlockEntities.METEORITE_STOVE.get(), MeteoriteStoveRenderer::new);
	}

	/// @}

	/// @name Block Colors
	/// @{

	@SubscribeEvent
	public static void blockColorLoad(RegisterColorHandlersEvent.Block event)
	{
		// Uses the biome grass colour at the block only when both world and position exist;
		// otherwise, as when drawn without a position, it falls back to GrassColor sampled at
		// (0.5, 1.0).
		event.register((bs, world, pos, index) -> {
			return world != null && pos != null ? BiomeColors.m_108793_(world, pos) : GrassColor.m_46415_(0.5D, 1.0D);
		}, HITCBlocks.FIDDLEHEAD.get(), HITCBlocks.POTTED_FIDDLEHEAD.get(), HITCBlocks.HORSETAIL.get(),
				HITCBlocks.POTTED_HORSETAIL.get(), HITCBlocks.SERPENTINE_GRASS.get());

		// Tint index 0 takes the biome grass colour and any other index takes the second
		// BiomeColors lookup. With no world or position, two fixed constants stand in, and
		// itemColorLoad returns the same pair for the item.
		event.register((bs, world, pos, index) -> {
			if (world != null && pos != null)
				return index == 0 ? BiomeColors.m_108793_(world, pos) : BiomeColors.m_108804_(world, pos);
			return index == 0 ? 1422693 : 15255953;
		}, HITCBlocks.BRUSH_GRASS.get());

		// Same two-index scheme as brush grass, but for a two-block plant whose halves must match.
		event.register((bs, world, pos, index) -> {
			// The upper half takes its tint from the block below
			if (pos != null && bs.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.UPPER)
			{
				pos = pos.m_7495_();
			}

			// After the shift, an upper half at y=65 samples y=64, so both halves always read the
			// same biome values; without a world or position the fixed pair is returned.
			if (world != null && pos != null)
				return index == 0 ? BiomeColors.m_108793_(world, pos) : BiomeColors.m_108804_(world, pos);
			return index == 0 ? 1422693 : 15255953;
		}, HITCBlocks.TALL_BRUSH_GRASS.get());

		event.register((bs, world, pos, index) -> {
			// A CLOSED ophisweed samples the position below it, like the upper half of the tall
			// grass.
			if (pos != null && bs.m_61143_(OphisweedBlock.STATE) == OphisweedBlock.OphisweedState.CLOSED)
			{
				pos = pos.m_7495_();
			}

			// The fallback reads the Serpentine Barrens biome from the Forge biome registry each
			// time it is taken, sampled at (0.5, 1.0), rather than using a fixed constant.
			return world != null && pos != null ? BiomeColors.m_108793_(world, pos) : ForgeRegistries.BIOMES.getValue(HITCBiomes.SERPENTINE_BARRENS.m_135782_()).m_47464_(0.5D, 1.0D);
		}, HITCBlocks.OPHISWEED.get());
	}

	/// @}

	/// @name Item Properties
	/// @{

	@OnlyIn(Dist.CLIENT)
	private static void registerItemProperties()
	{
		// The angle property reuses the vanilla compass needle logic, but the target position
		// comes from CaeruliteCompassItem.getPos. has_needle switches the model to 1 or 0 from the
		// stack alone.
		ItemProperties.register(HITCItems.CAERULITE_COMPASS.get(), HITCMod.prefix("angle"),
				new CompassItemPropertyFunction((level, itemStack, entity) -> ((CaeruliteCompassItem) HITCItems.CAERULITE_COMPASS.get()).getPos(level, itemStack, entity)));
		ItemProperties.register(HITCItems.CAERULITE_COMPASS.get(), HITCMod.prefix("has_needle"),
				(compass, level, entity, seed) -> CaeruliteCompassItem.hasNeedle(compass) ? 1 : 0);

		// Vallenite blocking is decided by the stack itself through isActive, so it can report 1
		// even with no entity, such as in an inventory slot.
		ItemProperties.register(HITCItems.VALLENITE_SHIELD.get(), HITCMod.prefix("blocking"),
				(shield, level, entity, seed) -> ValleniteShieldItem.isActive(shield) ? 1 : 0);

		// Scrap shield blocking depends only on the holding entity, so with a null entity, for
		// example in a GUI, it is always 0.
		ItemProperties.register(HITCItems.SCRAP_SHIELD.get(), HITCMod.prefix("blocking"),
				(shield, level, entity, seed) -> entity != null && entity.m_6117_() ? 1 : 0);

		// Reports 1 only while the entity is using an item and that item is this exact stack
		// instance. The check is by reference, so an equal knife in the other hand stays 0.
		ItemProperties.register(HITCItems.CELESTIAL_GEM_KNIFE.get(), HITCMod.prefix("throwing"),
				(stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1 : 0);
	}

	/// @}

	/// @name Item Colors
	/// @{

	@SubscribeEvent
	public static void itemColorLoad(RegisterColorHandlersEvent.Item event)
	{
		// Item colours get no world or position, so each of these handlers returns a fixed or
		// stack-derived value.
		event.register((stack, index) -> {
			return GrassColor.m_46415_(0.5D, 1.0D);
		}, (ItemLike) HITCBlocks.FIDDLEHEAD.get(), (ItemLike) HITCBlocks.HORSETAIL.get());

		// Serpentine grass and ophisweed items use the constant that the serpentine grass block
		// falls back to when it has no world.
		event.register((stack, index) -> {
			return 1422693;
		}, (ItemLike) HITCBlocks.SERPENTINE_GRASS.get(), (ItemLike) HITCBlocks.OPHISWEED.get());

		// Returns the same index-0 and other-index constants as the block handlers' fallback, so
		// both grass items match their placed look outside a world.
		event.register((stack, index) -> {
			return index == 0 ? 1422693 : 15255953;
		}, (ItemLike) HITCBlocks.BRUSH_GRASS.get(), (ItemLike) HITCBlocks.TALL_BRUSH_GRASS.get());

		event.register((stack, index) -> {
			// Layer 0 takes the candy's stored colour; other layers return 0xFFFFFF, which leaves
			// their texture untinted.
			return index == 0 ? ((DyeableCandyItem) HITCItems.STAR_CANDY.get()).getColor(stack) : 0xFFFFFF;
		}, (ItemLike) HITCItems.STAR_CANDY.get());

		// Rainbow Power
		event.register(new ItemColor()
		{
			// These static fields in an anonymous class belong to the class, not to a stack, so
			// every star-candies stack drawn in the same frame bucket shares one colour.
			static int color = 0;
			static long lastFrame = 0L;

			@Override
			public int m_92671_(ItemStack stack, int index)
			{
				return index == 0 ? getStackColor(stack) : 0xFFFFFF;
			}

			protected int getStackColor(ItemStack stack)
			{
				// Dividing by 1000 turns the millisecond clock into seconds, and the configured
				// framerate scales it. At framerate 10 and 12345 ms: 12.345 × 10 = 123.45,
				// truncated to frame 123, so the frame number changes ten times a second.
				long frame = (long) ((Util.m_137550_() / 1000D) * ((double) HITCClientConfig.get().aesthetic.starCandyFramerate.get()));

				// The colour is regenerated only when the frame number changes, so repeated calls
				// within one bucket reuse it.
				if (frame != lastFrame)
				{
					generateRandomColor(frame);
				}

				// The shared colour and the frame number are both passed on, so StarCandiesItem
				// decides how each stack combines them.
				return StarCandiesItem.getColor(stack, frame, color);
			}

			protected void generateRandomColor(long frame)
			{
				lastFrame = frame;
				// Seeding with the frame number makes the colour a pure function of the frame: the
				// same frame always gives the same colour.
				RandomSource random = RandomSource.m_216335_(frame);
				// The three channels always sum to 255. r is 0..254 and g is capped by what
				// remains, and blue gets the rest. Example: r=200 leaves 55; a draw of 120 is
				// capped to g=55, leaving blue 0. With r=50 and a draw of 30, blue is 175.
				int allowance = 255;
				int r = random.m_188503_(255);
				allowance -= r;
				int g = Math.min(random.m_188503_(255), allowance);
				allowance -= g;
				color = Mth.m_14159_(r, g, allowance);
			}
		}, (ItemLike) HITCItems.STAR_CANDIES.get());
	}

	/// @}

	/// @name Item Decorators
	/// @{

	@SubscribeEvent
	public static void registerItemDecorators(RegisterItemDecorationsEvent event)
	{
		// One decorator instance serves the shield; below, a single HeatBar instance is shared by
		// all five heat-using items.
		NovaShieldSpinBar shieldDecorator = new NovaShieldSpinBar();
		event.register(HITCItems.VALLENITE_SHIELD.get(), shieldDecorator);

		HeatBar heatDecorator = new HeatBar();
		event.register(HITCItems.SCRAPSHOT_CANNON.get(), heatDecorator);
		event.register(HITCItems.METEOR_MORTAR.get(), heatDecorator);
		event.register(HITCItems.PRONGSWORD.get(), heatDecorator);
		event.register(HITCItems.JETPACK.get(), heatDecorator);
		event.register(HITCItems.HADEAN_HAMMER.get(), heatDecorator);
	}

	/// @}

	/// @name GUI Overlays
	/// @{

	@SubscribeEvent
	public static void registerOverlays(RegisterGuiOverlaysEvent event)
	{
		// The heat overlay is inserted directly above the vanilla experience bar layer, under the
		// id heat_display.
		event.registerAbove(VanillaGuiOverlay.EXPERIENCE_BAR.id(), "heat_display", new HeatDisplay());
	}

	/// @}

	/// @name Entity Renderers
	/// @{

	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event)
	{
		// Each entity type is bound to a renderer factory that Forge calls with the renderer
		// context.
		event.registerEntityRenderer(HITCEntities.CELESTIZEN.get(), CelestizenRenderer::new);
		event.registerEntityRenderer(HITCEntities.GREATER_CELESTIZEN.get(), GreaterCelestizenRenderer::new);
		event.registerEntityRenderer(HITCEntities.BLOSSIE_BOAR.get(), BoarRenderer::new);
		event.registerEntityRenderer(HITCEntities.CAERULITE_SCRAP_GOLEM.get(), CaeruliteScrapGolemRenderer::new);
		event.registerEntityRenderer(HITCEntities.FALSE_PROPHET.get(), FalseProphetRenderer::new);
		event.registerEntityRenderer(HITCEntities.HEAT_DROP.get(), HeatDropRenderer::new);
		event.registerEntityRenderer(HITCEntities.DREAM_RIFT.get(), DreamRiftRenderer::new);
		// Floating items reuse the vanilla item entity renderer, so they are drawn like ordinary
		// dropped items.
		event.registerEntityRenderer(HITCEntities.FLOATING_ITEM.get(), ItemEntityRenderer::new);
		event.registerEntityRenderer(HITCEntities.HITC_PAINTING.get(), HITCPaintingRenderer::new);
		// Plain and chest boats share one renderer class, told apart only by the boolean flag.
		event.registerEntityRenderer(HITCEntities.HITC_BOAT.get(), (ctx) -> new HITCBoatRenderer(ctx, false));
		event.registerEntityRenderer(HITCEntities.HITC_CHEST_BOAT.get(), (ctx) -> new HITCBoatRenderer(ctx, true));
		event.registerEntityRenderer(HITCEntities.THUNDER_FIR_CONE.get(), ThunderFirConeEntityRenderer::new);
		event.registerEntityRenderer(HITCEntities.COSMIC_FIREBALL.get(), CosmicFireballRenderer::new);
		event.registerEntityRenderer(HITCEntities.DISCHARGE.get(), DischargeRenderer::new);
		event.registerEntityRenderer(HITCEntities.DISRUPTOR.get(), DisruptorRenderer::new);
		event.registerEntityRenderer(HITCEntities.DISBANDER.get(), DisbanderRenderer::new);

		// The thrown knife gets its own renderer, separate from the other entity renderers above.
		event.registerEntityRenderer(HITCEntities.CELESTIAL_GEM_KNIFE.get(), ThrownKnifeRenderer::new);
	}

	/// @}

	/// @name Layer Definitions
	/// @{

	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event)
	{
		// Binds each layer location to the function that builds its mesh; a renderer or model that
		// bakes one of these locations needs it registered here.
		event.registerLayerDefinition(ThunderFirConeModel.LAYER_LOCATION, ThunderFirConeModel::createBodyLayer);

		event.registerLayerDefinition(DisbanderModel.LAYER_LOCATION, DisbanderModel::createBodyLayer);

		// Entity models
		event.registerLayerDefinition(CelestizenModel.LAYER_LOCATION, CelestizenModel::createBodyLayer);
		event.registerLayerDefinition(CosmicFireballModel.LAYER_LOCATION, CosmicFireballModel::createBodyLayer);
		event.registerLayerDefinition(GreaterCelestizenModel.LAYER_LOCATION, GreaterCelestizenModel::createBodyLayer);
		event.registerLayerDefinition(BoarModel.LAYER_LOCATION, BoarModel::createBodyLayer);
		event.registerLayerDefinition(CaeruliteScrapGolemModel.LAYER_LOCATION, CaeruliteScrapGolemModel::createBodyLayer);
		event.registerLayerDefinition(FalseProphetModel.LAYER_LOCATION, FalseProphetModel::createBodyLayer);
		// The power layer's location is built with FalseProphetModel's mesh, so its geometry is
		// identical to the main model.
		event.registerLayerDefinition(FalseProphetPowerLayer.LAYER_LOCATION, FalseProphetModel::createBodyLayer);

		event.registerLayerDefinition(BaseKnifeModel.LAYER_LOCATION, BaseKnifeModel::createBodyLayer);

		// Item models
		event.registerLayerDefinition(ValleniteShieldModel.LAYER_LOCATION, ValleniteShieldModel::createBodyLayer);
		event.registerLayerDefinition(ProngswordModel.LAYER_LOCATION, ProngswordModel::createBodyLayer);
		event.registerLayerDefinition(ScrapshotCannonModel.LAYER_LOCATION, ScrapshotCannonModel::createBodyLayer);
		event.registerLayerDefinition(ScrapshotCannonDisruptorModel.LAYER_LOCATION, ScrapshotCannonDisruptorModel::createBodyLayer);
		event.registerLayerDefinition(ScrapShieldModel.LAYER_LOCATION, ScrapShieldModel::createBodyLayer);
		event.registerLayerDefinition(MeteorMortarModel.LAYER_LOCATION, MeteorMortarModel::createBodyLayer);
		// Both hammer locations use the same mesh builder; the stock and overclocked variants
		// differ only in their location.
		event.registerLayerDefinition(HadeanHammerModel.LOCATION_STOCK, HadeanHammerModel::createBodyLayer);
		event.registerLayerDefinition(HadeanHammerModel.LOCATION_OVERCLOCKED, HadeanHammerModel::createBodyLayer);

		// Armor models
		event.registerLayerDefinition(JetpackModel.LAYER_LOCATION, JetpackModel::createBodyLayer);

		// Particle models
		event.registerLayerDefinition(WillowWispModel.LAYER_LOCATION, WillowWispModel::createBodyLayer);

		// Boat models
		event.registerLayerDefinition(HITCBoatRenderer.createBoatModelName(HITCBoat.Type.BLOSSIE), BoatModel::m_246613_);
		// Each of the four boat types gets a plain and a chest layer, named by HITCBoatRenderer's
		// helpers and built from the vanilla boat and chest boat meshes.
		event.registerLayerDefinition(HITCBoatRenderer.createChestBoatModelName(HITCBoat.Type.BLOSSIE), ChestBoatModel::m_247175_);

		event.registerLayerDefinition(HITCBoatRenderer.createBoatModelName(HITCBoat.Type.WISP_WILLOW), BoatModel::m_246613_);
		event.registerLayerDefinition(HITCBoatRenderer.createChestBoatModelName(HITCBoat.Type.WISP_WILLOW), ChestBoatModel::m_247175_);

		event.registerLayerDefinition(HITCBoatRenderer.createBoatModelName(HITCBoat.Type.MIDNIGHT_MANGROVE), BoatModel::m_246613_);
		event.registerLayerDefinition(HITCBoatRenderer.createChestBoatModelName(HITCBoat.Type.MIDNIGHT_MANGROVE), ChestBoatModel::m_247175_);

		event.registerLayerDefinition(HITCBoatRenderer.createBoatModelName(HITCBoat.Type.THUNDER_FIR), BoatModel::m_246613_);
		event.registerLayerDefinition(HITCBoatRenderer.createChestBoatModelName(HITCBoat.Type.THUNDER_FIR), ChestBoatModel::m_247175_);

		// Helmet and duster shot meshes, registered after the boat pairs.
		event.registerLayerDefinition(HornedHelmetModel.LAYER_LOCATION, HornedHelmetModel::createBodyLayer);
		event.registerLayerDefinition(DusterShotModel.LAYER_LOCATION, DusterShotModel::createBodyLayer);
	}

	/// @}

	/// @name Particles
	/// @{

	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event)
	{
		// registerSpriteSet hands each provider the sprite set of its particle type. Several types
		// share a provider class: both embers use EmberParticle, and the three blossie colours use
		// BlossieProvider.
		event.registerSpriteSet(HITCParticleTypes.GLOWING_DUST.get(), GlowingDustParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.POLLEN.get(), PollenParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.METEOR_TRAIL.get(), MeteorTrailParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.DRIFTING_STAR.get(), WorldSpriteParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.SPARK.get(), SparkParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.DREAMY.get(), DreamyParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.COSMIC_EMBER.get(), EmberParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.NEBULOUS_EMBER.get(), EmberParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.NEBULOUS_BUBBLE.get(), NebulousBubble.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.ZAP.get(), ZapParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.ZAP_CRIT.get(), HITCParticleProviders.LightningCrit::new);
		event.registerSpriteSet(HITCParticleTypes.COSMIC_BURST.get(), CosmicBurstParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.COSMIC_EXPLOSION.get(), CosmicExplosionParticle.Provider::new);
		// The smash attack and the two purple particles reuse vanilla providers, so they look like
		// the vanilla particles but draw their own sprites.
		event.registerSpriteSet(HITCParticleTypes.SMASH_ATTACK.get(), AttackSweepParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.DISRUPTOR.get(), ChargingDisruptorParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.BLINDNESS_SPORES.get(), BlindnessSporesParticle.Provider::new);
		event.registerSpriteSet(HITCParticleTypes.YELLOW_BLOSSIE.get(), FallingLeafParticle.BlossieProvider::new);
		event.registerSpriteSet(HITCParticleTypes.GOLD_BLOSSIE.get(), FallingLeafParticle.BlossieProvider::new);
		event.registerSpriteSet(HITCParticleTypes.ORANGE_BLOSSIE.get(), FallingLeafParticle.BlossieProvider::new);
		event.registerSpriteSet(HITCParticleTypes.PURPLE_GLINT.get(), SuspendedTownParticle.HappyVillagerProvider::new);
		event.registerSpriteSet(HITCParticleTypes.PURPLE_COMPOSTER.get(), SuspendedTownParticle.ComposterFillProvider::new);
		// The cosmic flame is registered with a single-sprite provider instance, not a sprite-set
		// factory.
		event.registerSprite(HITCParticleTypes.COSMIC_FLAME.get(), new CosmicFlameParticle.Provider());
		// registerSpecial takes a ready provider that gets no sprite set from Forge, for particles
		// that draw themselves, such as with a model.
		event.registerSpecial(HITCParticleTypes.DUSTER_SHOT.get(), new DusterShotParticle.Provider());
		event.registerSpecial(HITCParticleTypes.COSMIC_EXPLOSION_EMITTER.get(), new CosmicExplosionSeedParticle.Provider());
		event.registerSpecial(HITCParticleTypes.WISP.get(), new WillowWispParticle.Provider());
	}

	/// @}

	/// @name Shaders
	/// @{

	public static boolean spawnEggsPack = false;

	@SubscribeEvent
	public static void onShadersReloaded(RegisterShadersEvent event)
	{
		// The custom render types rebuild their shaders first, then the holiday state is
		// refreshed.
		HITCRenderTypes.onShadersReloaded(event);

		HolidayManager.refresh();

		// spawnEggsPack is recomputed on every shader reload from the pack repository's current
		// ids, so it follows the spawn-eggs pack being turned on or off.
		spawnEggsPack = minecraft.m_91099_().m_10523_().contains(SPAWN_EGGS_PACK);
	}

	/// @}

	/// @name Energy Disruptor Sneak Mercy
	/// @{

	@SubscribeEvent
	public static void onConfigReload(final ModConfigEvent.Loading event)
	{
		handleConfigs(event.getConfig());
		mercySneakCountCached = (byte) ((int) HITCClientConfig.get().preferences.mercySneakCount.get());
		raiseArms = (boolean) HITCClientConfig.get().preferences.raiseArms.get();
	}

	@SubscribeEvent
	public static void onConfigReload(final ModConfigEvent.Reloading event)
	{
		ModConfig config = event.getConfig();
		// The config is captured in a local, and the handler is queued on the client's main thread
		// instead of running on the thread that fires the reload.
		minecraft.execute(() -> handleConfigs(config));
	}

	protected static void handleConfigs(ModConfig config)
	{
		// Only this mod's client config is handled; any other config leaves the preferences and
		// packs untouched.
		if (!config.getModId().equals("head_in_the_clouds")) return;

		if (config.getType() != ModConfig.Type.CLIENT) return;

		// Connected means a connection exists and the mod's packet channel is present on the
		// remote side, so servers without the mod never get the packet.
		boolean connected = minecraft.m_91403_() != null && HITCMod.PACKET_HANDLER.isRemotePresent(minecraft.m_91403_().m_104910_());

		if (connected)
		{
			CompoundTag preferences = new CompoundTag();
			byte newSneakCount = (byte) ((int) HITCClientConfig.get().preferences.mercySneakCount.get());
			boolean newRaiseArms = (boolean) HITCClientConfig.get().preferences.raiseArms.get();

			// Each field goes into the tag only if it changed. Example: a sneak count moving from
			// 8 to 5 with raise-arms unchanged gives a tag holding only M=5.
			if (mercySneakCountCached != newSneakCount)
			{
				mercySneakCountCached = newSneakCount;
				preferences.m_128344_("M", mercySneakCountCached);
			}

			// The flag is stored under key A, and the cache moves with it. While disconnected the
			// caches here stay stale, so the next connected reload sends anything changed in
			// between.
			if (raiseArms != newRaiseArms)
			{
				raiseArms = newRaiseArms;
				preferences.m_128379_("A", newRaiseArms);
			}

			// Only send the packet if something has actually been changed
			if (!preferences.m_128456_())
			{
				// The packet carries only the partial tag, so absent keys mean unchanged.
				HITCMod.PACKET_HANDLER.sendToServer(new PreferencesPacket(preferences));
			}
		}

		// Refresh resource packs
		PackRepository repo = minecraft.m_91099_();

		// The pack section always runs, whether or not a server connection exists.
		if (HITCClientConfig.isFoolsDay())
		{
			// We can go quick if the pack is already on
			if (repo.m_10523_().contains(FOOLS_DAY_PACK)) return;

			// The ids are copied into a new mutable set, and the repository is edited only through
			// that copy.
			Set<String> set = Sets.newHashSet(repo.m_10523_());

			// We are absent, add us
			if (!set.contains(FOOLS_DAY_PACK))
			{
				set.add(FOOLS_DAY_PACK);
				// Order matters: the edited set is handed to the repository before the two
				// follow-up calls that apply it.
				repo.m_10509_(set);
				repo.m_10506_();

				minecraft.m_91088_();
			}
		}
		else
		{
			// We can go quick if the pack is already off
			if (!repo.m_10523_().contains(FOOLS_DAY_PACK)) return;

			// Same copy-then-apply sequence as the add branch, this time removing the pack id.
			Set<String> set = Sets.newHashSet(repo.m_10523_());

			// We are present, remove us
			if (set.contains(FOOLS_DAY_PACK))
			{
				// After removal, the smaller set is passed back and the same two follow-up calls
				// apply it.
				set.remove(FOOLS_DAY_PACK);
				repo.m_10509_(set);
				repo.m_10506_();

				minecraft.m_91088_();
			}
		}
	}

	/// @}

	/// @name Render Stage
	/// @{

	@SubscribeEvent
	public static void onGameStageRegister(RenderLevelStageEvent.RegisterStageEvent event)
	{
		// This local shadows the static field but holds the same client instance.
		Minecraft minecraft = Minecraft.m_91087_();
		// The manager is created before it is registered as a reload listener, so getInstance
		// returns the initialised instance to the resource manager.
		HITCPaintingTextureManager.init(minecraft);
		((ReloadableResourceManager) minecraft.m_91098_()).m_7217_(HITCPaintingTextureManager.getInstance());
	}

	/// @}

	/// @name Dimension Rendering
	/// @{

	@SubscribeEvent
	public static void registerStratosEffects(RegisterDimensionSpecialEffectsEvent event)
	{
		// Binds the Stratos renderer to the mod-prefixed effect id stratos, which the dimension
		// uses to pick its sky rendering.
		event.register(HITCMod.prefix("stratos"), new StratosRenderer());
	}

	/// @}
}
