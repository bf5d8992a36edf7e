/*
 * Declares ResourceKeys for the mod's configured features: one public constant per feature, plus
 * four lists that regroup the blossie keys. Every key comes from register, which keeps no state of
 * its own. The string path passed in, not the field name, decides which entry a key names. All
 * fields are set once, in declaration order, when the class initializes, so a field can only use
 * fields declared above it.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class HITCConfiguredFeatures {
    /**
     * Pairs Registries.f_256911_ with the location HITCMod.prefix builds from name, and the return
     * type ties that registry to ConfiguredFeature<?, ?>. Two calls with the same name build keys
     * for the same entry, so every path here must differ to keep features apart. A throw from
     * prefix fails class initialization, and then every key in this class becomes unusable.
     */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> ResourceKey<ConfiguredFeature<?, ?>> register(String name) {
        return ResourceKey.m_135785_(Registries.f_256911_, HITCMod.prefix(name));
    }

    // #region Single-block plants

    //// Blossies
    // Blossie is a weird mid-height flower that can spread in a cloud below it.
    // Grows on dirt and moss blocks.
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_YELLOW = register("blossie_yellow");
    /**
     * Together with BLOSSIE_YELLOW, these nine keys form a three-by-three grid: yellow, gold and
     * orange, each in a plain, light and tall form. For example, gold and tall gives the path
     * blossie_gold_tall. The lists below regroup this grid.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_GOLD = register("blossie_gold");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_ORANGE = register("blossie_orange");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_YELLOW_LIGHT = register("blossie_yellow_light");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_GOLD_LIGHT = register("blossie_gold_light");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_ORANGE_LIGHT = register("blossie_orange_light");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_YELLOW_TALL = register("blossie_yellow_tall");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_GOLD_TALL = register("blossie_gold_tall");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_ORANGE_TALL = register("blossie_orange_tall");

    /**
     * BLOSSIES_SHORT holds the plain form of each colour, and each colour list holds only that
     * colour's light and tall forms, so no key appears in two lists. These lists must stay below
     * the fields they name. A simple-name reference to a static field above its declaration does
     * not compile, and List.of rejects null elements.
     */
    public static final List<ResourceKey<ConfiguredFeature<?, ?>>> BLOSSIES_SHORT = List.of(
            BLOSSIE_YELLOW,
            BLOSSIE_GOLD,
            BLOSSIE_ORANGE
    );
    /**
     * Each colour list has two entries, in the same order: light first, then tall.
     */
    public static final List<ResourceKey<ConfiguredFeature<?, ?>>> BLOSSIES_YELLOW = List.of(
            BLOSSIE_YELLOW_LIGHT,
            BLOSSIE_YELLOW_TALL
    );
    public static final List<ResourceKey<ConfiguredFeature<?, ?>>> BLOSSIES_GOLD = List.of(
            BLOSSIE_GOLD_LIGHT,
            BLOSSIE_GOLD_TALL
    );
    public static final List<ResourceKey<ConfiguredFeature<?, ?>>> BLOSSIES_ORANGE = List.of(
            BLOSSIE_ORANGE_LIGHT,
            BLOSSIE_ORANGE_TALL
    );

    //// Wisp Willows
    // Wisp willow is a plant that grows willow-like leaves down below itself, but has mostly branches above it.
    public static final ResourceKey<ConfiguredFeature<?, ?>> WISP_WILLOW = register("wisp_willow");
    /**
     * The miry and skeleton variants are keys separate from WISP_WILLOW; nothing here links them
     * except the shared stem in their paths.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> WISP_WILLOW_MIRY = register("wisp_willow_miry");
    public static final ResourceKey<ConfiguredFeature<?, ?>> WISP_WILLOW_SKELETON = register("wisp_willow_skeleton");

    //// Midnight mangrove

    public static final ResourceKey<ConfiguredFeature<?, ?>> MIDNIGHT_MANGROVE = register("midnight_mangrove");

    /**
     * THUNDER_FIR sits outside any sub-heading, and its path is thunder_fir.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> THUNDER_FIR = register("thunder_fir");

    /**
     * The _bonemeal suffix in the path is what separates these keys from BOG_GRASS and
     * PATCH_BRUSH_GRASS further down.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> BOG_GRASS_BONEMEAL = register("bog_grass_bonemeal");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BRUSH_GRASS_BONEMEAL = register("brush_grass_bonemeal");

    //// Lichen bonemeal (one block on top)
    public static final ResourceKey<ConfiguredFeature<?, ?>> LICHEN_BONEMEAL = register("lichen_bonemeal");
    /**
     * PURPLE_LICHEN_BONEMEAL follows the same _bonemeal pattern, but OZONE and
     * COARSE_IGNEOUS_STONE below it use plain paths. The heading above groups them without
     * changing their keys.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> PURPLE_LICHEN_BONEMEAL = register("purple_lichen_bonemeal");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OZONE = register("ozone");
    public static final ResourceKey<ConfiguredFeature<?, ?>> COARSE_IGNEOUS_STONE = register("coarse_igneous_stone");

    // #endregion

    // #region Rarer features

    public static final ResourceKey<ConfiguredFeature<?, ?>> COMET_ICE_SPIKE = register("comet_ice_spike");

    /**
     * BOG and BOG_NEBULOUS are two independent keys; the _nebulous path is not derived from bog.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> BOG = register("bog");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BOG_NEBULOUS = register("bog_nebulous");
    /**
     * STONE_SPIRE_LARGE is its own key, not a size setting on STONE_SPIRE.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> STONE_SPIRE = register("stone_spire");
    public static final ResourceKey<ConfiguredFeature<?, ?>> STONE_SPIRE_LARGE = register("stone_spire_large");

    // #endregion

    // #region Underground
    // Peat deposits are a 3x3x3 version of maidenhair moss
    public static final ResourceKey<ConfiguredFeature<?, ?>> PEAT_DEPOSIT = register("peat_deposit");
    /**
     * FOREST_ROCK is placed in the underground group, but only its path, forest_rock, matters to
     * the key.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> FOREST_ROCK = register("forest_rock");

    /**
     * STARDUST_CRYSTAL's path is stardust_crystal.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> STARDUST_CRYSTAL = register("stardust_crystal");

    /**
     * MOSS_PATCH is keyed moss_patch, which differs from the PATCH_ prefix order used by the
     * meta-placement keys.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> MOSS_PATCH = register("moss_patch");
    // #endregion

    // #region Specific features

    // Freezes the top layer of any exposed blocks with ice
    public static final ResourceKey<ConfiguredFeature<?, ?>> FREEZE_TOP_LAYER = register("freeze_top_layer");

    //// Willow stumps
    // Small stumps with decorations reused from the willow decorator
    public static final ResourceKey<ConfiguredFeature<?, ?>> WISP_WILLOW_STUMP = register("wisp_willow_stump");

    /**
     * DUSK_BRAMBLE is distinct from PATCH_BRAMBLE_TANGLES in the patch group below.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> DUSK_BRAMBLE = register("dusk_bramble");

    // #endregion

    // #region Miscellaneous and meta-placement features (ones that place patches/features)
    //// Leaf patches
    // miscellaneous patches for ground leaves
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_PATCH_BLOSSIE_YELLOW = register("leaf_cover_blossie_yellow");
    /**
     * The field names say LEAF_PATCH, but the paths say leaf_cover. For example,
     * LEAF_PATCH_BLOSSIE_GOLD names leaf_cover_blossie_gold, so lookups by string must use the
     * leaf_cover form. Renaming a field leaves its key unchanged; editing the string does not.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_PATCH_BLOSSIE_GOLD = register("leaf_cover_blossie_gold");
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_PATCH_BLOSSIE_ORANGE = register("leaf_cover_blossie_orange");
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_PATCH_MIDNIGHT_MANGROVE = register("leaf_cover_midnight_mangrove");
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_PATCH_WISP_WILLOW = register("leaf_cover_wisp_willow");

    /**
     * LEAF_PATCH_BLOSSIE has no colour in its path, so it is a separate entry from the three
     * coloured blossie leaf covers.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_PATCH_BLOSSIE = register("leaf_cover_blossie");

    //// Vegetation covers
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_VEGETATION_BLOSSIE_YELLOW = register("leaf_vegetation_blossie_yellow");
    /**
     * Unlike the leaf patches, the vegetation keys use paths that match their field names in lower
     * case.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_VEGETATION_BLOSSIE_GOLD = register("leaf_vegetation_blossie_gold");
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_VEGETATION_BLOSSIE_ORANGE = register("leaf_vegetation_blossie_orange");
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_VEGETATION_WISP_WILLOW = register("leaf_vegetation_wisp_willow");
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEAF_VEGETATION_MIDNIGHT_MANGROVE = register("leaf_vegetation_midnight_mangrove");

    /**
     * DISK_DUFF's path is disk_duff.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> DISK_DUFF = register("disk_duff");
    //// Grasses

    public static final ResourceKey<ConfiguredFeature<?, ?>> BOG_GRASS = register("bog_grass");
    /**
     * BOG_GRASS, TALL_BOG_GRASS and SHORT_BOG_GRASS each have a PATCH_ counterpart below. The
     * pairing exists only in the names.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> TALL_BOG_GRASS = register("tall_bog_grass");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SHORT_BOG_GRASS = register("short_bog_grass");

    /**
     * Each PATCH_ key here is a separate entry from the plain grass key above it, so editing one
     * path does not affect the other.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_BOG_GRASS = register("patch_bog_grass");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_TALL_BOG_GRASS = register("patch_tall_bog_grass");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_SHORT_BOG_GRASS = register("patch_short_bog_grass");

    //// Blossies

    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE = register("blossie");
    /**
     * These three uncoloured keys are separate from the coloured grid above. For example,
     * blossie_tall is a different path from blossie_yellow_tall.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_TALL = register("blossie_tall");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOSSIE_LIGHT = register("blossie_light");

    //// Others

    public static final ResourceKey<ConfiguredFeature<?, ?>> FERN_BUSH = register("fern_bush");

    /**
     * The four lichen patches cover blue, red, purple and a mixed entry, and each has its own
     * path.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_LICHEN_BLUE = register("patch_lichen_blue");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_LICHEN_RED = register("patch_lichen_red");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_LICHEN_MIXED = register("patch_lichen_mixed");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_LICHEN_PURPLE = register("patch_lichen_purple");
    /**
     * PATCH_FERN_BUSH and FERN_BUSH are two keys: fern_bush and patch_fern_bush.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_FERN_BUSH = register("patch_fern_bush");

    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_HORSETAIL = register("patch_horsetail");

    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_BRUSH_GRASS = register("patch_brush_grass");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_BRUSH_GRASS_TALL = register("patch_brush_grass_tall");
    /**
     * PATCH_TALL_GRASS_BOG is keyed patch_tall_grass_bog, a different path from
     * PATCH_TALL_BOG_GRASS above (patch_tall_bog_grass). Swapping the two strings would swap the
     * features they name.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_TALL_GRASS_BOG = register("patch_tall_grass_bog");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_MYXOMYCETE = register("patch_myxomycete");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_COMET_CAP = register("patch_comet_cap");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_NEON_NIGHTSHROOM = register("patch_neon_nightshroom");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_MOON_LILY = register("patch_moon_lily");
    /**
     * Both wisps keys spell "wisps" with an s, unlike the wisp_willow keys elsewhere.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_WISPS_WILLOW = register("patch_wisps_willow");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_WISPS_BLOSSIE = register("patch_wisps_blossie");

    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_FIDDLEHEAD = register("patch_fiddlehead");

    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_POROUS_NEBULOUS = register("patch_porous_nebulous");

    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_OPHISWEED = register("patch_ophisweed");
    /**
     * PATCH_REEDS_AND_CATTAILS and PATCH_REEDS are independent entries.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_REEDS_AND_CATTAILS = register("patch_reeds_and_cattails");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_REEDS = register("patch_reeds");

    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_PUMPKIN = register("patch_pumpkin");

    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_BRAMBLE_TANGLES = register("patch_bramble_tangles");

    /**
     * The two girder keys differ only in their material suffix. PATCH_SCRAP is a third, separate
     * key.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> SCRAP_GIRDER_IRON = register("scrap_girder_iron");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SCRAP_GIRDER_HADEAN = register("scrap_girder_hadean");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_SCRAP = register("patch_scrap");

    // #endregion

    // #region Flowers

    //// Flowers
    public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_FALLEN_STAR = register("flowers_fallen_star");
    /**
     * FLOWERS_ZENITH_ASTER_SPARSE is a key of its own, not a density option on
     * FLOWERS_ZENITH_ASTER.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_MORNING_ORCHID = register("flowers_morning_orchid");
    public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_ZENITH_ASTER = register("flowers_zenith_aster");
    public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_ZENITH_ASTER_SPARSE = register("flowers_zenith_aster_sparse");
    public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_SHIELD = register("flowers_shield");

    // #endregion

    // #region Trees and nebulous monoliths
    public static final ResourceKey<ConfiguredFeature<?, ?>> NEBULOUS_POOL = register("nebulous_pool");
    /**
     * NEBULOUS_POOL_MONOLITH is separate from NEBULOUS_POOL, though they share the nebulous_pool
     * stem.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> NEBULOUS_POOL_MONOLITH = register("nebulous_pool_monolith");

    /**
     * The tree keys each name a separate entry. Their mixed names, such as blossie_and_willow, are
     * only labels here.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_BLOSSIE_AND_WILLOW = register("trees_blossie_and_willow");
    public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_TALL_BLOSSIE = register("trees_tall_blossie");
    public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_MIDNIGHT_MANGROVE_AND_WILLOW = register("trees_midnight_mangrove_and_willow");
    public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_SPARSE_BLOSSIE_AND_WILLOW = register("trees_sparse_blossie_and_willow");
    public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_WILLOW = register("trees_willow");
    /**
     * TREES_WILLOW_STUMP (trees_willow_stump) differs from WISP_WILLOW_STUMP (wisp_willow_stump)
     * above.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_WILLOW_STUMP = register("trees_willow_stump");

    // #endregion

    // #region Ores

    public static final ResourceKey<ConfiguredFeature<?, ?>> ORE_SILT = register("ore_silt");
    /**
     * Each ore key names its own entry, and the path repeats the field name in lower case.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> ORE_CAERULITE = register("ore_caerulite");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ORE_STRATOS_IRON = register("ore_stratos_iron");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ORE_STRATOS_COPPER = register("ore_stratos_copper");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ORE_COBBLED_STRATOSTONE = register("ore_cobbled_stratostone");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ORE_QUICKSILT = register("ore_quicksilt");

    /**
     * The field name is plural, but the path is the singular nightshale_blob.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> NIGHTSHALE_BLOBS = register("nightshale_blob");

    /**
     * ORE_MIXED_DEBRIS's path is ore_mixed_debris.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> ORE_MIXED_DEBRIS = register("ore_mixed_debris");

    // #endregion
}
