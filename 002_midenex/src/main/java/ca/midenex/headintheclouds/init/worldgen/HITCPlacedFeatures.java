/*
 * Defines ResourceKey constants for placed features; each key is built once, in field order, when
 * the class first loads, and nothing here builds the placed features themselves. Most keys reuse
 * the m_135782_ value of the matching configured-feature key in HITCConfiguredFeatures, so reading
 * those fields loads that class first. A few keys come from a bare string passed through
 * HITCMod.prefix instead. Variant keys pass '_unchecked', '_extra' or '_sparse' to m_266382_ on
 * the configured key's m_135782_ value, which lets one configured feature back several distinct
 * placed keys.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class HITCPlacedFeatures {

    /**
     * Each of these takes the m_135782_ value of the same-named HITCConfiguredFeatures key
     * unchanged, so renaming a configured key renames this placed key too; if that field were null
     * at this point, the call on it would throw during static initialization.
     */
    public static final ResourceKey<PlacedFeature> BOG_GRASS_BONEMEAL = register(HITCConfiguredFeatures.BOG_GRASS_BONEMEAL);
    public static final ResourceKey<PlacedFeature> BRUSH_GRASS_BONEMEAL = register(HITCConfiguredFeatures.BRUSH_GRASS_BONEMEAL);
    public static final ResourceKey<PlacedFeature> LICHEN_BONEMEAL = register(HITCConfiguredFeatures.LICHEN_BONEMEAL);
    public static final ResourceKey<PlacedFeature> PURPLE_LICHEN_BONEMEAL = register(HITCConfiguredFeatures.PURPLE_LICHEN_BONEMEAL);
    public static final ResourceKey<PlacedFeature> SCRAP_GIRDER_HADEAN = register(HITCConfiguredFeatures.SCRAP_GIRDER_HADEAN);
    public static final ResourceKey<PlacedFeature> SCRAP_GIRDER_IRON = register(HITCConfiguredFeatures.SCRAP_GIRDER_IRON);
    public static final ResourceKey<PlacedFeature> OZONE = register(HITCConfiguredFeatures.OZONE);

    /**
     * These tree keys reference no configured key; they come from the literal names through
     * HITCMod.prefix, so each string must match the placed-feature entry it is meant to name.
     */
    public static final ResourceKey<PlacedFeature> BLOSSIE =  register("blossie");
    public static final ResourceKey<PlacedFeature> BLOSSIE_LIGHT =  register("blossie_light");
    public static final ResourceKey<PlacedFeature> BLOSSIE_TALL =  register("blossie_tall");
    public static final ResourceKey<PlacedFeature> WISP_WILLOW =  register("wisp_willow");
    public static final ResourceKey<PlacedFeature> WISP_WILLOW_MIRY =  register("wisp_willow_miry");
    public static final ResourceKey<PlacedFeature> WISP_WILLOW_STUMP =  register("wisp_willow_stump");
    /**
     * MIDNIGHT_MANGROVE is string-built here, while TREES_MIDNIGHT_MANGROVE_SPARSE below starts
     * from the configured HITCConfiguredFeatures.MIDNIGHT_MANGROVE key instead.
     */
    public static final ResourceKey<PlacedFeature> MIDNIGHT_MANGROVE =  register("midnight_mangrove");
    public static final ResourceKey<PlacedFeature> THUNDER_FIR =  register("thunder_fir");

    public static final ResourceKey<PlacedFeature> PATCH_BOG_GRASS = register(HITCConfiguredFeatures.PATCH_BOG_GRASS);
    public static final ResourceKey<PlacedFeature> PATCH_SHORT_BOG_GRASS = register(HITCConfiguredFeatures.PATCH_SHORT_BOG_GRASS);
    public static final ResourceKey<PlacedFeature> PATCH_TALL_BOG_GRASS = register(HITCConfiguredFeatures.PATCH_TALL_BOG_GRASS);
    public static final ResourceKey<PlacedFeature> PATCH_LICHEN_BLUE = register(HITCConfiguredFeatures.PATCH_LICHEN_BLUE);
    public static final ResourceKey<PlacedFeature> PATCH_LICHEN_RED = register(HITCConfiguredFeatures.PATCH_LICHEN_RED);
    public static final ResourceKey<PlacedFeature> PATCH_LICHEN_MIXED = register(HITCConfiguredFeatures.PATCH_LICHEN_MIXED);
    public static final ResourceKey<PlacedFeature> PATCH_LICHEN_PURPLE = register(HITCConfiguredFeatures.PATCH_LICHEN_PURPLE);
    /**
     * The only string-built key in this patch group; the keys around it all follow a configured
     * key.
     */
    public static final ResourceKey<PlacedFeature> PATCH_LICHEN_PURPLE_DRIFTS = register("patch_lichen_purple_drifts");
    public static final ResourceKey<PlacedFeature> PATCH_HORSETAIL = register(HITCConfiguredFeatures.PATCH_HORSETAIL);
    public static final ResourceKey<PlacedFeature> PATCH_FIDDLEHEAD = register(HITCConfiguredFeatures.PATCH_FIDDLEHEAD);
    public static final ResourceKey<PlacedFeature> PATCH_MYXOMYCETE = register(HITCConfiguredFeatures.PATCH_MYXOMYCETE);
    /**
     * Same configured source as PATCH_MYXOMYCETE; only the '_extra' string given to m_266382_
     * tells the two keys apart.
     */
    public static final ResourceKey<PlacedFeature> PATCH_MYXOMYCETE_EXTRA = registerExtra(HITCConfiguredFeatures.PATCH_MYXOMYCETE);
    public static final ResourceKey<PlacedFeature> PATCH_OPHISWEED = register(HITCConfiguredFeatures.PATCH_OPHISWEED);
    public static final ResourceKey<PlacedFeature> PATCH_PUMPKIN = register(HITCConfiguredFeatures.PATCH_PUMPKIN);
    public static final ResourceKey<PlacedFeature> PATCH_TALL_GRASS_BOG = register(HITCConfiguredFeatures.PATCH_TALL_GRASS_BOG);
    public static final ResourceKey<PlacedFeature> PATCH_MOON_LILY = register(HITCConfiguredFeatures.PATCH_MOON_LILY);
    public static final ResourceKey<PlacedFeature> PATCH_REEDS = register(HITCConfiguredFeatures.PATCH_REEDS);
    public static final ResourceKey<PlacedFeature> PATCH_BRUSH_GRASS = register(HITCConfiguredFeatures.PATCH_BRUSH_GRASS);
    public static final ResourceKey<PlacedFeature> PATCH_BRUSH_GRASS_TALL = register(HITCConfiguredFeatures.PATCH_BRUSH_GRASS_TALL);
    public static final ResourceKey<PlacedFeature> PATCH_COMET_CAP = register(HITCConfiguredFeatures.PATCH_COMET_CAP);
    public static final ResourceKey<PlacedFeature> PATCH_NEON_NIGHTSHROOM = register(HITCConfiguredFeatures.PATCH_NEON_NIGHTSHROOM);
    public static final ResourceKey<PlacedFeature> PATCH_FERN_BUSH = register(HITCConfiguredFeatures.PATCH_FERN_BUSH);
    public static final ResourceKey<PlacedFeature> PATCH_REEDS_AND_CATTAILS = register(HITCConfiguredFeatures.PATCH_REEDS_AND_CATTAILS);
    public static final ResourceKey<PlacedFeature> PATCH_WISPS_BLOSSIE = register(HITCConfiguredFeatures.PATCH_WISPS_BLOSSIE);
    public static final ResourceKey<PlacedFeature> PATCH_WISPS_WILLOW = register(HITCConfiguredFeatures.PATCH_WISPS_WILLOW);

    /**
     * String-built like PATCH_LICHEN_PURPLE_DRIFTS, with no configured counterpart referenced in
     * this class.
     */
    public static final ResourceKey<PlacedFeature> PATCH_GRASS_SPARSE =  register("patch_grass_sparse");
    public static final ResourceKey<PlacedFeature> PATCH_BRAMBLE_TANGLES = register(HITCConfiguredFeatures.PATCH_BRAMBLE_TANGLES);

    /**
     * Unchecked keys pair with the plain keys above over the same configured key: PATCH_BOG_GRASS
     * and PATCH_UNCHECKED_BOG_GRASS both start from HITCConfiguredFeatures.PATCH_BOG_GRASS and
     * differ only by the '_unchecked' string.
     */
    public static final ResourceKey<PlacedFeature> PATCH_UNCHECKED_BOG_GRASS = registerUnchecked(HITCConfiguredFeatures.PATCH_BOG_GRASS);
    public static final ResourceKey<PlacedFeature> PATCH_UNCHECKED_PUMPKIN = registerUnchecked(HITCConfiguredFeatures.PATCH_PUMPKIN);
    public static final ResourceKey<PlacedFeature> PATCH_UNCHECKED_TALL_GRASS_BOG = registerUnchecked(HITCConfiguredFeatures.PATCH_TALL_GRASS_BOG);
    public static final ResourceKey<PlacedFeature> PATCH_UNCHECKED_BRUSH_GRASS = registerUnchecked(HITCConfiguredFeatures.PATCH_BRUSH_GRASS);
    public static final ResourceKey<PlacedFeature> PATCH_UNCHECKED_OPHISWEED = registerUnchecked(HITCConfiguredFeatures.PATCH_OPHISWEED);
    /**
     * FERN_BUSH and PATCH_FERN_BUSH come from two separate configured keys, not from one key plus
     * a variant string.
     */
    public static final ResourceKey<PlacedFeature> FERN_BUSH = register(HITCConfiguredFeatures.FERN_BUSH);

    /**
     * Both pool keys are string-built through HITCMod.prefix.
     */
    public static final ResourceKey<PlacedFeature> NEBULOUS_POOL_DRIFTS = register("nebulous_pool_drifts");
    public static final ResourceKey<PlacedFeature> NEBULOUS_POOL_MONOLITH = register("nebulous_pool_monolith");

    public static final ResourceKey<PlacedFeature> DUSK_BRAMBLE = register(HITCConfiguredFeatures.DUSK_BRAMBLE);
    public static final ResourceKey<PlacedFeature> STARDUST_CRYSTAL = register(HITCConfiguredFeatures.STARDUST_CRYSTAL);

    public static final ResourceKey<PlacedFeature> BOG = register(HITCConfiguredFeatures.BOG);
    /**
     * Shares HITCConfiguredFeatures.BOG with BOG; the '_sparse' string passed to m_266382_ is the
     * only difference between the two keys.
     */
    public static final ResourceKey<PlacedFeature> BOG_SPARSE = registerSparse(HITCConfiguredFeatures.BOG);

    public static final ResourceKey<PlacedFeature> BOG_NEBULOUS = register(HITCConfiguredFeatures.BOG_NEBULOUS);

    public static final ResourceKey<PlacedFeature> FLOWERS_ZENITH_ASTER = register(HITCConfiguredFeatures.FLOWERS_ZENITH_ASTER);
    /**
     * Unlike the keys made with registerSparse, this one comes from its own configured key through
     * plain register, so no variant string is involved.
     */
    public static final ResourceKey<PlacedFeature> FLOWERS_ZENITH_ASTER_SPARSE = register(HITCConfiguredFeatures.FLOWERS_ZENITH_ASTER_SPARSE);
    public static final ResourceKey<PlacedFeature> FLOWERS_MORNING_ORCHID = register(HITCConfiguredFeatures.FLOWERS_MORNING_ORCHID);
    public static final ResourceKey<PlacedFeature> FLOWERS_FALLEN_STAR = register(HITCConfiguredFeatures.FLOWERS_FALLEN_STAR);
    /**
     * A second key over the FLOWERS_FALLEN_STAR configured feature, set apart by '_extra'.
     */
    public static final ResourceKey<PlacedFeature> FLOWERS_FALLEN_STAR_EXTRA = registerExtra(HITCConfiguredFeatures.FLOWERS_FALLEN_STAR);

    public static final ResourceKey<PlacedFeature> FLOWERS_SHIELD = register(HITCConfiguredFeatures.FLOWERS_SHIELD);
    /**
     * Each unchecked flower key mirrors a plain FLOWERS_ key above over the same configured
     * source.
     */
    public static final ResourceKey<PlacedFeature> FLOWERS_UNCHECKED_MORNING_ORCHID = registerUnchecked(HITCConfiguredFeatures.FLOWERS_MORNING_ORCHID);
    public static final ResourceKey<PlacedFeature> FLOWERS_UNCHECKED_ZENITH_ASTER = registerUnchecked(HITCConfiguredFeatures.FLOWERS_ZENITH_ASTER);
    public static final ResourceKey<PlacedFeature> FLOWERS_UNCHECKED_SHIELD = registerUnchecked(HITCConfiguredFeatures.FLOWERS_SHIELD);

    public static final ResourceKey<PlacedFeature> ORE_CAERULITE = register(HITCConfiguredFeatures.ORE_CAERULITE);
    /**
     * ORE_CAERULITE and this key share one configured source and are split only by '_extra'.
     */
    public static final ResourceKey<PlacedFeature> ORE_CAERULITE_EXTRA = registerExtra(HITCConfiguredFeatures.ORE_CAERULITE);
    public static final ResourceKey<PlacedFeature> ORE_COBBLED_STRATOSTONE = register(HITCConfiguredFeatures.ORE_COBBLED_STRATOSTONE);
    public static final ResourceKey<PlacedFeature> ORE_MIXED_DEBRIS = register(HITCConfiguredFeatures.ORE_MIXED_DEBRIS);
    public static final ResourceKey<PlacedFeature> ORE_STRATOS_IRON = register(HITCConfiguredFeatures.ORE_STRATOS_IRON);
    public static final ResourceKey<PlacedFeature> ORE_STRATOS_COPPER = register(HITCConfiguredFeatures.ORE_STRATOS_COPPER);
    public static final ResourceKey<PlacedFeature> ORE_SILT = register(HITCConfiguredFeatures.ORE_SILT);
    public static final ResourceKey<PlacedFeature> ORE_QUICKSILT = register(HITCConfiguredFeatures.ORE_QUICKSILT);

    public static final ResourceKey<PlacedFeature> NIGHTSHALE_BLOBS = register(HITCConfiguredFeatures.NIGHTSHALE_BLOBS);

    public static final ResourceKey<PlacedFeature> COARSE_IGNEOUS_STONE = register(HITCConfiguredFeatures.COARSE_IGNEOUS_STONE);
    public static final ResourceKey<PlacedFeature> PATCH_POROUS_NEBULOUS = register(HITCConfiguredFeatures.PATCH_POROUS_NEBULOUS);
    public static final ResourceKey<PlacedFeature> PATCH_SCRAP = register(HITCConfiguredFeatures.PATCH_SCRAP);

    public static final ResourceKey<PlacedFeature> COMET_ICE_SPIKE = register(HITCConfiguredFeatures.COMET_ICE_SPIKE);


    public static final ResourceKey<PlacedFeature> FOREST_ROCK = register(HITCConfiguredFeatures.FOREST_ROCK);

    public static final ResourceKey<PlacedFeature> DISK_DUFF = register(HITCConfiguredFeatures.DISK_DUFF);
    public static final ResourceKey<PlacedFeature> PEAT_DEPOSIT = register(HITCConfiguredFeatures.PEAT_DEPOSIT);
    public static final ResourceKey<PlacedFeature> MOSS_PATCH = register(HITCConfiguredFeatures.MOSS_PATCH);

    public static final ResourceKey<PlacedFeature> FREEZE_TOP_LAYER = register(HITCConfiguredFeatures.FREEZE_TOP_LAYER);

    public static final ResourceKey<PlacedFeature> LEAF_PATCH_BLOSSIE = register(HITCConfiguredFeatures.LEAF_PATCH_BLOSSIE);
    public static final ResourceKey<PlacedFeature> LEAF_PATCH_WISP_WILLOW = register(HITCConfiguredFeatures.LEAF_PATCH_WISP_WILLOW);
    public static final ResourceKey<PlacedFeature> LEAF_PATCH_MIDNIGHT_MANGROVE = register(HITCConfiguredFeatures.LEAF_PATCH_MIDNIGHT_MANGROVE);
    /**
     * Each unchecked leaf key has a plain partner above built from the same configured key.
     */
    public static final ResourceKey<PlacedFeature> LEAF_PATCH_UNCHECKED_BLOSSIE = registerUnchecked(HITCConfiguredFeatures.LEAF_PATCH_BLOSSIE);
    public static final ResourceKey<PlacedFeature> LEAF_PATCH_UNCHECKED_WISP_WILLOW = registerUnchecked(HITCConfiguredFeatures.LEAF_PATCH_WISP_WILLOW);
    public static final ResourceKey<PlacedFeature> LEAF_PATCH_UNCHECKED_MIDNIGHT_MANGROVE = registerUnchecked(HITCConfiguredFeatures.LEAF_PATCH_MIDNIGHT_MANGROVE);

    public static final ResourceKey<PlacedFeature> TREES_BLOSSIE_AND_WILLOW =  register(HITCConfiguredFeatures.TREES_BLOSSIE_AND_WILLOW);
    public static final ResourceKey<PlacedFeature> TREES_MIDNIGHT_MANGROVE_AND_WILLOW =  register(HITCConfiguredFeatures.TREES_MIDNIGHT_MANGROVE_AND_WILLOW);
    /**
     * Shares its configured source with TREES_BLOSSIE_AND_WILLOW, told apart by '_sparse'.
     */
    public static final ResourceKey<PlacedFeature> TREES_BLOSSIE_AND_WILLOW_SPARSE =  registerSparse(HITCConfiguredFeatures.TREES_BLOSSIE_AND_WILLOW);
    /**
     * Starts from HITCConfiguredFeatures.MIDNIGHT_MANGROVE with '_sparse', not from the key behind
     * TREES_MIDNIGHT_MANGROVE_AND_WILLOW and not from the string-built MIDNIGHT_MANGROVE above.
     */
    public static final ResourceKey<PlacedFeature> TREES_MIDNIGHT_MANGROVE_SPARSE =  registerSparse(HITCConfiguredFeatures.MIDNIGHT_MANGROVE);
    public static final ResourceKey<PlacedFeature> TREES_TALL_BLOSSIE =  register(HITCConfiguredFeatures.TREES_TALL_BLOSSIE);
    public static final ResourceKey<PlacedFeature> TREES_WILLOW =  register(HITCConfiguredFeatures.TREES_WILLOW);

    public static final ResourceKey<PlacedFeature> STONE_SPIRE = register(HITCConfiguredFeatures.STONE_SPIRE);
    public static final ResourceKey<PlacedFeature> STONE_SPIRE_LARGE = register(HITCConfiguredFeatures.STONE_SPIRE_LARGE);

    /**
     * String overload: the key comes from HITCMod.prefix(name) alone; Java picks it for String
     * arguments and the next overload for configured keys, and every method here passes
     * Registries.f_256988_, so all keys share one registry.
     */
    public static ResourceKey<PlacedFeature> register(String name) {
        return ResourceKey.m_135785_(Registries.f_256988_, HITCMod.prefix(name));
    }

    /**
     * Passes the configured key's m_135782_ value through unchanged, so the placed key and the
     * configured key carry the same value; a null feature throws NullPointerException, which
     * during static initialization surfaces as ExceptionInInitializerError.
     */
    public static ResourceKey<PlacedFeature> register(ResourceKey<ConfiguredFeature<?, ?>> feature) {
        return ResourceKey.m_135785_(Registries.f_256988_, feature.m_135782_());
    }

    /**
     * Like the configured overload, but m_266382_ gets '_unchecked'; keeping this string distinct
     * from '_extra' and '_sparse' is what stops variant keys over one configured source from
     * colliding.
     */
    public static ResourceKey<PlacedFeature> registerUnchecked(ResourceKey<ConfiguredFeature<?, ?>> feature) {
        return ResourceKey.m_135785_(Registries.f_256988_, feature.m_135782_().m_266382_("_unchecked"));
    }

    /**
     * The '_extra' variant, used here for PATCH_MYXOMYCETE, FLOWERS_FALLEN_STAR and ORE_CAERULITE.
     */
    public static ResourceKey<PlacedFeature> registerExtra(ResourceKey<ConfiguredFeature<?, ?>> feature) {
        return ResourceKey.m_135785_(Registries.f_256988_, feature.m_135782_().m_266382_("_extra"));
    }

    /**
     * The '_sparse' variant, used here for BOG, TREES_BLOSSIE_AND_WILLOW and MIDNIGHT_MANGROVE.
     */
    public static ResourceKey<PlacedFeature> registerSparse(ResourceKey<ConfiguredFeature<?, ?>> feature) {
        return ResourceKey.m_135785_(Registries.f_256988_, feature.m_135782_().m_266382_("_sparse"));
    }
}
