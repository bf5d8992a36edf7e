/*
 * Registers placed features that pair configured feature holders from HITCConfiguredFeatures with
 * lists of placement modifiers, each under a head_in_the_clouds id. Reading a configured holder
 * here first initializes HITCConfiguredFeatures, so configured features are registered before the
 * placed features that wrap them. Some entries reuse one configured feature or share an id string
 * with one, which works because the placed and configured registries are passed as separate
 * arguments.
 */
package ca.midenex.headintheclouds.data.features;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;

public class HITCPlacedFeatures {

    public static final Holder<PlacedFeature> BLOSSIE_PLACED = register(
        "blossie_tree",
        HITCConfiguredFeatures.BLOSSIE_TREE,
        VegetationPlacements.m_195479_(PlacementUtils.m_195364_(3, 0.2F, 1))
    );
    /**
     * A second placed feature over the same BLOSSIE_TREE, with its own id and count arguments (0,
     * 0.5, 1 instead of 3, 0.2, 1), so each can be added to a biome on its own.
     */
    public static final Holder<PlacedFeature> BLOSSIE_PLACED_EXTRA = register(
            "blossie_tree_extra",
            HITCConfiguredFeatures.BLOSSIE_TREE,
            VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.5F, 1))
    );
    public static final Holder<PlacedFeature> BLOSSIE_LIGHT_PLACED = register(
        "blossie_tree_light",
        HITCConfiguredFeatures.BLOSSIE_TREE_LIGHT,
        VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.5F, 1))
    );
    public static final Holder<PlacedFeature> WISP_WILLOW_PLACED = register(
        "wisp_willow_tree",
        HITCConfiguredFeatures.WISP_WILLOW_TREE,
        VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.5F, 1))
    );

    public static final Holder<PlacedFeature> MARSH_WISP_WILLOW_PLACED = register(
        "marsh_wisp_willow_tree",
        HITCConfiguredFeatures.MARSH_WISP_WILLOW_TREE,
        VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.5F, 1))
    );

    public static final Holder<PlacedFeature> BOG_GRASS_BONEMEAL = register(
            "bog_grass_bonemeal",
            HITCConfiguredFeatures.BOG_GRASS_BONEMEAL,
            List.of(PlacementUtils.m_206517_())
    );

    public static final Holder<PlacedFeature> LICHEN_BONEMEAL = register(
            "lichen_bonemeal",
            HITCConfiguredFeatures.LICHEN_BONEMEAL,
            List.of(PlacementUtils.m_206517_())
    );

    /**
     * Modifiers run in list order, each turning the positions from the previous step into new
     * ones: the count comes first, then the in-square spread, the surface water depth filter with
     * 3, PlacementUtils.f_195354_, the biome filter, and last the block predicate check at the
     * BlockPos.f_121853_ offset. Reordering them changes which positions reach each check.
     */
    public static final Holder<PlacedFeature> MIDNIGHT_MANGROVE_PLACED = register(
        "marsh_tree",
        HITCConfiguredFeatures.MIDNIGHT_MANGROVE_TREE,
        List.of(
            PlacementUtils.m_195364_(3, 0.5F, 2),
            InSquarePlacement.m_191715_(),
            SurfaceWaterDepthFilter.m_191950_(3),
            PlacementUtils.f_195354_,
            BiomeFilter.m_191561_(),
            BlockPredicateFilter.m_191576_(BlockPredicate.m_190399_(Blocks.f_220831_.m_49966_(), BlockPos.f_121853_))
        )
    );

    /**
     * The field is named SPARK_FIRS_PLACED, but the registered id is thunder_fir_tree, the same id
     * string as the configured feature.
     */
    public static final Holder<PlacedFeature> SPARK_FIRS_PLACED = register(
            "thunder_fir_tree",
            HITCConfiguredFeatures.THUNDER_FIR_TREE,
            VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.5F, 1))
    );

    public static Holder<PlacedFeature> register(String pKey, Holder<? extends ConfiguredFeature<?, ?>> pConfiguredFeatures, List<PlacementModifier> pModifiers) {
        // List.copyOf stores an unmodifiable copy of the modifiers and throws if any element is
        // null.
        return BuiltinRegistries.m_206380_(BuiltinRegistries.f_194653_, new ResourceLocation("head_in_the_clouds",pKey).toString(), new PlacedFeature(Holder.m_205706_(pConfiguredFeatures), List.copyOf(pModifiers)));
    }
}
