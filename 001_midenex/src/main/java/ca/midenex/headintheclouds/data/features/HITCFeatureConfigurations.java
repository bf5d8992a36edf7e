/*
 * Builds, in static initializers, the configurations that HITCConfiguredFeatures registers: tree
 * configurations from a log provider, trunk placer, foliage provider, foliage placer and feature
 * size, plus decorators and, for some trees, root settings; a soil-selecting configuration for bog
 * grass bonemeal; and a weighted lichen configuration. The two foliage helpers mix a leaf state
 * with a blue or yellow tree-light block by percentage weights. Most block states come from
 * HITCBlocks get() calls, which run when this class is first loaded.
 */
package ca.midenex.headintheclouds.data.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.world.block.BogGrassBlock;
import ca.midenex.headintheclouds.world.features.SoilSelectedBlockConfiguration;
import ca.midenex.headintheclouds.world.features.tree.BlossieFoliagePlacer;
import ca.midenex.headintheclouds.world.features.tree.FirFoliagePlacer;
import ca.midenex.headintheclouds.world.features.tree.FirTrunkPlacer;
import ca.midenex.headintheclouds.world.features.tree.MidnightMangroveRootPlacer;
import ca.midenex.headintheclouds.world.features.tree.MidnightMangroveTrunkPlacer;
import ca.midenex.headintheclouds.world.features.tree.ShelfMushroomTreeDecorator;
import ca.midenex.headintheclouds.world.features.tree.TreeBranchDecorator;
import ca.midenex.headintheclouds.world.features.tree.WillowFoliagePlacer;
import ca.midenex.headintheclouds.world.features.tree.WillowTrunkPlacer;

import com.google.common.collect.ImmutableList;

import java.util.Optional;

import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.AcaciaFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.rootplacers.AboveRootPlacement;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class HITCFeatureConfigurations {

    public static final TreeConfiguration BLOSSIE_CONFIG;
    public static final TreeConfiguration BLOSSIE_LIGHT_CONFIG;
    public static final TreeConfiguration WISP_WILLOW_CONFIG;
    public static final TreeConfiguration MARSH_WISP_WILLOW_CONFIG;
    public static final TreeConfiguration SKELETON_WISP_WILLOW_CONFIG;
    public static final TreeConfiguration MIDNIGHT_MANGROVE_CONFIG;
    public static final TreeConfiguration THUNDER_FIR_CONFIG;
    public static final SoilSelectedBlockConfiguration BOG_GRASS_BONEMEAL_CONFIG;
    /**
     * Weights 3 and 2 give blue lichen 3 picks in 5 (60%) and red lichen 2 in 5 (40%). This field
     * initializer runs before the static block because it comes first in the source.
     */
    public static final SimpleBlockConfiguration LICHEN_BONEMEAL_CONFIG = new SimpleBlockConfiguration(
            new WeightedStateProvider(SimpleWeightedRandomList.<BlockState>m_146263_()
                    .m_146271_(HITCBlocks.BLUE_LICHEN.get().m_49966_(), 3)
                    .m_146271_(HITCBlocks.RED_LICHEN.get().m_49966_(), 2)
                    .m_146270_()
            )
    );

    static {
        // StraightTrunkPlacer adds a random 0 to 3 and a random 0 to 0 to its base of 9, so these
        // trunks are 9 to 12 blocks tall.
        BLOSSIE_CONFIG = new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191384_(HITCBlocks.BLOSSIE_LOG.get().m_49966_()),
                new StraightTrunkPlacer(9, 3, 0),
                BlockStateProvider.m_191384_(HITCBlocks.BLOSSIE_LEAVES.get().m_49966_()),
                new BlossieFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 5),
                new TwoLayersFeatureSize(1, 0, 1))
                .m_68249_(ImmutableList.of(new TreeBranchDecorator(0.2F,0.4F))).m_68251_();
        // Base 10 with random 4 gives trunks of 10 to 14 blocks; the foliage is 95 parts leaves to
        // 5 parts yellow tree light, and the shelf mushroom decorator runs before the branch
        // decorator because decorators run in list order.
        BLOSSIE_LIGHT_CONFIG = new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191384_(HITCBlocks.BLOSSIE_LOG.get().m_49966_()),
                new StraightTrunkPlacer(10, 4, 0),
                yellowTreeLightFoliageProvider(
                        HITCBlocks.BLOSSIE_LEAVES.get().m_49966_(),
                        5),
                new BlossieFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 5),
                new TwoLayersFeatureSize(1, 0, 1))
                .m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.1F),new TreeBranchDecorator(0.2F,0.4F)))
                .m_68251_();
        // Willow foliage here is 98 parts leaves to 2 parts yellow tree light, built by the helper
        // below.
        WISP_WILLOW_CONFIG = new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191384_(HITCBlocks.WISP_WILLOW_LOG.get().m_49966_()),
                new WillowTrunkPlacer(7, 3, 0),
                yellowTreeLightFoliageProvider(
                        HITCBlocks.WISP_WILLOW_LEAVES.get().m_49966_(),
                        2),
                new WillowFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 5),
                new TwoLayersFeatureSize(1, 0, 1))
                .m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.1F))).m_68251_();
        // Differs from WISP_WILLOW_CONFIG only in using blue tree lights and in the extra builder
        // call that takes a midnight mangrove roots state provider.
        MARSH_WISP_WILLOW_CONFIG = new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191384_(HITCBlocks.WISP_WILLOW_LOG.get().m_49966_()),
                new WillowTrunkPlacer(7, 3, 0),
                treeLightFoliageProvider(
                        HITCBlocks.WISP_WILLOW_LEAVES.get().m_49966_(),
                        2),
                new WillowFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 5),
                new TwoLayersFeatureSize(1, 0, 1))
                .m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.1F)))
                .m_161260_(BlockStateProvider.m_191384_(HITCBlocks.MIDNIGHT_MANGROVE_ROOTS.get().m_49966_()))
                .m_68251_();
        // Uses the same willow trunk, but its blob foliage placer has radius and offset 0 and its
        // foliage state is Blocks.f_50016_.
        SKELETON_WISP_WILLOW_CONFIG = new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191384_(HITCBlocks.WISP_WILLOW_LOG.get().m_49966_()),
                new WillowTrunkPlacer(7, 3, 0),
                BlockStateProvider.m_191384_(Blocks.f_50016_.m_49966_()),
                new BlobFoliagePlacer(ConstantInt.m_146483_(0), ConstantInt.m_146483_(0), 5),
                new TwoLayersFeatureSize(1, 0, 1))
                .m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.1F))).m_68251_();
        // Foliage is 95 parts leaves to 5 parts blue tree light. The root placer gets a UniformInt
        // over 2 to 4, the roots state, and an above-root placement that, at chance 0.1, puts down
        // a neon nightshroom or a comet cap, each with weight 1, so each is equally likely.
        MIDNIGHT_MANGROVE_CONFIG = new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191384_(HITCBlocks.MIDNIGHT_MANGROVE_LOG.get().m_49966_()),
                new MidnightMangroveTrunkPlacer(4, 2, 0),
                treeLightFoliageProvider(HITCBlocks.MIDNIGHT_MANGROVE_LEAVES.get().m_49966_(), 5),
                new AcaciaFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0)),
                Optional.of(new MidnightMangroveRootPlacer(
                        UniformInt.m_146622_(2, 4),
                        BlockStateProvider.m_191384_(HITCBlocks.MIDNIGHT_MANGROVE_ROOTS.get().m_49966_()),
                        Optional.of(
                                new AboveRootPlacement(
                                        new WeightedStateProvider(new SimpleWeightedRandomList.Builder<BlockState>()
                                                .m_146271_(HITCBlocks.NEON_NIGHTSHROOM.get().m_49966_(), 1)
                                                .m_146271_(HITCBlocks.COMET_CAP.get().m_49966_(), 1)),
                                        0.1F
                                )
                        )
                )),
                new TwoLayersFeatureSize(2, 0, 2))
                .m_161260_(BlockStateProvider.m_191384_(HITCBlocks.MIDNIGHT_MANGROVE_ROOTS.get().m_49966_()))
                .m_161262_()
                .m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.2F)))
                .m_68251_();
        // Unlike the other trees, which pass (1, 0, 1) or (2, 0, 2), this one passes
        // TwoLayersFeatureSize(1, 6, 1).
        THUNDER_FIR_CONFIG = new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191384_(HITCBlocks.THUNDER_FIR_LOG.get().m_49966_()),
                new FirTrunkPlacer(8, 3, 0),
                BlockStateProvider.m_191384_(HITCBlocks.THUNDER_FIR_LEAVES.get().m_49966_()),
                new FirFoliagePlacer(ConstantInt.m_146483_(5), ConstantInt.m_146483_(0), 8),
                new TwoLayersFeatureSize(1, 6, 1)
        ).m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.2F))).m_68251_();
        // The silty bog grass state (SILTY set to true) becomes the first placed feature, plain
        // bog grass the second, and marsh silt the soil state passed to
        // SoilSelectedBlockConfiguration.
        BOG_GRASS_BONEMEAL_CONFIG = soil(
                HITCBlocks.BOG_GRASS.get().m_49966_().m_61124_(BogGrassBlock.SILTY, true),
                HITCBlocks.BOG_GRASS.get().m_49966_(),
                HITCBlocks.MARSH_SILT.get().m_49966_()
        );
    }

    /**
     * Wraps each state in a single-state simple-block configuration placed inline with an empty
     * modifier array, so neither gets a count, spread or filter; only the three states vary
     * between callers.
     */
    protected static SoilSelectedBlockConfiguration soil(BlockState trueState, BlockState falseState, BlockState soil)
    {
        return new SoilSelectedBlockConfiguration(
                PlacementUtils.m_206502_(
                        Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191384_(trueState)),
                        new PlacementModifier[0]
                ),
                PlacementUtils.m_206502_(
                        Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191384_(falseState)),
                        new PlacementModifier[0]
                ),
                soil
        );
    }

    /**
     * The two weights always sum to 100, so chanceForLuminode reads as a percentage: 5 gives 95
     * parts of the given state to 5 parts blue tree light. Each call returns a new provider.
     */
    public static WeightedStateProvider treeLightFoliageProvider(BlockState state, int chanceForLuminode) {
        return new WeightedStateProvider(new SimpleWeightedRandomList.Builder<BlockState>()
                .m_146271_(state, 100-chanceForLuminode)
                .m_146271_(HITCBlocks.BLUE_TREE_LIGHT.get().m_49966_(), chanceForLuminode)
                .m_146270_()
        );
    }

    /**
     * Same weighting as treeLightFoliageProvider, but the light is the yellow tree light; for
     * example, 2 gives 98 parts leaves to 2 parts light.
     */
    public static WeightedStateProvider yellowTreeLightFoliageProvider(BlockState state, int chanceForLuminode) {
        return new WeightedStateProvider(new SimpleWeightedRandomList.Builder<BlockState>()
                .m_146271_(state, 100-chanceForLuminode)
                .m_146271_(HITCBlocks.YELLOW_TREE_LIGHT.get().m_49966_(), chanceForLuminode)
                .m_146270_()
        );
    }
}
