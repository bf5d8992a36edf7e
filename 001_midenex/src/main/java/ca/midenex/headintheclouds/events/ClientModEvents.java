/*
 * Client-side mod-bus handlers that hook the mod's content into rendering. They cover block entity
 * and entity renderers, model layers, particle providers, block and item tints, item model
 * properties, emissive model wrapping, chest sprites and a custom dimension sky and fog. Forge
 * calls each static handler when its event fires, and the handlers share only the cached client
 * instance and the fools' day pack id. Config loading and reloading both end in handleConfigs,
 * which adds or removes a built-in resource pack and reloads resources. The reload path is first
 * deferred to the client thread.
 */
package ca.midenex.headintheclouds.events;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.model.block.EmissiveBakedModel;
import ca.midenex.headintheclouds.client.model.entity.BoarModel;
import ca.midenex.headintheclouds.client.model.entity.CelestizenModel;
import ca.midenex.headintheclouds.client.model.entity.CosmicFireballModel;
import ca.midenex.headintheclouds.client.model.entity.GreaterCelestizenModel;
import ca.midenex.headintheclouds.client.model.entity.HornedHelmetModel;
import ca.midenex.headintheclouds.client.model.entity.ThunderFirConeModel;
import ca.midenex.headintheclouds.client.model.entity.knife.BaseKnifeModel;
import ca.midenex.headintheclouds.client.model.item.ValleniteShieldModel;
import ca.midenex.headintheclouds.client.particle.CelestialBeamParticle;
import ca.midenex.headintheclouds.client.particle.CosmicEmberParticle;
import ca.midenex.headintheclouds.client.particle.CosmicFlameParticle;
import ca.midenex.headintheclouds.client.particle.DreamyParticle;
import ca.midenex.headintheclouds.client.particle.MeteorTrailParticle;
import ca.midenex.headintheclouds.client.particle.PollenParticle;
import ca.midenex.headintheclouds.client.particle.SparkParticle;
import ca.midenex.headintheclouds.client.particle.WorldSpriteParticle;
import ca.midenex.headintheclouds.client.renderer.block.entity.CelestialGemBlockRenderer;
import ca.midenex.headintheclouds.client.renderer.block.entity.CosmicCampfireRenderer;
import ca.midenex.headintheclouds.client.renderer.block.entity.HITCChestRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.BoarRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.CelestizenRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.CosmicFireballRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.GreaterCelestizenRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.HITCBoatRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.HITCPaintingRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.ThrownKnifeRenderer;
import ca.midenex.headintheclouds.client.renderer.entity.ThunderFirConeEntityRenderer;
import ca.midenex.headintheclouds.client.renderer.level.StratosRenderer;
import ca.midenex.headintheclouds.client.resources.HITCPaintingTextureManager;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.config.HolidayManager;
import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.registry.HITCPoses;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.registry.HITCWoodType;
import ca.midenex.headintheclouds.world.entity.HITCBoat;
import ca.midenex.headintheclouds.world.item.CaeruliteCompassItem;
import ca.midenex.headintheclouds.world.item.DyeableCandyItem;
import ca.midenex.headintheclouds.world.item.ValleniteShieldItem;

import com.google.common.collect.Sets;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.BoatModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.item.CompassItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GrassColor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterNamedRenderTypesEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.apache.commons.compress.utils.Lists;

/**
 * Dist.CLIENT keeps these subscriptions off dedicated servers, and Bus.MOD means the handlers
 * receive lifecycle and registration events rather than in-game events.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "head_in_the_clouds", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

  /**
   * Captured once when the class initializes; handleConfigs uses it for the pack repository, the
   * resource reload and the deferred reload task.
   */
  protected static final Minecraft minecraft = Minecraft.m_91087_();
  /**
   * Exact id that handleConfigs looks for, adds to, or removes from the repository's selected pack
   * ids; matching is plain string equality.
   */
  protected static final String FOOLS_DAY_PACK = "builtin/head_in_the_clouds/fools_day";

  @SubscribeEvent
  public static void clientSetup(FMLClientSetupEvent event) {
    // Queued work runs later on the main thread instead of in the parallel setup phase, so the
    // block entity renderers and item properties (maps shared with other mods), wood types and
    // poses are registered there.
    event.enqueueWork(() -> {
      registerTileEntityRenderers();
      registerItemProperties();
      // Each wood type is added to Sheets so that signs of that wood, drawn by the SignRenderer
      // registered above, can find their material.
      Sheets.addWoodType(HITCWoodType.BLOSSIE);
      Sheets.addWoodType(HITCWoodType.MIDNIGHT_MANGROVE);
      Sheets.addWoodType(HITCWoodType.THUNDER_FIR);
      Sheets.addWoodType(HITCWoodType.WISP_WILLOW);
      HITCPoses.init();
    });
  }

  /**
   * Runs after all models are baked. It replaces the model of every state of the listed blocks
   * with an EmissiveBakedModel that wraps the original, under the same key in the event's model
   * map.
   */
  @SubscribeEvent
  public static void onModelBake(final ModelEvent.BakingCompleted event) {
    // Every state of each block is collected, not just its default, so each variant gets wrapped;
    // a block with three states adds three entries.
    final List<BlockState> emissive = Lists.newArrayList();
    emissive.addAll(HITCBlocks.GLOWING_STARS.get().m_49965_().m_61056_());
    emissive.addAll(HITCBlocks.NIGHTSHROOM_BLOCK_SPOTTED.get().m_49965_()
        .m_61056_());
    emissive.addAll(HITCBlocks.NIGHTSHROOM_SLAB.get().m_49965_().m_61056_());
    emissive.addAll(HITCBlocks.SHELF_MUSHROOM.get().m_49965_().m_61056_());
    emissive.addAll(HITCBlocks.STARDUST_BLOCK.get().m_49965_().m_61056_());
    emissive.addAll(HITCBlocks.COMET_CAP.get().m_49965_().m_61056_());
    emissive.addAll(HITCBlocks.NEON_NIGHTSHROOM.get().m_49965_().m_61056_());
    emissive.addAll(HITCBlocks.MINI_NIGHTSHROOMS.get().m_49965_().m_61056_());

    for (BlockState state : emissive) {
      ModelResourceLocation location = BlockModelShaper.m_110895_(state);
      BakedModel existing = event.getModels().get(location);
      // A missing model is logged and skipped. An already-wrapped model is also skipped, so a
      // repeated state or a second pass over the same map never wraps a wrapper.
      if (existing == null) {
        HITCMod.LOGGER.warn("Did not find the expected vanilla baked model(s) for " + state);
      } else if (existing instanceof EmissiveBakedModel) {
        HITCMod.LOGGER.warn("Tried to replace emissive model twice");
      } else {
        EmissiveBakedModel model = new EmissiveBakedModel(existing);
        // Only the map is mutated while the separate state list is iterated, so replacing entries
        // during the loop is allowed.
        event.getModels().put(location, model);
      }
    }
  }

  @SubscribeEvent
  public static void registerNamedShaders(final RegisterNamedRenderTypesEvent event) {
  }

  /**
   * Called from the queued setup work; each call maps a block entity type to a constructor
   * reference that builds its renderer from the render context.
   */
  @OnlyIn(Dist.CLIENT)
  private static void registerTileEntityRenderers() {
    BlockEntityRenderers.m_173590_(HITCBlockEntities.CELESTIAL_GEM_BLOCK.get(),
        CelestialGemBlockRenderer::new);
    BlockEntityRenderers.m_173590_(HITCBlockEntities.HITC_SIGN.get(), SignRenderer::new);
    BlockEntityRenderers.m_173590_(HITCBlockEntities.COSMIC_CAMPFIRE.get(),
        CosmicCampfireRenderer::new);
    BlockEntityRenderers.m_173590_(HITCBlockEntities.HITC_CHEST.get(), HITCChestRenderer::new);
  }

  @SubscribeEvent
  public static void stitchTextures(final TextureStitchEvent.Pre event) {
    // Sprites are added only when the atlas being stitched has location Sheets.f_110740_. Every
    // texture in the nested VARIANTS map is added: two outer entries of three materials each add
    // six sprites.
    if (event.getAtlas().m_118330_() == Sheets.f_110740_) {
      HITCChestRenderer.VARIANTS.values()
          .forEach(v -> v.values().forEach(t -> event.addSprite(t.m_119203_())));
    }
  }

  @SubscribeEvent
  public static void blockColorLoad(final RegisterColorHandlersEvent.Block event) {
    // Uses the biome tint at the block's position when both world and position exist, otherwise
    // the fixed GrassColor value for 0.5 and 1.0. The tint index is ignored, so all tinted faces
    // get the same color.
    event.register((bs, world, pos, index) ->
            world != null && pos != null ? BiomeColors.m_108793_(world, pos) :
                GrassColor.m_46415_(0.5D, 1.0D),
        HITCBlocks.FIDDLEHEAD.get()
    );

    // The potted block needs its own registration even though the lambda is identical.
    event.register((bs, world, pos, index) ->
            world != null && pos != null ? BiomeColors.m_108793_(world, pos) :
                GrassColor.m_46415_(0.5D, 1.0D),
        HITCBlocks.POTTED_FIDDLEHEAD.get()
    );
  }

  /**
   * Each property feeds a float, keyed by the given id, to the item's model overrides; it runs
   * inside the queued setup work.
   */
  @OnlyIn(Dist.CLIENT)
  private static void registerItemProperties() {
    // The angle comes from the vanilla compass property function, with the target position
    // supplied by CaeruliteCompassItem.getPos; the cast is needed because the registry object is
    // typed as a plain item.
    ItemProperties.register(HITCItems.CAERULITE_COMPASS.get(),
        new ResourceLocation("head_in_the_clouds", "angle"),
        new CompassItemPropertyFunction((level, itemStack, entity) ->
            ((CaeruliteCompassItem)HITCItems.CAERULITE_COMPASS.get()).getPos(level, itemStack, entity)
        )
    );

    ItemProperties.register(HITCItems.CAERULITE_COMPASS.get(),
        new ResourceLocation("head_in_the_clouds", "has_needle"),
        (compass, level, entity, seed) -> {
          Optional<ItemStack> needle = CaeruliteCompassItem.getNeedle(compass);
          // Yields 0 when getNeedle returns nothing or when the contained stack's m_41619_ check
          // is true, otherwise 1.
          return needle.isEmpty() || needle.get().m_41619_() ? 0 : 1;
        }
    );

    ItemProperties.register(HITCItems.VALLENITE_SHIELD.get(),
        new ResourceLocation("head_in_the_clouds", "blocking"),
        (shield, level, entity, seed) -> ValleniteShieldItem.isActive(shield) ? 1.0F : 0.0F
    );

    ItemProperties.register(HITCItems.CELESTIAL_GEM_KNIFE.get(),
        new ResourceLocation("head_in_the_clouds", "throwing"),
        (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F
    );
  }

  @SubscribeEvent
  public static void itemColorLoad(final RegisterColorHandlersEvent.Item event) {
    // With no position available for an item, the fiddlehead always uses the fixed grass color
    // fallback.
    event.register((stack, index) -> GrassColor.m_46415_(0.5D, 1.0D),
        HITCBlocks.FIDDLEHEAD.get()
    );
    // Layer 0 takes the candy's dye color from DyeableCandyItem.getColor; every other layer gets
    // 0xFFFFFF, white, which leaves it untinted.
    event.register((stack, index) -> index == 0 ? ((DyeableCandyItem)HITCItems.STAR_CANDY.get()).getColor(stack) : 0xFFFFFF,
        HITCItems.STAR_CANDY.get()
    );
  }

  @SubscribeEvent
  public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
    event.registerEntityRenderer(HITCEntities.THUNDER_FIR_CONE.get(), ThunderFirConeEntityRenderer::new);
    event.registerEntityRenderer(HITCEntities.CELESTIZEN.get(), CelestizenRenderer::new);
    event.registerEntityRenderer(
        HITCEntities.COSMIC_FIREBALL.get(), CosmicFireballRenderer::new);
    event.registerEntityRenderer(
        HITCEntities.GREATER_CELESTIZEN.get(), GreaterCelestizenRenderer::new);
    event.registerEntityRenderer(HITCEntities.BLOSSIE_BOAR.get(), BoarRenderer::new);
    event.registerEntityRenderer(HITCEntities.FLOATING_ITEM.get(), ItemEntityRenderer::new);
    event.registerEntityRenderer(HITCEntities.HITC_PAINTING.get(), HITCPaintingRenderer::new);
    event.registerEntityRenderer(HITCEntities.CELESTIAL_GEM_KNIFE.get(), ThrownKnifeRenderer::new);
    // Plain and chest boats share one renderer class; the boolean argument selects the chest
    // variant, and the two layer definitions per wood type below exist to match it.
    event.registerEntityRenderer(HITCEntities.HITC_BOAT.get(), (context) -> new HITCBoatRenderer(context, false));
    event.registerEntityRenderer(HITCEntities.HITC_CHEST_BOAT.get(), (context) -> new HITCBoatRenderer(context, true));
  }

  @SubscribeEvent
  public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
    event.registerLayerDefinition(ThunderFirConeModel.LAYER_LOCATION,
        ThunderFirConeModel::createBodyLayer);
    event.registerLayerDefinition(CelestizenModel.LAYER_LOCATION, CelestizenModel::createBodyLayer);
    event.registerLayerDefinition(
        CosmicFireballModel.LAYER_LOCATION, CosmicFireballModel::createBodyLayer);
    event.registerLayerDefinition(
        GreaterCelestizenModel.LAYER_LOCATION, GreaterCelestizenModel::createBodyLayer);
    event.registerLayerDefinition(BoarModel.LAYER_LOCATION, BoarModel::createBodyLayer);
    event.registerLayerDefinition(BaseKnifeModel.LAYER_LOCATION, BaseKnifeModel::createBodyLayer);
    event.registerLayerDefinition(ValleniteShieldModel.LAYER_LOCATION, ValleniteShieldModel::createBodyLayer);
    // Each boat wood type needs a plain layer (false) and a chest layer (true) that pair with the
    // HITCBoatRenderer flag. A new HITCBoat.Type needs both lines, or its boat has no registered
    // model layer.
    event.registerLayerDefinition(HITCBoatRenderer.createBoatModelName(HITCBoat.Type.BLOSSIE), () -> BoatModel.m_233347_(false));
    event.registerLayerDefinition(HITCBoatRenderer.createChestBoatModelName(HITCBoat.Type.BLOSSIE), () -> BoatModel.m_233347_(true));
    event.registerLayerDefinition(HITCBoatRenderer.createBoatModelName(HITCBoat.Type.WISP_WILLOW), () -> BoatModel.m_233347_(false));
    event.registerLayerDefinition(HITCBoatRenderer.createChestBoatModelName(HITCBoat.Type.WISP_WILLOW), () -> BoatModel.m_233347_(true));
    event.registerLayerDefinition(HITCBoatRenderer.createBoatModelName(HITCBoat.Type.MIDNIGHT_MANGROVE), () -> BoatModel.m_233347_(false));
    event.registerLayerDefinition(HITCBoatRenderer.createChestBoatModelName(HITCBoat.Type.MIDNIGHT_MANGROVE), () -> BoatModel.m_233347_(true));
    event.registerLayerDefinition(HITCBoatRenderer.createBoatModelName(HITCBoat.Type.THUNDER_FIR), () -> BoatModel.m_233347_(false));
    event.registerLayerDefinition(HITCBoatRenderer.createChestBoatModelName(HITCBoat.Type.THUNDER_FIR), () -> BoatModel.m_233347_(true));
    event.registerLayerDefinition(HornedHelmetModel.LAYER_LOCATION, HornedHelmetModel::createBodyLayer);
  }

  @SubscribeEvent
  public static void registerParticles(RegisterParticleProvidersEvent event) {
    // Each particle type gets a provider factory; DRIFTING_STAR reuses the generic
    // WorldSpriteParticle provider instead of a dedicated class.
    event.register(HITCParticleTypes.POLLEN.get(), PollenParticle::provider);
    event.register(HITCParticleTypes.COSMIC_FLAME.get(), CosmicFlameParticle::provider);
    event.register(HITCParticleTypes.CELESTIAL_BEAM.get(), CelestialBeamParticle::provider);
    event.register(HITCParticleTypes.METEOR_TRAIL.get(), MeteorTrailParticle::provider);
    event.register(HITCParticleTypes.DRIFTING_STAR.get(), WorldSpriteParticle::provider);
    event.register(HITCParticleTypes.SPARK.get(), SparkParticle::provider);
    event.register(HITCParticleTypes.DREAMY.get(), DreamyParticle::provider);
    event.register(HITCParticleTypes.COSMIC_EMBER.get(), CosmicEmberParticle::provider);
  }

  @SubscribeEvent
  public static void onShadersReloaded(RegisterShadersEvent event) {
    // Shader registration fires again on resource reloads, so the mod's render types are rebuilt
    // here and HolidayManager is refreshed each time.
    HITCRenderTypes.onShadersReloaded(event);
    HolidayManager.refresh();
  }

  @SubscribeEvent
  public static void onConfigReload(ModConfigEvent.Loading event) {
    // Initial load is handled right away on whichever thread fires the event.
    handleConfigs(event.getConfig());
  }

  @SubscribeEvent
  public static void onConfigReload(ModConfigEvent.Reloading event) {
    // The config is captured before deferring, and handleConfigs then runs on the client thread
    // because it changes the pack selection and starts a resource reload.
    ModConfig config = event.getConfig();
    minecraft.execute(() -> handleConfigs(config));
  }

  // Selects or deselects the built-in fools' day pack to match the client config, then reloads resources.
  protected static void handleConfigs(ModConfig config) {
    // Both config events fire for every mod, so configs of other mods are ignored.
    if (!config.getModId().equals("head_in_the_clouds")) {
      return;
    }

    // Only the client config controls the pack; other config types of this mod fall through with
    // no effect.
    if (config.getType() == ModConfig.Type.CLIENT) {
      PackRepository repo = minecraft.m_91099_();
      if (!HITCClientConfig.isFoolsDay()) {
        // Early returns make the handler a no-op when the selection already matches the config, so
        // no reload is triggered. Example: with the flag on and the pack already selected, it
        // returns at the check in the else branch.
        if (!repo.m_10523_().contains(FOOLS_DAY_PACK)) {
          return;
        }
        // The current selection is copied into a new mutable set, edited, then handed back as the
        // whole new selection.
        Set<String> set = Sets.newHashSet(repo.m_10523_());
        if (!set.contains(FOOLS_DAY_PACK)) {
          return;
        }

        set.remove(FOOLS_DAY_PACK);
        repo.m_10509_(set);
      } else {
        if (repo.m_10523_().contains(FOOLS_DAY_PACK)) {
          return;
        }

        Set<String> set = Sets.newHashSet(repo.m_10523_());
        set.add(FOOLS_DAY_PACK);
        // Example: a selection of {vanilla, mod} becomes {vanilla, mod, fools day pack}, and the
        // lines after the branches then apply it.
        repo.m_10509_(set);
      }
      // Reached only when the selection actually changed; the repository is refreshed, then the
      // client reloads resources so the pack's contents take effect.
      repo.m_10506_();
      minecraft.m_91088_();
    }
  }

  @SubscribeEvent
  public static void onGameStageRegister(RenderLevelStageEvent.RegisterStageEvent event) {
    // A local client reference, shadowing the field, initializes the painting texture manager and
    // registers it as a reload listener. The cast assumes the client's resource manager is a
    // ReloadableResourceManager.
    Minecraft minecraft = Minecraft.m_91087_();
    HITCPaintingTextureManager.init(minecraft);
    ((ReloadableResourceManager) minecraft.m_91098_())
        .m_7217_(HITCPaintingTextureManager.getInstance());
  }

  @SubscribeEvent
  public static void registerStratosEffects(RegisterDimensionSpecialEffectsEvent event) {
    // Per the constructor's parameters: cloud level -4.0, no ground flag, normal sky type, and
    // both lighting flags off. The overrides below replace fog color, thick fog, sky and cloud
    // rendering.
    DimensionSpecialEffects stratos_effects = new DimensionSpecialEffects(-4.0f, false, DimensionSpecialEffects.SkyType.NORMAL, false, false) {
      @Override
      public Vec3 m_5927_(Vec3 pFogColor, float pBrightness) {
        // Each channel is scaled by brightness b: red and green by b*0.94+0.06, blue by
        // b*0.91+0.09. At b=0 the fog keeps 6%, 6% and 9%; at b=0.5 the factors are 0.53, 0.53 and
        // 0.545; at b=1 the color is unchanged.
        return pFogColor.m_82542_(pBrightness * 0.94 + 0.06, pBrightness * 0.94 + 0.06, pBrightness * 0.91 + 0.09);
      }

      @Override
      public boolean m_5781_(int x, int y) {
        // Returns false for every position, so thick fog never applies in this dimension.
        return false;
      }

      @Override
      public boolean renderSky(ClientLevel level, int ticks, float partialTick, PoseStack poseStack, Camera camera, Matrix4f projectionMatrix, boolean isFoggy, Runnable setupFog)
      {
        // StratosRenderer draws the sky, and its return value is passed back to Forge, which
        // decides whether vanilla sky rendering still runs.
        return StratosRenderer.renderSky(level, ticks, partialTick, poseStack, camera, projectionMatrix, isFoggy, setupFog);
      }

      @Override
      public boolean renderClouds(ClientLevel level, int ticks, float partialTick, PoseStack poseStack, double camX, double camY, double camZ, Matrix4f projectionMatrix)
      {
        boolean flag = false;
        // Four cloud layers, indices 0 to 3, are each rendered even after an earlier layer
        // succeeds. The result is true if any layer reports drawing, which takes the place of
        // vanilla clouds.
        for(int l = 0; l < 4; l++)
        {
          if(StratosRenderer.renderClouds(level, ticks, partialTick, poseStack, camX, camY, camZ, projectionMatrix, l))
          {
            flag = true;
          }
        }
        return flag;
      }

      @Override
      public void adjustLightmapColors(ClientLevel level, float partialTicks, float skyDarken, float blockLight, float skyLight, int pixelX, int pixelY, Vector3f colors) {
        // Lightmap colors are left exactly as the base class computes them.
        super.adjustLightmapColors(level, partialTicks, skyDarken, blockLight, skyLight, pixelX, pixelY, colors);
      }
    };


    new StratosRenderer();

    // Registered under head_in_the_clouds:stratos, the effects id a dimension type must name to
    // use this sky, fog and cloud behaviour.
    event.register(new ResourceLocation("head_in_the_clouds", "stratos"), stratos_effects);



  }
}
