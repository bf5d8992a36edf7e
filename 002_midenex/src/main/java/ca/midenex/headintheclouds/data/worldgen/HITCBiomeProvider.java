/*
 * Registers twelve biomes into a data-generation bootstrap context, each built from shared
 * climate, color, sound and spawn helpers plus its own list of placed features. generate first
 * stores placed-feature and carver lookups from the context in two static fields. Then, for each
 * biome key, it chains a biome builder through effects, spawn settings and generation settings,
 * builds the biome and registers it. Every per-biome feature method starts from features(), which
 * reads those static lookups, so generate must set them before any feature method runs. The
 * feature methods append common groups through small helpers and all end with addLastFeatures
 * before building.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.init.worldgen.HITCBiomes;
import ca.midenex.headintheclouds.init.worldgen.HITCPlacedFeatures;
import ca.midenex.headintheclouds.registry.HITCMusics;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.AmbientAdditionsSettings;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.registries.RegistryObject;

/**
 * generate is its only public method; every other member is a private static helper or field used
 * while generate runs.
 */
public class HITCBiomeProvider {

    /**
     * Placed-feature lookup taken from the bootstrap context at the start of generate. features()
     * hands it to every generation-settings builder, so it stays null until generate has run, and
     * each later generate call replaces it.
     */
    private static HolderGetter<PlacedFeature> features;
    /**
     * Carver lookup paired with the feature lookup for the same builder constructor; no feature
     * method here adds a carver entry through it.
     */
    private static HolderGetter<ConfiguredWorldCarver<?>> carvers;

    /**
     * Registers each biome through the same chain: base climate, special effects, spawn settings,
     * generation settings, build, then registration under its HITCBiomes key. The chain also reads
     * entity, sound and particle registry objects, so it must run after those objects hold values.
     */
    public static void generate(BootstapContext<Biome> ctx) {

        // Both lookups are stored before the first biome is built because each per-biome feature
        // method, called inside the chains below, reads them through features(); building a biome
        // before this point would give its builder null lookups.
        features = ctx.m_255420_(Registries.f_256988_);
        // Second lookup, for configured carvers, stored alongside the feature lookup and read only
        // by features().
        carvers = ctx.m_255420_(Registries.f_257003_);

        // blossie woodland
        ctx.m_255272_(HITCBiomes.BLOSSIE_WOODLAND, base(0.5F, 0.5F).m_47603_(
                effects(0xb29f65, 0xff8d4d)
                    .m_48025_(additions(HITCSounds.AMBIENT_BLOSSIE_WOODLAND_ADDITIONS, 0.0006D))
                    .m_48021_(HITCMusics.BIOME_BLOSSIE_WOODLAND)
                    .m_48018_()
            )
            .m_47605_(spawners()
                .m_48376_(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(HITCEntities.BLOSSIE_BOAR.get(), 1, 2, 4))
                .m_48381_()
            )
            .m_47601_(blossieWoodlandFeatures())
            .m_47592_()
        );

        // old growth blossie woodland
        ctx.m_255272_(HITCBiomes.OLD_GROWTH_BLOSSIE_WOODLAND, base(0.5F, 0.5F).m_47603_(
                effects(0xb67a48, 0xff8d4d)
                    .m_48025_(additions(HITCSounds.AMBIENT_BLOSSIE_WOODLAND_ADDITIONS, 0.00012D))
                    .m_48021_(HITCMusics.BIOME_OLD_GROWTH_BLOSSIE_WOODLAND)
                    .m_48018_()
            )
            .m_47605_(spawners()
                .m_48376_(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(HITCEntities.BLOSSIE_BOAR.get(), 1, 2, 4))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(HITCEntities.FALSE_PROPHET.get(), 1, 1, 4))
                .m_48370_(HITCEntities.FALSE_PROPHET.get(), 0.6D, 0.25D)
                .m_48381_()
            )
            .m_47601_(oldGrowthBlossieWoodlandFeatures())
            .m_47592_()
        );

        // shield
        ctx.m_255272_(HITCBiomes.SHIELD, base(0.5F, 0.5F).m_47603_(
                effects(0x9fc225, 0x9fc225)
                    .m_48025_(additions(HITCSounds.AMBIENT_SHIELD_ADDITIONS, 0.0002D))
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(shieldFeatures())
            .m_47592_()
        );

        // willow wetland
        ctx.m_255272_(HITCBiomes.WILLOW_WETLAND, base(0.5F, 0.65F).m_47603_(
                effects(0x36a967, 0x36a967, 0x0b748a)
                    .m_48021_(HITCMusics.BIOME_WILLOW_WETLAND)
                    .m_48029_(particles(HITCParticleTypes.POLLEN, 0.00025F))
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(willowWetlandFeatures())
            .m_47592_()
        );

        // stone forest
        ctx.m_255272_(HITCBiomes.STONE_FOREST, base(0.4F, 0.6F).m_47603_(
                effects(0x429c38, 0x429c38)
                    .m_48025_(additions(HITCSounds.AMBIENT_STONE_FOREST_ADDITIONS, 0.0001F))
                    .m_48021_(HITCMusics.BIOME_STONE_FOREST)
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(stoneForestFeatures())
            .m_47592_()
        );

        // open skies
        ctx.m_255272_(HITCBiomes.OPEN_SKIES, base(0.5F, 0.5F).m_47603_(
                effects(0x5aa147, 0x448234)
                    .m_48021_(HITCMusics.BIOME_OPEN_SKIES)
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(openSkiesFeatures())
            .m_47592_()
        );

        // underskies
        ctx.m_255272_(HITCBiomes.UNDERSKIES, base(0.5F, 0.5F).m_47603_(
                effects(0x5aa147, 0x448234)
                    .m_48040_(0xc9e3ff)
                    .m_48019_(0xc9e3ff)
                    .m_48021_(HITCMusics.BIOME_UNDER_SKIES)
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(underSkiesFeatures())
            .m_47592_()
        );

        // midnight mire
        ctx.m_255272_(HITCBiomes.MIDNIGHT_MIRE, base(0.5F, 0.8F).m_47603_(
                effects(0x36a967, 0x36a967, 0x0c3444)
                    .m_48029_(particles(HITCParticleTypes.POLLEN, 0.001F))
                    .m_48021_(HITCMusics.BIOME_MIDNIGHT_MIRE)
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(midnightMireFeatures())
            .m_47592_()
        );

        // midnight crags
        ctx.m_255272_(HITCBiomes.MIDNIGHT_CRAGS, base(0.45F, 0.625F).m_47603_(
                effects(0x36a967, 0x36a967, 0x0c3444)
                    .m_48025_(additions(HITCSounds.AMBIENT_MIDNIGHT_CRAGS_ADDITIONS, 0.0001F))
                    .m_48029_(particles(HITCParticleTypes.POLLEN, 0.00025F))
                    .m_48021_(HITCMusics.BIOME_CRAGS)
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(midnightCragsFeatures())
            .m_47592_()
        );

        // debris drifts
        ctx.m_255272_(HITCBiomes.DEBRIS_DRIFTS, base(0.0F, 0.5F).m_47599_(Biome.TemperatureModifier.FROZEN).m_47603_(
                effects(0x87a873, 0x460077)
                    .m_48040_(0xa28aff)
                    .m_48019_(0xecbfff)
                    .m_48029_(particles(HITCParticleTypes.DRIFTING_STAR, 0.0001F))
                    .m_48021_(HITCMusics.BIOME_DEBRIS_DRIFTS)
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(debrisDriftsFeatures())
            .m_47592_()
        );

        // serpentine barrens
        ctx.m_255272_(HITCBiomes.SERPENTINE_BARRENS, base(0.5F, 0.2F).m_47603_(
                effects(0x15b565, 0xe8c991)
                    .m_48021_(HITCMusics.BIOME_SERPENTINE_BARRENS)
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(serpentineBarrensFeatures())
            .m_47592_()
        );

        // spark wilds
        ctx.m_255272_(HITCBiomes.SPARK_WILDS, base(0.5F, 1.0F).m_47603_(
                effects(0x476332, 0x3a5f1e, 0x6fa2b5)
                    .m_48040_(0xa5b3d2)
                    .m_48019_(0xa5b3d2)
                    .m_48021_(HITCMusics.BIOME_OLD_GROWTH_BLOSSIE_WOODLAND)
                    .m_48018_()
            )
            .m_47605_(spawners().m_48381_())
            .m_47601_(sparkWildsFeatures())
            .m_47592_()
        );

    }

    /**
     * Starts every biome with temperature modifier NONE and the given temperature and humidity.
     * Callers can still change the modifier afterwards: debris drifts calls base(0.0F, 0.5F) and
     * then sets FROZEN, and that later setter call replaces the NONE set here. Across the twelve
     * biomes, temperature runs from 0.0 to 0.5 and humidity from 0.2 to 1.0.
     */
    private static Biome.BiomeBuilder base(float temp, float humidity) {
        return new Biome.BiomeBuilder()
            .m_47599_(Biome.TemperatureModifier.NONE)
            .m_47609_(temp)
            .m_47611_(humidity);
    }

    /**
     * Fills a special-effects builder with the given grass and foliage colors and fixed defaults:
     * water 0x3f76e4 and three further colors 0x050533, 0x575fff and 0xc0d8ff. Underskies, debris
     * drifts and spark wilds call the last two setters again, and those later values replace these
     * defaults. Music, ambient additions and particles are left to callers, so shield, which sets
     * no music, keeps the builder's empty default.
     */
    private static BiomeSpecialEffects.Builder effects(int grass, int foliage) {
        return new BiomeSpecialEffects.Builder()
            .m_48043_(foliage)
            .m_48045_(grass)
            .m_48034_(0x3f76e4)
            .m_48037_(0x050533)
            .m_48040_(0x575fff)
            .m_48019_(0xc0d8ff);
    }

    /**
     * Same as the two-argument effects, but the caller supplies the water color in place of
     * 0x3f76e4. Willow wetland, midnight mire, midnight crags and spark wilds use this form. The
     * remaining defaults are repeated here, so both overloads need the same edit if they change.
     */
    private static BiomeSpecialEffects.Builder effects(int grass, int foliage, int water) {
        return new BiomeSpecialEffects.Builder()
            .m_48043_(foliage)
            .m_48045_(grass)
            .m_48034_(water)
            .m_48037_(0x050533)
            .m_48040_(0x575fff)
            .m_48019_(0xc0d8ff);
    }

    /**
     * Wraps a sound registry object and a per-tick chance into ambient-additions settings.
     * getHolder() yields an Optional, and orElseThrow raises NoSuchElementException when the sound
     * has no holder yet, so the sound must be registered before generate runs. Example: blossie
     * woodland's 0.0006 averages one play per about 1667 ticks, while old growth's 0.00012
     * averages one per about 8333. Stone forest and midnight crags pass 0.0001F, a float widened
     * to a double of about 9.99999975e-5, not exactly 1e-4.
     */
    private static AmbientAdditionsSettings additions(RegistryObject<SoundEvent> sound, double chance) {
        return new AmbientAdditionsSettings(sound.getHolder().orElseThrow(), chance);
    }

    /**
     * Builds ambient particle settings from a registered particle; get() needs the registry object
     * to hold a value, and the wildcard bound requires each particle entry to be a ParticleOptions
     * itself. Probabilities range from 0.0001 (drifting star in debris drifts) to 0.001 (pollen in
     * midnight mire), which is four times the 0.00025 used in willow wetland and midnight crags.
     */
    private static AmbientParticleSettings particles(RegistryObject<? extends ParticleOptions> particle, float probability) {
        return new AmbientParticleSettings(particle.get(), probability);
    }

    /**
     * Creates a fresh spawn builder for each biome; ten of the twelve biomes build it empty.
     * Blossie woodland's boar entry has weight 1 with groups of 2 to 4. Old growth adds a MONSTER
     * entry for the false prophet with weight 1 and groups of 1 to 4, plus a per-entity spawn cost
     * call with 0.6 and 0.25.
     */
    private static MobSpawnSettings.Builder spawners() {
        return new MobSpawnSettings.Builder();
    }

    /**
     * Creates a new generation-settings builder bound to the stored feature and carver lookups; it
     * is only valid after generate has set them. Each feature method calls it once, so no two
     * biomes share a builder.
     */
    private static BiomeGenerationSettings.Builder features() {
        return new BiomeGenerationSettings.Builder(features, carvers);
    }

    /**
     * Blossie woodland: the shared underground set, then trees, grass, pumpkins, the mushroom pair
     * and flowers in VEGETAL_DECORATION, and duff and leaf patches in TOP_LAYER_MODIFICATION.
     * Steps run in the game's fixed order whatever the call order, so only the order within one
     * step matters.
     */
    private static BiomeGenerationSettings blossieWoodlandFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addUndergroundFeatures(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.TREES_BLOSSIE_AND_WILLOW);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_GRASS_SPARSE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_PUMPKIN);
        // Placed between the pumpkin patch and the orchid flowers, so the comet cap and
        // nightshroom patches follow the trees, grass and pumpkins in this biome's vegetal list.
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_MORNING_ORCHID);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_FIDDLEHEAD);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_MYXOMYCETE);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.DISK_DUFF);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.LEAF_PATCH_BLOSSIE);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Old growth variant: FOREST_ROCK comes before the tall blossie trees, with an extra
     * myxomycete patch, fern bushes, and wisp patches after the leaf patch in the top layer. It
     * has no pumpkin or fiddlehead patch.
     */
    private static BiomeGenerationSettings oldGrowthBlossieWoodlandFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addUndergroundFeatures(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FOREST_ROCK);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.TREES_TALL_BLOSSIE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_GRASS_SPARSE);
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_MORNING_ORCHID);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_MYXOMYCETE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_MYXOMYCETE_EXTRA);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FERN_BUSH);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_FERN_BUSH);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.DISK_DUFF);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.LEAF_PATCH_BLOSSIE);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.PATCH_WISPS_BLOSSIE);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Shield: after the shared ores, ORE_CAERULITE_EXTRA adds a second caerulite entry in the same
     * step, and MOSS_PATCH goes in FLUID_SPRINGS, which runs before vegetal decoration. Trees use
     * the sparse blossie-and-willow entry, and FLOWERS_SHIELD comes before the mushroom pair.
     */
    private static BiomeGenerationSettings shieldFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addUndergroundFeatures(builder);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_CAERULITE_EXTRA);
        addFeature(builder, GenerationStep.Decoration.FLUID_SPRINGS, HITCPlacedFeatures.MOSS_PATCH);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.TREES_BLOSSIE_AND_WILLOW_SPARSE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_GRASS_SPARSE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_SHIELD);
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_MORNING_ORCHID);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_FIDDLEHEAD);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_MYXOMYCETE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_LICHEN_BLUE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_LICHEN_RED);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Willow wetland: silt and peat deposits follow the shared ores, BOG fills FLUID_SPRINGS, and
     * the vegetal list after the willow trees is mostly bog plants, with willow wisps in the top
     * layer.
     */
    private static BiomeGenerationSettings willowWetlandFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        // Added before addUndergroundFeatures so NIGHTSHALE_BLOBS heads the UNDERGROUND_ORES list,
        // ahead of stratostone and the metal ores; midnight mire and midnight crags keep the same
        // order.
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.NIGHTSHALE_BLOBS);
        addUndergroundFeatures(builder);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_CAERULITE_EXTRA);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_SILT);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.PEAT_DEPOSIT);
        addFeature(builder, GenerationStep.Decoration.FLUID_SPRINGS, HITCPlacedFeatures.BOG);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.TREES_WILLOW);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_GRASS_SPARSE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_PUMPKIN);
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_TALL_BOG_GRASS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_BOG_GRASS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_SHORT_BOG_GRASS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_REEDS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_REEDS_AND_CATTAILS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_HORSETAIL);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_MOON_LILY);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_OPHISWEED);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_TALL_GRASS_BOG);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.PATCH_WISPS_WILLOW);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Stone forest: the large spire is added before the regular one in LOCAL_MODIFICATIONS, a step
     * that comes before the ore and vegetal steps in the game's order. No tree or grass patch is
     * added, only ores, moss, mushrooms, flowers and lichens.
     */
    private static BiomeGenerationSettings stoneForestFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addLargeSpires(builder);
        addSpires(builder);
        addUndergroundFeatures(builder);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_CAERULITE_EXTRA);
        addFeature(builder, GenerationStep.Decoration.FLUID_SPRINGS, HITCPlacedFeatures.MOSS_PATCH);
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_MORNING_ORCHID);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_ZENITH_ASTER);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_LICHEN_BLUE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_LICHEN_RED);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Midnight mire: after the leading NIGHTSHALE_BLOBS and shared ores come silt, peat and
     * ORE_QUICKSILT. Trees are the midnight mangrove and willow mix, and the top layer ends with
     * mangrove leaf patches before addLastFeatures.
     */
    private static BiomeGenerationSettings midnightMireFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.NIGHTSHALE_BLOBS);
        addUndergroundFeatures(builder);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_SILT);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.PEAT_DEPOSIT);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_QUICKSILT);
        addFeature(builder, GenerationStep.Decoration.FLUID_SPRINGS, HITCPlacedFeatures.BOG);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.TREES_MIDNIGHT_MANGROVE_AND_WILLOW);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_GRASS_SPARSE);
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_MORNING_ORCHID);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_BOG_GRASS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_SHORT_BOG_GRASS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_REEDS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_REEDS_AND_CATTAILS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_HORSETAIL);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_MOON_LILY);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.LEAF_PATCH_MIDNIGHT_MANGROVE);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Midnight crags: addSpires comes first and puts STONE_SPIRE in LOCAL_MODIFICATIONS without
     * the large spire. FLUID_SPRINGS gets BOG and then MOSS_PATCH, and trees use the sparse
     * mangrove entry.
     */
    private static BiomeGenerationSettings midnightCragsFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addSpires(builder);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.NIGHTSHALE_BLOBS);
        addUndergroundFeatures(builder);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_SILT);
        addFeature(builder, GenerationStep.Decoration.FLUID_SPRINGS, HITCPlacedFeatures.BOG);
        addFeature(builder, GenerationStep.Decoration.FLUID_SPRINGS, HITCPlacedFeatures.MOSS_PATCH);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.TREES_MIDNIGHT_MANGROVE_SPARSE);
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_MORNING_ORCHID);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_BOG_GRASS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_SHORT_BOG_GRASS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_REEDS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_REEDS_AND_CATTAILS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_HORSETAIL);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_LICHEN_BLUE);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.LEAF_PATCH_MIDNIGHT_MANGROVE);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Serpentine barrens lists its ores itself rather than calling addUndergroundFeatures. It has
     * no ORE_COBBLED_STRATOSTONE, and STARDUST_CRYSTAL is placed in UNDERGROUND_ORES after
     * COARSE_IGNEOUS_STONE rather than in STRONGHOLDS. Vegetation is brush grass, ophisweed,
     * lichens and sparse asters, with no mushrooms.
     */
    private static BiomeGenerationSettings serpentineBarrensFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addFeature(builder, GenerationStep.Decoration.SURFACE_STRUCTURES, HITCPlacedFeatures.NEBULOUS_POOL_MONOLITH);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.COARSE_IGNEOUS_STONE);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.STARDUST_CRYSTAL);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_CAERULITE);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_STRATOS_IRON);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_STRATOS_COPPER);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_BRUSH_GRASS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_BRUSH_GRASS_TALL);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_OPHISWEED);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_LICHEN_PURPLE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_LICHEN_MIXED);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_ZENITH_ASTER_SPARSE);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Spark wilds: shared ores, then addSparseFeatures before the mushrooms, horsetail and fern
     * bushes; duff and blossie leaf patches fill the top layer.
     */
    private static BiomeGenerationSettings sparkWildsFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addUndergroundFeatures(builder);
        addSparseFeatures(builder);
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_HORSETAIL);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FERN_BUSH);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_FERN_BUSH);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.DISK_DUFF);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.LEAF_PATCH_BLOSSIE);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Debris drifts uses more steps than the other biomes. Comet ice spikes go in
     * UNDERGROUND_STRUCTURES, three entries in SURFACE_STRUCTURES, ORE_MIXED_DEBRIS ahead of the
     * shared ores, scrap in UNDERGROUND_DECORATION and dusk bramble in FLUID_SPRINGS.
     * PATCH_COMET_CAP is added directly rather than through addMushrooms, so there is no
     * nightshroom patch.
     */
    private static BiomeGenerationSettings debrisDriftsFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_STRUCTURES, HITCPlacedFeatures.COMET_ICE_SPIKE);
        addFeature(builder, GenerationStep.Decoration.SURFACE_STRUCTURES, HITCPlacedFeatures.NEBULOUS_POOL_DRIFTS);
        addFeature(builder, GenerationStep.Decoration.SURFACE_STRUCTURES, HITCPlacedFeatures.BOG_NEBULOUS);
        addFeature(builder, GenerationStep.Decoration.SURFACE_STRUCTURES, HITCPlacedFeatures.PATCH_POROUS_NEBULOUS);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_MIXED_DEBRIS);
        addUndergroundFeatures(builder);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_DECORATION, HITCPlacedFeatures.PATCH_SCRAP);
        addFeature(builder, GenerationStep.Decoration.FLUID_SPRINGS, HITCPlacedFeatures.DUSK_BRAMBLE);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_COMET_CAP);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_LICHEN_PURPLE_DRIFTS);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_ZENITH_ASTER);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_BRAMBLE_TANGLES);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_FALLEN_STAR_EXTRA);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Open skies: the sparse rock and grass pair, mushrooms and three flower entries;
     * FLOWERS_FALLEN_STAR_EXTRA here comes before the regular FLOWERS_FALLEN_STAR that
     * addLastFeatures adds.
     */
    private static BiomeGenerationSettings openSkiesFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addUndergroundFeatures(builder);
        addSparseFeatures(builder);
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_MORNING_ORCHID);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_ZENITH_ASTER);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_FALLEN_STAR_EXTRA);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Under skies matches open skies but has no FLOWERS_FALLEN_STAR_EXTRA.
     */
    private static BiomeGenerationSettings underSkiesFeatures() {
        BiomeGenerationSettings.Builder builder = features();
        addUndergroundFeatures(builder);
        addSparseFeatures(builder);
        addMushrooms(builder);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_MORNING_ORCHID);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_ZENITH_ASTER);
        addLastFeatures(builder);
        return builder.m_255380_();
    }

    /**
     * Appends the comet cap and neon nightshroom patches to VEGETAL_DECORATION at the caller's
     * current point in that list; ten of the twelve biomes call it.
     */
    private static BiomeGenerationSettings.Builder addMushrooms(BiomeGenerationSettings.Builder builder) {
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_COMET_CAP);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_NEON_NIGHTSHROOM);
        return builder;
    }

    /**
     * Adds the large stone spire to LOCAL_MODIFICATIONS; only stone forest calls it, before
     * addSpires.
     */
    private static BiomeGenerationSettings.Builder addLargeSpires(BiomeGenerationSettings.Builder builder) {
        addFeature(builder, GenerationStep.Decoration.LOCAL_MODIFICATIONS, HITCPlacedFeatures.STONE_SPIRE_LARGE);
        return builder;
    }

    /**
     * Adds the regular stone spire to LOCAL_MODIFICATIONS; stone forest and midnight crags call
     * it.
     */
    private static BiomeGenerationSettings.Builder addSpires(BiomeGenerationSettings.Builder builder) {
        addFeature(builder, GenerationStep.Decoration.LOCAL_MODIFICATIONS, HITCPlacedFeatures.STONE_SPIRE);
        return builder;
    }

    /**
     * Adds forest rock, then sparse grass, to VEGETAL_DECORATION. Open skies, under skies and
     * spark wilds call it right after the shared ores, so the rock comes first in their vegetal
     * lists.
     */
    private static BiomeGenerationSettings.Builder addSparseFeatures(BiomeGenerationSettings.Builder builder) {
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FOREST_ROCK);
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.PATCH_GRASS_SPARSE);
        return builder;
    }

    /**
     * Shared underground set used by eleven biomes: STARDUST_CRYSTAL in STRONGHOLDS, which the
     * game runs before UNDERGROUND_ORES, then cobbled stratostone, caerulite, iron and copper in
     * that order. ORE_CAERULITE_EXTRA, silt and peat are appended after it where biomes add them.
     */
    private static BiomeGenerationSettings.Builder addUndergroundFeatures(BiomeGenerationSettings.Builder builder) {
        addFeature(builder, GenerationStep.Decoration.STRONGHOLDS, HITCPlacedFeatures.STARDUST_CRYSTAL);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_COBBLED_STRATOSTONE);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_CAERULITE);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_STRATOS_IRON);
        addFeature(builder, GenerationStep.Decoration.UNDERGROUND_ORES, HITCPlacedFeatures.ORE_STRATOS_COPPER);
        return builder;
    }

    /**
     * Closing group that every feature method calls last. Fallen-star flowers end the
     * VEGETAL_DECORATION list, and FREEZE_TOP_LAYER, then OZONE, end TOP_LAYER_MODIFICATION, so
     * they run after any leaf, duff or wisp patches. Calling it earlier would let later additions
     * place after the freeze pass.
     */
    private static BiomeGenerationSettings.Builder addLastFeatures(BiomeGenerationSettings.Builder builder) {
        addFeature(builder, GenerationStep.Decoration.VEGETAL_DECORATION, HITCPlacedFeatures.FLOWERS_FALLEN_STAR);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.FREEZE_TOP_LAYER);
        addFeature(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, HITCPlacedFeatures.OZONE);
        return builder;
    }

    /**
     * The single point where a placed-feature key enters a builder; it is appended to the list for
     * its step and runs in list order within that step. The game also merges features shared
     * across biomes into one order per step and fails on contradictory orders, so keys reused in
     * several biomes, such as the mushroom pair and the shared ores, need the same relative order
     * everywhere.
     */
    private static BiomeGenerationSettings.Builder addFeature(BiomeGenerationSettings.Builder builder, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
        return builder.m_255155_(step, feature);
    }

}
