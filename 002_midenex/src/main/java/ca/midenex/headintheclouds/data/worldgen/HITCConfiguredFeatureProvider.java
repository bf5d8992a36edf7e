/*
 * Builds the mod's configured world-generation features during a data-generation bootstrap.
 * generate first stores the context's placed-feature lookup in a static field. It then registers a
 * ConfiguredFeature under each HITCConfiguredFeatures key it uses, building each one through one
 * of the two register overloads. Holders returned by some registrations are kept in local
 * variables and wrapped as inline placed features inside later mixes, such as the colour-picking
 * random features and the leaf covers, so those registrations must come first. Private helpers
 * assemble the recurring pieces: ore targets, random patches with different placement checks,
 * weighted state lists and facing choices, soil-dependent pairs and the blossie tree variants.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCConfiguredFeatures;
import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;
import ca.midenex.headintheclouds.init.worldgen.HITCPlacedFeatures;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.block.foliage.BlossieLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.foliage.BogGrassBlock;
import ca.midenex.headintheclouds.world.block.foliage.MorelBlock;
import ca.midenex.headintheclouds.world.block.stone.PorousStratostoneBlock;
import ca.midenex.headintheclouds.world.features.BlockRow;
import ca.midenex.headintheclouds.world.features.Bog;
import ca.midenex.headintheclouds.world.features.Bramble;
import ca.midenex.headintheclouds.world.features.CoarseIgneousStone;
import ca.midenex.headintheclouds.world.features.CrystalDeposit;
import ca.midenex.headintheclouds.world.features.FloatingOre;
import ca.midenex.headintheclouds.world.features.ForestRock;
import ca.midenex.headintheclouds.world.features.JaggedDeposit;
import ca.midenex.headintheclouds.world.features.LayeredDeposit;
import ca.midenex.headintheclouds.world.features.LeafCover;
import ca.midenex.headintheclouds.world.features.NebulousPool;
import ca.midenex.headintheclouds.world.features.SoilDependantBlock;
import ca.midenex.headintheclouds.world.features.StoneSpire;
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

import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.stream.Stream;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.WeightedPlacedFeature;
import net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomBooleanFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.ReplaceSphereConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.ThreeLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.AcaciaFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.rootplacers.AboveRootPlacement;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.NoiseProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.SimpleStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraftforge.registries.RegistryObject;

import static ca.midenex.headintheclouds.world.block.foliage.BlossieLeafLitterBlock.LeafColor.GOLD;
import static ca.midenex.headintheclouds.world.block.foliage.BlossieLeafLitterBlock.LeafColor.ORANGE;
import static ca.midenex.headintheclouds.world.block.foliage.BlossieLeafLitterBlock.LeafColor.YELLOW;

/**
 * Holds only static state and helpers, with generate as the entry point. Most helpers just
 * assemble configuration objects from their arguments, but weighted(ResourceKey, float) also reads
 * the placedFeatures field that generate assigns.
 */
@SuppressWarnings("unchecked")
public class HITCConfiguredFeatureProvider {
    /**
     * Placed-feature lookup taken from the bootstrap context. It is null until generate assigns
     * it, so weighted(ResourceKey, float) and the keyed m_255043_ calls work only once generate
     * has started. Because the field is static, a later generate call replaces it.
     */
    private static HolderGetter<PlacedFeature> placedFeatures;

    /**
     * Order matters wherever a later entry wraps a local holder (the $ variables) returned by an
     * earlier registration. Entries that refer to placed features by key resolve them through
     * placedFeatures instead.
     */
    public static void generate(BootstapContext<ConfiguredFeature<?, ?>> context) {
        // Must stay the first statement: the keyed tree mixes and the scrap patch further down
        // resolve placed-feature keys through this lookup. Without it, weighted(ResourceKey,
        // float) would read a null field.
        placedFeatures = context.m_255420_(Registries.f_256988_);

        // Each colour variant is registered separately, and its returned holder is kept because
        // the BLOSSIE random mix further down wraps these holders directly instead of looking them
        // up by key. The three calls differ only in the leaf colour handed to blossie.
        var $blossieYellow = context.m_255272_(HITCConfiguredFeatures.BLOSSIE_YELLOW,
                register(Feature.f_65760_, blossie(YELLOW)));
        var $blossieGold = context.m_255272_(HITCConfiguredFeatures.BLOSSIE_GOLD,
                register(Feature.f_65760_, blossie(GOLD)));
        var $blossieOrange = context.m_255272_(HITCConfiguredFeatures.BLOSSIE_ORANGE,
                register(Feature.f_65760_, blossie(ORANGE)));

        // The light variants come from blossieLight: a taller trunk, a 5% share of yellow
        // treelight in the foliage and an extra shelf-mushroom decorator. They feed the
        // BLOSSIE_LIGHT mix below.
        var $blossieLightYellow = context.m_255272_(HITCConfiguredFeatures.BLOSSIE_YELLOW_LIGHT,
                register(Feature.f_65760_, blossieLight(YELLOW)));
        var $blossieLightGold = context.m_255272_(HITCConfiguredFeatures.BLOSSIE_GOLD_LIGHT,
                register(Feature.f_65760_, blossieLight(GOLD)));
        var $blossieLightOrange = context.m_255272_(HITCConfiguredFeatures.BLOSSIE_ORANGE_LIGHT,
                register(Feature.f_65760_, blossieLight(ORANGE)));

        // The tall variants come from blossieTall and feed the BLOSSIE_TALL mix below.
        var $blossieTallYellow = context.m_255272_(HITCConfiguredFeatures.BLOSSIE_YELLOW_TALL,
                register(Feature.f_65760_, blossieTall(YELLOW)));
        var $blossieTallGold = context.m_255272_(HITCConfiguredFeatures.BLOSSIE_GOLD_TALL,
                register(Feature.f_65760_, blossieTall(GOLD)));
        var $blossieTallOrange = context.m_255272_(HITCConfiguredFeatures.BLOSSIE_ORANGE_TALL,
                register(Feature.f_65760_, blossieTall(ORANGE)));

        // The builder takes, in order, the trunk provider, trunk placer, foliage provider, foliage
        // placer and feature size. The foliage mixes willow leaves with yellow treelight at 98 to
        // 2, so about one leaf block in fifty is treelight. m_68249_ sets the decorator list, here
        // a single shelf-mushroom decorator with 0.1f.
        context.m_255272_(HITCConfiguredFeatures.WISP_WILLOW,
                register(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(
                        BlockStateProvider.m_191382_(HITCBlocks.WISP_WILLOW_LOG.get()),
                        new WillowTrunkPlacer(7, 3, 0),
                        yellowTreeLightFoliageProvider(state(HITCBlocks.WISP_WILLOW_LEAVES), 2),
                        new WillowFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 5),
                        new ThreeLayersFeatureSize(2, 4, 0, 1, 2, OptionalInt.of(7))
                        ).m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.1f)))
                        .m_68251_()));
        // Same trunk, foliage placer and size as WISP_WILLOW, with two differences. The treelight
        // share uses BLUE_TREELIGHT through treeLightFoliageProvider, and m_161260_ hands the
        // builder a MIRY_DIRT provider. This variant is the one mixed into the mangrove and willow
        // tree sets.
        context.m_255272_(HITCConfiguredFeatures.WISP_WILLOW_MIRY,
                register(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(
                        BlockStateProvider.m_191382_(HITCBlocks.WISP_WILLOW_LOG.get()),
                        new WillowTrunkPlacer(7, 3, 0),
                        treeLightFoliageProvider(state(HITCBlocks.WISP_WILLOW_LEAVES), 2),
                        new WillowFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 5),
                        new ThreeLayersFeatureSize(2, 4, 0, 1, 2, OptionalInt.of(7))
                ).m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.1f)))
                        .m_161260_(BlockStateProvider.m_191382_(HITCBlocks.MIRY_DIRT.get()))
                        .m_68251_()));
        // Keeps the willow trunk, but the foliage provider is Blocks.f_50016_ and the
        // BlobFoliagePlacer has radius 0. The holder is kept because TREES_WILLOW_STUMP wraps it
        // directly at a 0.1f chance.
        var $willowSkeleton = context.m_255272_(HITCConfiguredFeatures.WISP_WILLOW_SKELETON,
                register(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(
                        BlockStateProvider.m_191382_(HITCBlocks.WISP_WILLOW_LOG.get()),
                        new WillowTrunkPlacer(7, 3, 0),
                        BlockStateProvider.m_191382_(Blocks.f_50016_),
                        new BlobFoliagePlacer(ConstantInt.m_146483_(0), ConstantInt.m_146483_(0), 5),
                        new TwoLayersFeatureSize(3, 1, 2)
                        ).m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.1f)))
                        .m_68251_()));

        // The only tree here with a root placer, passed as the optional fifth builder argument.
        // MidnightMangroveRootPlacer takes a 2-to-4 range and places MIDNIGHT_MANGROVE_ROOTS. Its
        // AboveRootPlacement picks neon nightshroom or comet cap at 1:1 with a 0.1f chance. The
        // foliage carries blue treelight at 95 to 5. The builder then gets the roots provider via
        // m_161260_, the no-argument m_161262_ and a shelf-mushroom decorator at 0.2f.
        context.m_255272_(HITCConfiguredFeatures.MIDNIGHT_MANGROVE,
                register(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(
                        BlockStateProvider.m_191382_(HITCBlocks.MIDNIGHT_MANGROVE_LOG.get()),
                        new MidnightMangroveTrunkPlacer(4, 2, 0),
                        treeLightFoliageProvider(state(HITCBlocks.MIDNIGHT_MANGROVE_LEAVES), 5),
                                        new AcaciaFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0)),
                        Optional.of(new MidnightMangroveRootPlacer(
                                UniformInt.m_146622_(2, 4),
                                BlockStateProvider.m_191382_(HITCBlocks.MIDNIGHT_MANGROVE_ROOTS.get()),
                                Optional.of(new AboveRootPlacement(
                                        new WeightedStateProvider(weighted()
                                                .m_146271_(state(HITCBlocks.NEON_NIGHTSHROOM), 1)
                                                .m_146271_(state(HITCBlocks.COMET_CAP), 1)),
                                        0.1f)))),
                        new TwoLayersFeatureSize(3, 0, 1)
                        ).m_161260_(BlockStateProvider.m_191382_(HITCBlocks.MIDNIGHT_MANGROVE_ROOTS.get()))
                        .m_161262_()
                        .m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.2f)))
                        .m_68251_()));
        // Both the log and leaf states get HITCBlockProperties.WILD set to true before being
        // wrapped. That is why m_191384_, which takes a BlockState, is used here instead of the
        // Block overload m_191382_. Setting WILD requires both blocks to have that property.
        context.m_255272_(HITCConfiguredFeatures.THUNDER_FIR,
                register(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(
                        BlockStateProvider.m_191384_(state(HITCBlocks.THUNDER_FIR_LOG).m_61124_(HITCBlockProperties.WILD, true)),
                        new FirTrunkPlacer(16, 3, 0),
                        BlockStateProvider.m_191384_(state(HITCBlocks.THUNDER_FIR_LEAVES).m_61124_(HITCBlockProperties.WILD, true)),
                        new FirFoliagePlacer(ConstantInt.m_146483_(4), ConstantInt.m_146483_(0), 16),
                        new TwoLayersFeatureSize(4, 0, 1))
                        .m_68249_(ImmutableList.of(new ShelfMushroomTreeDecorator(0.2f)))
                        .m_68251_()));

        // Built with the soil helper, which wraps two states as single-block placed features: the
        // first has BogGrassBlock.SILTY set true, the second is default bog grass, and
        // MIDNIGHT_SILT is the soil state. The BOG_GRASS registration below builds the same shape
        // inline with block(state), but sets HITCBlockProperties.SILTY instead.
        context.m_255272_(HITCConfiguredFeatures.BOG_GRASS_BONEMEAL,
                register(HITCFeatures.SOIL_SELECTOR, soil(
                        state(HITCBlocks.BOG_GRASS).m_61124_(BogGrassBlock.SILTY, true),
                        state(HITCBlocks.BOG_GRASS),
                        state(HITCBlocks.MIDNIGHT_SILT)
                )));
        // SimpleBlockConfiguration configs pair with Feature.f_65741_. The generic register
        // signature ties the config type to the feature's type, so a mismatched pair fails to
        // compile.
        context.m_255272_(HITCConfiguredFeatures.BRUSH_GRASS_BONEMEAL, register(Feature.f_65741_,
                new SimpleBlockConfiguration(
                        BlockStateProvider.m_191382_(HITCBlocks.BRUSH_GRASS.get())
                )));
        // The weighted(builder) overload turns the list into a SimpleBlockConfiguration. Weights 3
        // and 2 give blue lichen 60% of placements and red lichen 40%.
        context.m_255272_(HITCConfiguredFeatures.LICHEN_BONEMEAL, register(Feature.f_65741_,
                weighted(weighted()
                        .m_146271_(state(HITCBlocks.BLUE_LICHEN), 3)
                        .m_146271_(state(HITCBlocks.RED_LICHEN), 2))));
        context.m_255272_(HITCConfiguredFeatures.PURPLE_LICHEN_BONEMEAL, register(Feature.f_65741_,
                new SimpleBlockConfiguration(
                        BlockStateProvider.m_191382_(HITCBlocks.PURPLE_LICHEN.get())
                )));
        context.m_255272_(HITCConfiguredFeatures.OZONE, register(Feature.f_65741_,
                new SimpleBlockConfiguration(
                        BlockStateProvider.m_191382_(HITCBlocks.OZONE.get())
                )));

        // The no-argument Config constructors here and in the registrations that follow leave
        // their settings to the Config classes themselves.
        context.m_255272_(HITCConfiguredFeatures.COARSE_IGNEOUS_STONE, register(HITCFeatures.COARSE_IGNEOUS_STONE,
                new CoarseIgneousStone.Config()));

        context.m_255272_(HITCConfiguredFeatures.COMET_ICE_SPIKE, register(HITCFeatures.JAGGED_DEPOSIT,
                new JaggedDeposit.Config()));

        // BOG uses the default Bog.Config; BOG_NEBULOUS below gives the same feature explicit
        // settings.
        context.m_255272_(HITCConfiguredFeatures.BOG, register(HITCFeatures.BOG, new Bog.Config()));

        // The arguments are, in order: the replaceable-block tag, the nebulous fluid provider, two
        // UniformInt ranges that each draw 2, 3 or 4, and 0.5f.
        context.m_255272_(HITCConfiguredFeatures.BOG_NEBULOUS, register(HITCFeatures.BOG, new Bog.Config(
                HITCTags.REPLACEABLE_NEBULOUS_POOL,
                SimpleStateProvider.m_191382_(HITCBlocks.NEBULOUS_FLUID.get()),
                UniformInt.m_146622_(2, 4), UniformInt.m_146622_(2, 4), 0.5f
        )));

        // UniformInt bounds are inclusive: this spire draws a first value from 4 to 13 and a
        // second of 0 or 1.
        context.m_255272_(HITCConfiguredFeatures.STONE_SPIRE, register(HITCFeatures.STONE_SPIRE, new StoneSpire.Config(
                UniformInt.m_146622_(4, 13), UniformInt.m_146622_(0, 1))));

        // Shares the STONE_SPIRE feature; only the two ranges change, to 9..14 and 1..2.
        context.m_255272_(HITCConfiguredFeatures.STONE_SPIRE_LARGE, register(HITCFeatures.STONE_SPIRE,
                new StoneSpire.Config(
                        UniformInt.m_146622_(9, 14), UniformInt.m_146622_(1, 2))));

        context.m_255272_(HITCConfiguredFeatures.PEAT_DEPOSIT, register(HITCFeatures.LAYERED_DEPOSIT, new LayeredDeposit.Config()));

        context.m_255272_(HITCConfiguredFeatures.FOREST_ROCK, register(HITCFeatures.FOREST_ROCK, new ForestRock.Config()));

        context.m_255272_(HITCConfiguredFeatures.STARDUST_CRYSTAL, register(HITCFeatures.CRYSTAL_DEPOSIT, new CrystalDeposit.Config()));

        // NoneFeatureConfiguration.f_67737_ is the shared no-settings instance, so these features
        // receive no configuration from this class.
        context.m_255272_(HITCConfiguredFeatures.MOSS_PATCH, register(HITCFeatures.MOSS_PATCH, NoneFeatureConfiguration.f_67737_));

        context.m_255272_(HITCConfiguredFeatures.FREEZE_TOP_LAYER, register(HITCFeatures.STRATOS_FREEZE_TOP_LAYER, NoneFeatureConfiguration.f_67737_));

        // The stump holder is kept for TREES_WILLOW_STUMP, which uses it as its fallback.
        var $stump = context.m_255272_(HITCConfiguredFeatures.WISP_WILLOW_STUMP, register(HITCFeatures.WISP_WILLOW_STUMP, NoneFeatureConfiguration.f_67737_));

        context.m_255272_(HITCConfiguredFeatures.DUSK_BRAMBLE, register(HITCFeatures.BRAMBLE, new Bramble.Config()));

        // The three litter features come from blossieLitter and run through SOIL_SELECTOR. The
        // LEAF_PATCH_BLOSSIE_* cover features just below need their holders, so these
        // registrations must stay above them.
        var $leafYellow = context.m_255272_(HITCConfiguredFeatures.LEAF_VEGETATION_BLOSSIE_YELLOW,
                register(HITCFeatures.SOIL_SELECTOR, blossieLitter(YELLOW)));
        var $leafGold = context.m_255272_(HITCConfiguredFeatures.LEAF_VEGETATION_BLOSSIE_GOLD,
                register(HITCFeatures.SOIL_SELECTOR, blossieLitter(GOLD)));
        var $leafOrange = context.m_255272_(HITCConfiguredFeatures.LEAF_VEGETATION_BLOSSIE_ORANGE,
                register(HITCFeatures.SOIL_SELECTOR, blossieLitter(ORANGE)));

        // Willow and mangrove litter are single fixed blocks with no soil choice. Their holders
        // are kept for the matching leaf patches.
        var $leafWillow = context.m_255272_(HITCConfiguredFeatures.LEAF_VEGETATION_WISP_WILLOW,
                register(Feature.f_65741_, new SimpleBlockConfiguration(
                        BlockStateProvider.m_191382_(HITCBlocks.WISP_WILLOW_LEAF_LITTER.get())
                )));
        var $leafMangrove = context.m_255272_(HITCConfiguredFeatures.LEAF_VEGETATION_MIDNIGHT_MANGROVE,
                register(Feature.f_65741_, new SimpleBlockConfiguration(
                        BlockStateProvider.m_191382_(HITCBlocks.MIDNIGHT_MANGROVE_LEAF_LITTER.get())
                )));

        // LeafCover.Config wraps the litter feature as an inline placed feature with no modifiers
        // (m_206506_ with only the holder), then adds 0.8f and a 4-to-9 range.
        var $leafPatchYellow = context.m_255272_(HITCConfiguredFeatures.LEAF_PATCH_BLOSSIE_YELLOW,
                register(HITCFeatures.LEAF_COVER, new LeafCover.Config(
                        PlacementUtils.m_206506_($leafYellow),
                        0.8f, UniformInt.m_146622_(4, 9)
                )));
        var $leafPatchGold = context.m_255272_(HITCConfiguredFeatures.LEAF_PATCH_BLOSSIE_GOLD,
                register(HITCFeatures.LEAF_COVER, new LeafCover.Config(
                        PlacementUtils.m_206506_($leafGold),
                        0.8f, UniformInt.m_146622_(4, 9)
                )));
        var $leafPatchOrange = context.m_255272_(HITCConfiguredFeatures.LEAF_PATCH_BLOSSIE_ORANGE,
                register(HITCFeatures.LEAF_COVER, new LeafCover.Config(
                        PlacementUtils.m_206506_($leafOrange),
                        0.8f, UniformInt.m_146622_(4, 9)
                )));
        // The mangrove and willow covers use smaller settings, 0.3f and a 2-to-4 range, around
        // their fixed litter blocks.
        context.m_255272_(HITCConfiguredFeatures.LEAF_PATCH_MIDNIGHT_MANGROVE,
                register(HITCFeatures.LEAF_COVER, new LeafCover.Config(
                        PlacementUtils.m_206506_($leafMangrove),
                        0.3f, UniformInt.m_146622_(2, 4)
                )));
        context.m_255272_(HITCConfiguredFeatures.LEAF_PATCH_WISP_WILLOW,
                register(HITCFeatures.LEAF_COVER, new LeafCover.Config(
                        PlacementUtils.m_206506_($leafWillow),
                        0.3f, UniformInt.m_146622_(2, 4)
                )));
        // RandomFeatureConfiguration tries its list in order; each entry wins if a random float
        // falls below its chance, and otherwise the default is used. With yellow at 0.4f, then
        // gold at 0.3f, and orange as the default: yellow 40%, gold 0.6 × 0.3 = 18%, orange 42%.
        context.m_255272_(HITCConfiguredFeatures.LEAF_PATCH_BLOSSIE,
                register(Feature.f_65754_, new RandomFeatureConfiguration(
                        List.of(
                                weighted(PlacementUtils.m_206506_($leafPatchYellow), 0.4f),
                                weighted(PlacementUtils.m_206506_($leafPatchGold), 0.3f)
                        ),
                        PlacementUtils.m_206506_($leafPatchOrange)
                )));
        // DiskConfiguration receives, in order: a rule-based provider whose single rule yields
        // DUFF and whose fallback is Blocks.f_50493_, a target predicate matching Blocks.f_50440_,
        // a radius from 2 to 6, and a half height of 2.
        context.m_255272_(HITCConfiguredFeatures.DISK_DUFF,
                register(Feature.f_65781_, new DiskConfiguration(
                        new RuleBasedBlockStateProvider(
                                BlockStateProvider.m_191382_(Blocks.f_50493_),
                                List.of(new RuleBasedBlockStateProvider.Rule(
                                        BlockPredicate.m_190432_(),
                                        BlockStateProvider.m_191382_(HITCBlocks.DUFF.get())
                                ))),
                        BlockPredicate.m_224780_(Blocks.f_50440_),
                        UniformInt.m_146622_(2, 6),
                        2
                )));

        // The three bog-grass heights share one pattern: the first placed feature has
        // HITCBlockProperties.SILTY set true, the second is the default state, and MIDNIGHT_SILT
        // is the soil state. Their holders feed the PATCH_* features below, which add the
        // placement checks.
        var $bogGrass = context.m_255272_(HITCConfiguredFeatures.BOG_GRASS,
                register(HITCFeatures.SOIL_SELECTOR, new SoilDependantBlock.Config(
                        block(state(HITCBlocks.BOG_GRASS)
                                .m_61124_(HITCBlockProperties.SILTY, true)),
                        block(state(HITCBlocks.BOG_GRASS)),
                        state(HITCBlocks.MIDNIGHT_SILT)
                )));
        var $bogGrassTall = context.m_255272_(HITCConfiguredFeatures.TALL_BOG_GRASS,
                register(HITCFeatures.SOIL_SELECTOR, new SoilDependantBlock.Config(
                        block(state(HITCBlocks.TALL_BOG_GRASS)
                                .m_61124_(HITCBlockProperties.SILTY, true)),
                        block(state(HITCBlocks.TALL_BOG_GRASS)),
                        state(HITCBlocks.MIDNIGHT_SILT)
                )));
        var $bogGrassShort = context.m_255272_(HITCConfiguredFeatures.SHORT_BOG_GRASS,
                register(HITCFeatures.SOIL_SELECTOR, new SoilDependantBlock.Config(
                        block(state(HITCBlocks.SHORT_BOG_GRASS)
                                .m_61124_(HITCBlockProperties.SILTY, true)),
                        block(state(HITCBlocks.SHORT_BOG_GRASS)),
                        state(HITCBlocks.MIDNIGHT_SILT)
                )));

        // Bog grass needs growable soil below, a spot its state can stay on, and air to grow into
        context.m_255272_(HITCConfiguredFeatures.PATCH_BOG_GRASS, register(Feature.f_65763_,
                FeatureUtils.m_206470_(32,
                        PlacementUtils.m_206506_(
                                $bogGrass,
                                BlockPredicateFilter.m_191576_(BlockPredicate.m_190417_(
                                        BlockPredicate.m_224768_(new Vec3i(0, -1, 0), HITCTags.GROWABLE_BOG_GRASS),
                                        BlockPredicate.m_190399_(state(HITCBlocks.BOG_GRASS), Vec3i.f_123288_),
                                        BlockPredicate.m_224780_(Blocks.f_50016_)
                                        ))
                        ))
                ));
        // Same conjunction as PATCH_BOG_GRASS, with the tall grass state in the state check and a
        // fourth predicate: the block at (0, 1, 0) must also match Blocks.f_50016_.
        // FeatureUtils.m_206470_ sets only the 32 tries and leaves the spreads to FeatureUtils.
        context.m_255272_(HITCConfiguredFeatures.PATCH_TALL_BOG_GRASS, register(Feature.f_65763_,
                FeatureUtils.m_206470_(32,
                        PlacementUtils.m_206506_(
                                $bogGrassTall,
                                BlockPredicateFilter.m_191576_(BlockPredicate.m_190417_(
                                        BlockPredicate.m_224768_(new Vec3i(0, -1, 0), HITCTags.GROWABLE_BOG_GRASS),
                                        BlockPredicate.m_190399_(state(HITCBlocks.TALL_BOG_GRASS), Vec3i.f_123288_),
                                        BlockPredicate.m_224780_(Blocks.f_50016_),
                                        BlockPredicate.m_224774_(new Vec3i(0, 1, 0), Blocks.f_50016_)
                                ))
                        ))
                ));
        // Same three checks as PATCH_BOG_GRASS, with the short grass state in the state check.
        context.m_255272_(HITCConfiguredFeatures.PATCH_SHORT_BOG_GRASS, register(Feature.f_65763_,
                FeatureUtils.m_206470_(32,
                        PlacementUtils.m_206506_(
                                $bogGrassShort,
                                BlockPredicateFilter.m_191576_(BlockPredicate.m_190417_(
                                        BlockPredicate.m_224768_(new Vec3i(0, -1, 0), HITCTags.GROWABLE_BOG_GRASS),
                                        BlockPredicate.m_190399_(state(HITCBlocks.SHORT_BOG_GRASS), Vec3i.f_123288_),
                                        BlockPredicate.m_224780_(Blocks.f_50016_)
                                ))
                        ))
                ));

        // The tree mixes pick among colour variants: gold 40%, orange 0.6 × 0.3 = 18%, and yellow,
        // the default, the remaining 42%. BLOSSIE_TALL and BLOSSIE_LIGHT use the same split over
        // their own variants.
        context.m_255272_(HITCConfiguredFeatures.BLOSSIE, register(Feature.f_65754_,
                new RandomFeatureConfiguration(
                        List.of(
                                weighted(PlacementUtils.m_206506_($blossieGold), 0.4f),
                                weighted(PlacementUtils.m_206506_($blossieOrange), 0.3f)
                        ),
                        PlacementUtils.m_206506_($blossieYellow))));
        context.m_255272_(HITCConfiguredFeatures.BLOSSIE_TALL, register(Feature.f_65754_,
                new RandomFeatureConfiguration(
                        List.of(
                                weighted(PlacementUtils.m_206506_($blossieTallGold), 0.4f),
                                weighted(PlacementUtils.m_206506_($blossieTallOrange), 0.3f)
                        ),
                        PlacementUtils.m_206506_($blossieTallYellow))));
        context.m_255272_(HITCConfiguredFeatures.BLOSSIE_LIGHT, register(Feature.f_65754_,
                new RandomFeatureConfiguration(
                        List.of(
                                weighted(PlacementUtils.m_206506_($blossieLightGold), 0.4f),
                                weighted(PlacementUtils.m_206506_($blossieLightOrange), 0.3f)
                        ),
                        PlacementUtils.m_206506_($blossieLightYellow))));

        // A plain single block; PATCH_FERN_BUSH below scatters the same block through a checked
        // patch.
        context.m_255272_(HITCConfiguredFeatures.FERN_BUSH, register(Feature.f_65741_,
                new SimpleBlockConfiguration(
                        BlockStateProvider.m_191382_(HITCBlocks.FERN_BUSH.get())
                )));

        // patchChecked takes the spreads before the tries and reorders them for
        // RandomPatchConfiguration. So this is 40 tries over a horizontal spread of 6 and a
        // vertical spread of 3, each passing the blockChecked filter.
        context.m_255272_(HITCConfiguredFeatures.PATCH_LICHEN_BLUE, register(Feature.f_65763_, patchChecked(6, 3, 40,
                state(HITCBlocks.BLUE_LICHEN))));
        context.m_255272_(HITCConfiguredFeatures.PATCH_LICHEN_RED, register(Feature.f_65763_, patchChecked(6, 3, 40,
                state(HITCBlocks.RED_LICHEN))));
        // A WeightedStateProvider selects the provider overload of patch, which filters with
        // BlockPredicate.f_190393_ alone and has no state check. Weights 2 and 3 give blue 40% and
        // red 60%, the reverse of LICHEN_BONEMEAL.
        context.m_255272_(HITCConfiguredFeatures.PATCH_LICHEN_MIXED, register(Feature.f_65763_, patch(6, 3, 40,
                new WeightedStateProvider(weighted()
                        .m_146271_(state(HITCBlocks.BLUE_LICHEN), 2)
                        .m_146271_(state(HITCBlocks.RED_LICHEN), 3))))
        );
        // Purple lichen uses spreads 7 and 2, one less vertically than the other checked lichens.
        context.m_255272_(HITCConfiguredFeatures.PATCH_LICHEN_PURPLE, register(Feature.f_65763_,
                patchChecked(7, 2, 40, state(HITCBlocks.PURPLE_LICHEN))));
        // Fern bushes get 20 tries, half the lichen count.
        context.m_255272_(HITCConfiguredFeatures.PATCH_FERN_BUSH, register(Feature.f_65763_, patchChecked(7, 3, 20,
                state(HITCBlocks.FERN_BUSH))));

        // Horsetail gets 6 tries, the lowest count among these patches.
        context.m_255272_(HITCConfiguredFeatures.PATCH_HORSETAIL, register(Feature.f_65763_, patchChecked(7, 3, 6,
                state(HITCBlocks.HORSETAIL))));
        context.m_255272_(HITCConfiguredFeatures.PATCH_BRUSH_GRASS, register(Feature.f_65763_, patchChecked(7, 3, 32,
                state(HITCBlocks.BRUSH_GRASS))));
        // patchTall forces the lower half of a double plant and requires Blocks.f_50016_ above.
        // Each block passed to it must have DoublePlantBlock.f_52858_, or setting that property
        // fails.
        context.m_255272_(HITCConfiguredFeatures.PATCH_BRUSH_GRASS_TALL, register(Feature.f_65763_, patchTall(7, 3, 32,
                state(HITCBlocks.TALL_BRUSH_GRASS))));
        // A vanilla block's default state, Blocks.f_50359_, goes through the same tall patch.
        context.m_255272_(HITCConfiguredFeatures.PATCH_TALL_GRASS_BOG, register(Feature.f_65763_, patchTall(7, 3, 32,
                Blocks.f_50359_.m_49966_())));

        // MYXOMYCETE also goes through patchTall, so it too must have the half property.
        context.m_255272_(HITCConfiguredFeatures.PATCH_MYXOMYCETE, register(Feature.f_65763_, patchTall(7, 3, 17,
                state(HITCBlocks.MYXOMYCETE))));
        // Comet caps and neon nightshrooms share identical settings: 22 tries over a spread of 7
        // by 3.
        context.m_255272_(HITCConfiguredFeatures.PATCH_COMET_CAP, register(Feature.f_65763_, patchChecked(7, 3, 22,
                state(HITCBlocks.COMET_CAP))));
        context.m_255272_(HITCConfiguredFeatures.PATCH_NEON_NIGHTSHROOM, register(Feature.f_65763_, patchChecked(7, 3, 22,
                state(HITCBlocks.NEON_NIGHTSHROOM))));

        // A BlockState argument selects the unfiltered patch overload, so moon lilies are placed
        // without the f_190393_ or state checks, over 10 tries with spreads 7 and 4.
        context.m_255272_(HITCConfiguredFeatures.PATCH_MOON_LILY, register(Feature.f_65763_, patch(7, 4, 10,
                state(HITCBlocks.MOON_LILY))));
        // Wisp weights 8, 5, 2, 1 and 1 sum to 17, so a lantern wisp is chosen about 8/17 ≈ 47% of
        // the time and cosmic or cupric about 6% each. There are 8 tries over spreads of 3 and 2.
        context.m_255272_(HITCConfiguredFeatures.PATCH_WISPS_WILLOW, register(Feature.f_65763_, patch(3, 2, 8,
                new WeightedStateProvider(weighted()
                        .m_146271_(state(HITCBlocks.LANTERN_WISP), 8)
                        .m_146271_(state(HITCBlocks.WILLOW_WISP), 5)
                        .m_146271_(state(HITCBlocks.SOUL_WISP), 2)
                        .m_146271_(state(HITCBlocks.COSMIC_WISP), 1)
                        .m_146271_(state(HITCBlocks.CUPRIC_WISP), 1)))));
        // Weights 7, 5 and 2 sum to 14: lantern 50%, soul about 36%, cupric about 14%.
        context.m_255272_(HITCConfiguredFeatures.PATCH_WISPS_BLOSSIE, register(Feature.f_65763_, patch(3, 2, 8,
                new WeightedStateProvider(weighted()
                        .m_146271_(state(HITCBlocks.LANTERN_WISP), 7)
                        .m_146271_(state(HITCBlocks.SOUL_WISP), 5)
                        .m_146271_(state(HITCBlocks.CUPRIC_WISP), 2)))));

        // fourWay gives each of the four horizontal facings weight 1, so each fiddlehead faces
        // north, east, south or west a quarter of the time. Being a provider, it goes through the
        // f_190393_-filtered patch.
        context.m_255272_(HITCConfiguredFeatures.PATCH_FIDDLEHEAD, register(Feature.f_65763_, patch(5, 5, 16,
                fourWay(HITCBlocks.FIDDLEHEAD.get()))));

        // blockReplace returns a Holder, which selects the patch overload that uses a placed
        // feature as is. Its only filter requires STRATOSTONE at the position, so this patch turns
        // existing stratostone into porous stratostone holding nebulous fluid.
        context.m_255272_(HITCConfiguredFeatures.PATCH_POROUS_NEBULOUS, register(Feature.f_65763_, patch(5, 5, 16,
                blockReplace(state(HITCBlocks.POROUS_STRATOSTONE)
                                .m_61124_(PorousStratostoneBlock.FLUID, PorousStratostoneBlock.FluidType.NEBULOUS_FLUID),
                        HITCBlocks.STRATOSTONE.get()))));

        // RandomBooleanFeatureConfiguration picks one of its two placed features with even odds,
        // giving ophisweed on the X or Z axis. The f_190393_ filter wraps the whole choice.
        context.m_255272_(HITCConfiguredFeatures.PATCH_OPHISWEED, register(Feature.f_65763_,
                patch(6, 2, 20, PlacementUtils.m_206502_(Feature.f_65756_, new RandomBooleanFeatureConfiguration(
                        block(state(HITCBlocks.OPHISWEED).m_61124_(BlockStateProperties.f_61364_, Direction.Axis.X)),
                        block(state(HITCBlocks.OPHISWEED).m_61124_(BlockStateProperties.f_61364_, Direction.Axis.Z))
                ), BlockPredicateFilter.m_191576_(BlockPredicate.f_190393_)))));

        // Reeds outweigh cattails 3 to 1 (75% and 25%). The filter requires Blocks.f_49990_ at the
        // position and Blocks.f_50016_ one block up, and there are 50 tries over a spread of 7 by
        // 3.
        context.m_255272_(HITCConfiguredFeatures.PATCH_REEDS_AND_CATTAILS, register(Feature.f_65763_,
                patch(7, 3, 50, PlacementUtils.m_206502_(Feature.f_65741_,
                        weighted(weighted()
                                .m_146271_(state(HITCBlocks.BOG_REEDS), 3)
                                .m_146271_(state(HITCBlocks.CATTAIL), 1)),
                        BlockPredicateFilter.m_191576_(BlockPredicate.m_190404_(
                                BlockPredicate.m_224780_(Blocks.f_49990_),
                                BlockPredicate.m_224774_(new Vec3i(0, 1, 0), Blocks.f_50016_)))))));

        // Reeds alone, with the same two-block check but a horizontal spread of 3 and 40 tries.
        context.m_255272_(HITCConfiguredFeatures.PATCH_REEDS, register(Feature.f_65763_,
                patch(3, 3, 40, PlacementUtils.m_206502_(Feature.f_65741_,
                        new SimpleBlockConfiguration(SimpleStateProvider.m_191384_(state(HITCBlocks.BOG_REEDS))),
                        BlockPredicateFilter.m_191576_(BlockPredicate.m_190404_(
                                BlockPredicate.m_224780_(Blocks.f_49990_),
                                BlockPredicate.m_224774_(new Vec3i(0, 1, 0), Blocks.f_50016_)))))));

        // The chances are tried in order: the first block 5%, the second 0.95 × 0.09 ≈ 8.6%, the
        // cosmic jack-o'-lantern 0.95 × 0.91 × 0.02 ≈ 1.7%, and the default Blocks.f_50133_ the
        // remaining ≈ 84.7%. The three listed blocks go through fourWay and need its facing
        // property. The filter also requires a BlockTags.f_144274_ match one block below.
        context.m_255272_(HITCConfiguredFeatures.PATCH_PUMPKIN, register(Feature.f_65763_,
                patch(7, 3, 96, PlacementUtils.m_206502_(
                        Feature.f_65754_, new RandomFeatureConfiguration(List.of(
                                weighted(block(fourWay(Blocks.f_50143_)), 0.05f),
                                weighted(block(fourWay(Blocks.f_50144_)), 0.09f),
                                weighted(block(fourWay(HITCBlocks.COSMIC_JACK_O_LANTERN.get())), 0.02f)
                                ),
                                block(Blocks.f_50133_.m_49966_())),
                        BlockPredicateFilter.m_191576_(BlockPredicate.m_190404_(
                                BlockPredicate.f_190393_,
                                BlockPredicate.m_224768_(new Vec3i(0, -1, 0), BlockTags.f_144274_)
                        ))))));

        // m_206498_ takes the predicate directly instead of a BlockPredicateFilter; its two
        // m_190410_ checks look at the position and at the block above. Tangles outweigh flowering
        // tangles 7 to 3 (70% and 30%) across 80 tries.
        context.m_255272_(HITCConfiguredFeatures.PATCH_BRAMBLE_TANGLES, register(Feature.f_65763_,
                patch(4, 4, 80, PlacementUtils.m_206498_(Feature.f_65741_,
                        weighted(weighted()
                                .m_146271_(state(HITCBlocks.DUSK_BRAMBLE_TANGLES), 7)
                                .m_146271_(state(HITCBlocks.FLOWERING_DUSK_BRAMBLE_TANGLES), 3)),
                        BlockPredicate.m_190404_(
                                BlockPredicate.m_190410_(Vec3i.f_123288_),
                                BlockPredicate.m_190410_(new Vec3i(0, 1, 0))
                        )))));

        // The iron girder row gets an explicit 4-to-6 range. The hadean row uses the
        // single-argument constructor and leaves the range to BlockRow.Config.
        context.m_255272_(HITCConfiguredFeatures.SCRAP_GIRDER_IRON, register(HITCFeatures.BLOCK_ROW, new BlockRow.Config(
                HITCBlocks.IRON_GIRDER.get(), UniformInt.m_146622_(4, 6)
        )));
        context.m_255272_(HITCConfiguredFeatures.SCRAP_GIRDER_HADEAN, register(HITCFeatures.BLOCK_ROW, new BlockRow.Config(
                HITCBlocks.HADEAN_METAL_GIRDER.get()
        )));
        // Scrap resolves its girder rows by key through weighted(ResourceKey, float), so it
        // depends on placedFeatures. The hadean girder wins 20% of the time and the iron girder
        // 0.8 × 0.1 = 8%. Otherwise (72%) it places a scrap respawn anchor facing one of six
        // directions through rotated.
        context.m_255272_(HITCConfiguredFeatures.PATCH_SCRAP, register(Feature.f_65763_, patch(6, 6, 8,
                PlacementUtils.m_206502_(Feature.f_65754_, new RandomFeatureConfiguration(List.of(
                        weighted(HITCPlacedFeatures.SCRAP_GIRDER_HADEAN, 0.2f),
                        weighted(HITCPlacedFeatures.SCRAP_GIRDER_IRON, 0.10f)
                ), block(rotated(HITCBlocks.SCRAP_RESPAWN_ANCHOR.get()))),
                        BlockPredicateFilter.m_191576_(BlockPredicate.m_190419_())))));

        // The flower patches use Feature.f_65761_, a second feature that also takes a
        // RandomPatchConfiguration; each is a checked single-block patch.
        context.m_255272_(HITCConfiguredFeatures.FLOWERS_FALLEN_STAR,
                register(Feature.f_65761_, patchChecked(7, 3, 14, state(HITCBlocks.FALLEN_STAR))));
        context.m_255272_(HITCConfiguredFeatures.FLOWERS_MORNING_ORCHID,
                register(Feature.f_65761_, patchChecked(7, 3, 13, state(HITCBlocks.MORNING_ORCHID))));
        // The sparse zenith aster differs from the plain one by a wider spread of 6 with 9 tries,
        // instead of 4 with 13.
        context.m_255272_(HITCConfiguredFeatures.FLOWERS_ZENITH_ASTER,
                register(Feature.f_65761_, patchChecked(4, 3, 13, state(HITCBlocks.ZENITH_ASTER))));
        context.m_255272_(HITCConfiguredFeatures.FLOWERS_ZENITH_ASTER_SPARSE,
                register(Feature.f_65761_, patchChecked(6, 3, 9, state(HITCBlocks.ZENITH_ASTER))));
        // NoiseProvider picks one of the six flower states by sampling noise seeded with 2345L at
        // the given scale, so nearby positions tend to get the same flower. The list order comes
        // from mapping the registry objects through state. The provider overload adds the
        // f_190393_ filter over 96 tries.
        context.m_255272_(HITCConfiguredFeatures.FLOWERS_SHIELD, register(Feature.f_65761_, patch(
                6, 2, 96, new NoiseProvider(
                2345L, new NormalNoise.NoiseParameters(0, 1.0D),
                0.020833334F,
                Stream.of(HITCBlocks.ZENITH_ASTER,  HITCBlocks.BLUE_HYACINTH, HITCBlocks.PURPLE_HYACINTH,
                        HITCBlocks.MAGENTA_HYACINTH, HITCBlocks.RED_HYACINTH, HITCBlocks.MORNING_ORCHID)
                        .map(HITCConfiguredFeatureProvider::state).toList())
        )));

        // Weights 4 and 1 give plain stratostone 80% and porous stratostone with nebulous fluid
        // 20%. Here m_146270_ builds the list first, and the WeightedStateProvider is constructed
        // from that built list.
        context.m_255272_(HITCConfiguredFeatures.NEBULOUS_POOL, register(HITCFeatures.NEBULOUS_POOL,
                new NebulousPool.Config(new WeightedStateProvider(weighted()
                        .m_146271_(state(HITCBlocks.STRATOSTONE), 4)
                        .m_146271_(state(HITCBlocks.POROUS_STRATOSTONE)
                                .m_61124_(PorousStratostoneBlock.FLUID, PorousStratostoneBlock.FluidType.NEBULOUS_FLUID), 1)
                        .m_146270_())
                )));
        // The same feature with the default NebulousPool.Config.
        context.m_255272_(HITCConfiguredFeatures.NEBULOUS_POOL_MONOLITH, register(HITCFeatures.NEBULOUS_POOL,
                new NebulousPool.Config()));

        // The keyed tree mixes resolve placed features through placedFeatures. Here blossie light
        // wins 10%, wisp willow 0.9 × 0.28 ≈ 25%, and plain BLOSSIE the remaining ≈ 65%.
        context.m_255272_(HITCConfiguredFeatures.TREES_BLOSSIE_AND_WILLOW, register(
                Feature.f_65754_, new RandomFeatureConfiguration(
                        List.of(weighted(HITCPlacedFeatures.BLOSSIE_LIGHT, 0.1f),
                                weighted(HITCPlacedFeatures.WISP_WILLOW, 0.28f)),
                                placedFeatures.m_255043_(HITCPlacedFeatures.BLOSSIE)
                )));
        // Light blossie 10%, tall blossie 90%.
        context.m_255272_(HITCConfiguredFeatures.TREES_TALL_BLOSSIE, register(
                Feature.f_65754_, new RandomFeatureConfiguration(
                        List.of(weighted(HITCPlacedFeatures.BLOSSIE_LIGHT, 0.1f)),
                        placedFeatures.m_255043_(HITCPlacedFeatures.BLOSSIE_TALL)
                )));
        // Miry willow 13%, midnight mangrove 87%.
        context.m_255272_(HITCConfiguredFeatures.TREES_MIDNIGHT_MANGROVE_AND_WILLOW, register(
                Feature.f_65754_, new RandomFeatureConfiguration(
                        List.of(weighted(HITCPlacedFeatures.WISP_WILLOW_MIRY, 0.13f)),
                        placedFeatures.m_255043_(HITCPlacedFeatures.MIDNIGHT_MANGROVE)
                )));
        // Blossie 40%, wisp willow 60%.
        context.m_255272_(HITCConfiguredFeatures.TREES_SPARSE_BLOSSIE_AND_WILLOW, register(
                Feature.f_65754_, new RandomFeatureConfiguration(
                        List.of(weighted(HITCPlacedFeatures.BLOSSIE, 0.4f)),
                        placedFeatures.m_255043_(HITCPlacedFeatures.WISP_WILLOW)
                )));

        // Two 0.30 chances in a row give willow 30% and miry willow 0.7 × 0.3 = 21%, leaving the
        // stump placed feature 49%.
        context.m_255272_(HITCConfiguredFeatures.TREES_WILLOW, register(
                Feature.f_65754_, new RandomFeatureConfiguration(
                        List.of(
                                weighted(HITCPlacedFeatures.WISP_WILLOW, 0.30F),
                                weighted(HITCPlacedFeatures.WISP_WILLOW_MIRY, 0.30f)
                        ),
                        placedFeatures.m_255043_(HITCPlacedFeatures.WISP_WILLOW_STUMP)
                )));
        // Uses local holders rather than keys: the leafless skeleton 10%, the stump 90%.
        context.m_255272_(HITCConfiguredFeatures.TREES_WILLOW_STUMP, register(
                Feature.f_65754_, new RandomFeatureConfiguration(
                        List.of(
                                weighted(PlacementUtils.m_206506_($willowSkeleton), 0.1f)
                        ),
                        PlacementUtils.m_206506_($stump)
                )));

        // Silt replaces anything tagged HITCTags.REPLACEABLE_SILT, with a size of 33. The ore
        // helper used below matches only STRATOSTONE.
        context.m_255272_(HITCConfiguredFeatures.ORE_SILT,
                register(Feature.f_65731_, new OreConfiguration(
                        List.of(OreConfiguration.m_161021_(new TagMatchTest(HITCTags.REPLACEABLE_SILT),
                                state(HITCBlocks.MIDNIGHT_SILT))),
                        33
                )));
        // ore always targets the STRATOSTONE block; the second argument becomes the
        // OreConfiguration size.
        context.m_255272_(HITCConfiguredFeatures.ORE_CAERULITE,
                register(Feature.f_65731_, ore(state(HITCBlocks.CAERULITE_ORE), 9)));
        context.m_255272_(HITCConfiguredFeatures.ORE_STRATOS_IRON,
                register(Feature.f_65731_, ore(state(HITCBlocks.STRATOS_IRON_ORE), 13)));
        context.m_255272_(HITCConfiguredFeatures.ORE_STRATOS_COPPER,
                register(Feature.f_65731_, ore(state(HITCBlocks.STRATOS_COPPER_ORE), 15)));
        // At size 64, cobbled stratostone is the largest of these ore bodies.
        context.m_255272_(HITCConfiguredFeatures.ORE_COBBLED_STRATOSTONE,
                register(Feature.f_65731_, ore(state(HITCBlocks.COBBLED_STRATOSTONE), 64)));

        // Like ORE_SILT, but matching the quicksilt tag. It builds the state with
        // .get().m_49966_(), which is the same as state().
        context.m_255272_(HITCConfiguredFeatures.ORE_QUICKSILT, register(Feature.f_65731_,
                new OreConfiguration(List.of(
                        OreConfiguration.m_161021_(new TagMatchTest(HITCTags.REPLACEABLE_QUICKSILT), HITCBlocks.QUICK_SILT.get().m_49966_())
                ), 33)));

        // ReplaceSphereConfiguration swaps stratostone for nightshale within a radius drawn from 6
        // to 11.
        context.m_255272_(HITCConfiguredFeatures.NIGHTSHALE_BLOBS, register(Feature.f_65749_, new ReplaceSphereConfiguration(
                state(HITCBlocks.STRATOSTONE), state(HITCBlocks.NIGHTSHALE), UniformInt.m_146622_(6, 11)
        )));

        // Weights 50, 39, 10 and 1 sum to 100, so they read directly as percentages: meteorite
        // 50%, space detritus 39%, comet ice 10%, celestial debris 1%.
        context.m_255272_(HITCConfiguredFeatures.ORE_MIXED_DEBRIS, register(HITCFeatures.FLOATING_ORE, new FloatingOre.Config(
                new WeightedStateProvider(weighted()
                        .m_146271_(state(HITCBlocks.METEORITE), 50)
                        .m_146271_(state(HITCBlocks.SPACE_DETRITUS), 39)
                        .m_146271_(state(HITCBlocks.COMET_ICE), 10)
                        .m_146271_(state(HITCBlocks.CELESTIAL_DEBRIS), 1)
                )
        )));
    }

    /**
     * Shared shape of the stone ores: a single target rule whose BlockMatchTest accepts only the
     * STRATOSTONE block, so no other block is replaced. The size is passed straight through.
     */
    private static OreConfiguration ore(BlockState state, int size) {
        return new OreConfiguration(List.of(OreConfiguration.m_161021_(new BlockMatchTest(HITCBlocks.STRATOSTONE.get()),
                state)), size);
    }

    /**
     * Returns the default state of a registered block. It is public and is also used as a method
     * reference to map the flower list. Calling get() needs the block to be registered already.
     */
    public static BlockState state(RegistryObject<Block> block) {
        return block.get().m_49966_();
    }

    /**
     * Patch whose block is only placed in air and where its state can stay.
     */
    private static RandomPatchConfiguration patchChecked(int xzSpread, int ySpread, int tries, BlockState state) {
        // RandomPatchConfiguration takes the tries first, so this helper and the other patch
        // helpers reorder (xzSpread, ySpread, tries) into (tries, xzSpread, ySpread).
        return new RandomPatchConfiguration(tries, xzSpread, ySpread, blockChecked(state));
    }

    /**
     * The BlockState overload places the state with no filter at all, unlike the provider
     * overload, which checks f_190393_.
     */
    private static RandomPatchConfiguration patch(int xzSpread, int ySpread, int tries, BlockState state) {
        return new RandomPatchConfiguration(tries, xzSpread, ySpread, block(state));
    }

    private static RandomPatchConfiguration patchTall(int xzSpread, int ySpread, int tries, BlockState state) {
        // Sets DoublePlantBlock.f_52858_ to LOWER on the passed state. The adjusted state is used
        // both for placement and for the state check below, so the two agree.
        state = state.m_61124_(DoublePlantBlock.f_52858_, DoubleBlockHalf.LOWER);
        // All three checks must hold: f_190393_ at the position, Blocks.f_50016_ one block up, and
        // the state check at the origin with the LOWER-half state.
        return new RandomPatchConfiguration(tries, xzSpread, ySpread, PlacementUtils.m_206502_(
                Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191384_(state)),
                BlockPredicateFilter.m_191576_(BlockPredicate.m_190417_(
                        BlockPredicate.f_190393_,
                        BlockPredicate.m_224774_(new Vec3i(0, 1, 0), Blocks.f_50016_),
                        BlockPredicate.m_190399_(state, Vec3i.f_123288_)
                ))
        ));
    }

    /**
     * Provider overload: places whatever state the provider yields, filtered by f_190393_ alone
     * inside a one-element m_190417_.
     */
    private static RandomPatchConfiguration patch(int xzSpread, int ySpread, int tries, BlockStateProvider provider) {
        return new RandomPatchConfiguration(tries, xzSpread, ySpread, PlacementUtils.m_206502_(Feature.f_65741_,
                new SimpleBlockConfiguration(provider),
                BlockPredicateFilter.m_191576_(BlockPredicate.m_190417_(
                        BlockPredicate.f_190393_)))
        );
    }

    /**
     * Patch generator to use with a placed feature instead of a permutation of blocks.
     */
    private static RandomPatchConfiguration patch(int xzSpread, int ySpread, int tries,
                                                 Holder<PlacedFeature> feature) {
         // Passes the placed feature through unchanged, so any filtering must already be part of
         // it, as with blockReplace or the reed patches.
         return new RandomPatchConfiguration(tries, xzSpread, ySpread,feature);
    }


    /**
     * Resolves a placed-feature key through the static lookup, so it can be called only once
     * generate has set placedFeatures.
     */
    private static WeightedPlacedFeature weighted(ResourceKey<PlacedFeature> placed, float weight) {
        return new WeightedPlacedFeature(placedFeatures.m_255043_(placed), weight);
    }

    /**
     * Holder form, for placed features that are built or wrapped inside generate.
     */
    private static WeightedPlacedFeature weighted(Holder<PlacedFeature> placed, float weight) {
        return new WeightedPlacedFeature(placed, weight);
    }

    /**
     * Returns a fresh weighted-list builder for BlockStates; callers chain weighted entries onto
     * it.
     */
    private static SimpleWeightedRandomList.Builder<BlockState> weighted() {
        return new SimpleWeightedRandomList.Builder<>();
    }

    /**
     * Builds the list and wraps it as a SimpleBlockConfiguration, so each placement draws one
     * state by weight.
     */
    private static SimpleBlockConfiguration weighted(SimpleWeightedRandomList.Builder<BlockState> builder) {
        return new SimpleBlockConfiguration(new WeightedStateProvider(builder.m_146270_()));
    }

    /**
     * Four facings at weight 1 each, so every horizontal direction has a 25% chance. The block
     * must have the f_61374_ property.
     */
    private static WeightedStateProvider fourWay(Block block) {
        BlockState b = block.m_49966_();
        // m_61124_ returns a new state each time, so b stays the unmodified base for all four
        // entries.
        return new WeightedStateProvider(
                weighted()
                        .m_146271_(b.m_61124_(BlockStateProperties.f_61374_, Direction.NORTH), 1)
                        .m_146271_(b.m_61124_(BlockStateProperties.f_61374_, Direction.EAST), 1)
                        .m_146271_(b.m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH), 1)
                        .m_146271_(b.m_61124_(BlockStateProperties.f_61374_, Direction.WEST), 1)
        );
    }

    /**
     * Six facings, including UP and DOWN, each at 1/6 ≈ 16.7%. The block needs the f_61372_
     * property.
     */
    private static WeightedStateProvider rotated(Block block) {
        BlockState b = block.m_49966_();
        return new WeightedStateProvider(weighted()
                .m_146271_(b.m_61124_(BlockStateProperties.f_61372_, Direction.UP), 1)
                .m_146271_(b.m_61124_(BlockStateProperties.f_61372_, Direction.DOWN), 1)
                .m_146271_(b.m_61124_(BlockStateProperties.f_61372_, Direction.NORTH), 1)
                .m_146271_(b.m_61124_(BlockStateProperties.f_61372_, Direction.EAST), 1)
                .m_146271_(b.m_61124_(BlockStateProperties.f_61372_, Direction.SOUTH), 1)
                .m_146271_(b.m_61124_(BlockStateProperties.f_61372_, Direction.WEST), 1)
        );
    }

    /**
     * An unfiltered inline placed feature around one SimpleBlockConfiguration.
     */
    private static Holder<PlacedFeature> block(BlockStateProvider provider) {
        return PlacementUtils.m_206502_(Feature.f_65741_, new SimpleBlockConfiguration(provider));
    }

    private static Holder<PlacedFeature> block(BlockState state) {
        return PlacementUtils.m_206502_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191384_(state)));
    }

    /**
     * Both predicates must hold: f_190393_, and the state check at the zero offset using the same
     * state that will be placed.
     */
    private static Holder<PlacedFeature> blockChecked(BlockState state) {
        return PlacementUtils.m_206502_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191384_(state)),
                BlockPredicateFilter.m_191576_(BlockPredicate.m_190404_(
                        BlockPredicate.f_190393_,
                        BlockPredicate.m_190399_(state, Vec3i.f_123288_)
                )));
    }

    /**
     * A single-predicate filter: the block at the position must be target, so the feature
     * overwrites that block.
     */
    private static Holder<PlacedFeature> blockReplace(BlockState state, Block target) {
        return PlacementUtils.m_206502_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191384_(state)),
                BlockPredicateFilter.m_191576_(BlockPredicate.m_190417_(
                        BlockPredicate.m_224780_(target)
                )));
    }

    /**
     * Wraps the two states as unfiltered single-block placed features and adds the soil state.
     * Which of the two gets used is decided inside SoilDependantBlock, not here.
     */
    protected static SoilDependantBlock.Config soil(BlockState t, BlockState f, BlockState soil) {
        return new SoilDependantBlock.Config(
                PlacementUtils.m_206502_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191384_(t))),
                PlacementUtils.m_206502_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191384_(f))),
                soil
        );
    }

    // TREES

    public final static TreeConfiguration blossie(BlossieLeafLitterBlock.LeafColor color) {
        // StraightTrunkPlacer height is 9 plus a random 0 to 3, with the second random part 0, so
        // trunks are 9 to 12 blocks. Leaves come from fromColor with no treelight, and the branch
        // decorator gets 0.2f and 0.4f.
        return new TreeConfiguration.TreeConfigurationBuilder(
                    BlockStateProvider.m_191382_(HITCBlocks.BLOSSIE_LOG.get()),
                    new StraightTrunkPlacer(9, 3, 0),
                    BlockStateProvider.m_191382_(BlossieLeafLitterBlock.fromColor(color).get()),
                    new BlossieFoliagePlacer(
                            ConstantInt.m_146483_(2),
                            ConstantInt.m_146483_(0), 5),
                    new TwoLayersFeatureSize(6, 0, 1)
                )
                .m_68249_(ImmutableList.of(
                        new TreeBranchDecorator(0.2f, 0.4f)
                ))
                .m_68251_();
    }

    /**
     * Light variant: trunk 10 plus 0 to 4 (10 to 14 blocks), 5% yellow treelight mixed into the
     * colour's leaves, and a shelf-mushroom decorator ahead of the branch decorator.
     */
    public final static TreeConfiguration blossieLight(BlossieLeafLitterBlock.LeafColor color) {
        return new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191382_(HITCBlocks.BLOSSIE_LOG.get()),
                new StraightTrunkPlacer(10, 4, 0),
                yellowTreeLightFoliageProvider(state(BlossieLeafLitterBlock.fromColor(color)), 5),
                new BlossieFoliagePlacer(
                        ConstantInt.m_146483_(2),
                        ConstantInt.m_146483_(0), 5),
                new TwoLayersFeatureSize(8, 0, 1)
                ).m_68249_(ImmutableList.of(
                        new ShelfMushroomTreeDecorator(0.1f),
                        new TreeBranchDecorator(0.2f, 0.4f)
                ))
                .m_68251_();
    }

    /**
     * Tall variant: trunk 13 to 17 blocks, no treelight, and a branch decorator with 0.4f and 0.3f
     * instead of 0.2f and 0.4f.
     */
    public final static TreeConfiguration blossieTall(BlossieLeafLitterBlock.LeafColor color) {
        return new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191382_(HITCBlocks.BLOSSIE_LOG.get()),
                new StraightTrunkPlacer(13, 4, 0),
                BlockStateProvider.m_191382_(BlossieLeafLitterBlock.fromColor(color).get()),
                new BlossieFoliagePlacer(
                        ConstantInt.m_146483_(2),
                        ConstantInt.m_146483_(0), 5),
                new TwoLayersFeatureSize(8, 0, 1)
                ).m_68249_(ImmutableList.of(
                        new ShelfMushroomTreeDecorator(0.1f),
                        new TreeBranchDecorator(0.4f, 0.3f)
                ))
                .m_68251_();
    }

    /**
     * The first placed feature is the litter block alone. The second draws litter 98%, the state
     * from MorelBlock.fromColor 1%, and plain MOREL 1%. DUFF is the soil state.
     * MorelBlock.fromColor is added as a BlockState directly, without going through state().
     */
    public final static SoilDependantBlock.Config blossieLitter(BlossieLeafLitterBlock.LeafColor color) {
        return new SoilDependantBlock.Config(
                PlacementUtils.m_206502_(Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191382_(BlossieLeafLitterBlock.litterFromColor(color).get()))
                ),
                PlacementUtils.m_206502_(Feature.f_65741_,
                        weighted(weighted()
                                .m_146271_(state(BlossieLeafLitterBlock.litterFromColor(color)), 98)
                                .m_146271_(MorelBlock.fromColor(color), 1)
                                .m_146271_(state(HITCBlocks.MOREL), 1)
                        )
                ),
                state(HITCBlocks.DUFF)
        );
    }

    // UTILS
    public static WeightedStateProvider treeLightFoliageProvider(BlockState mainState, int chanceForLuminode) {
        // Weights 100 − chance and chance sum to 100, so chanceForLuminode reads as the percentage
        // of BLUE_TREELIGHT: with 5, the leaves take 95 draws in 100 and treelight 5.
        return new WeightedStateProvider(new SimpleWeightedRandomList.Builder<BlockState>()
                .m_146271_(mainState, 100 - chanceForLuminode)
                .m_146271_(HITCBlocks.BLUE_TREELIGHT.get().m_49966_(), chanceForLuminode)
                .m_146270_());
    }

    /**
     * Same split with YELLOW_TREELIGHT: with 2, the main leaves take 98 of every 100 draws.
     */
    public static WeightedStateProvider yellowTreeLightFoliageProvider(BlockState mainState, int chanceForLuminode) {
        return new WeightedStateProvider(new SimpleWeightedRandomList.Builder<BlockState>()
                .m_146271_(mainState, 100 - chanceForLuminode)
                .m_146271_(HITCBlocks.YELLOW_TREELIGHT.get().m_49966_(), chanceForLuminode)
                .m_146270_());
    }

    /**
     * Ties the configuration type to the feature's type parameter so each pairing is checked at
     * compile time, then widens the result to ConfiguredFeature<?, ?> for the bootstrap context.
     */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> ConfiguredFeature<?,?> register(F feature,
                                                                                                            FC featureConfiguration) {
        return new ConfiguredFeature<>(feature, featureConfiguration);
    }

    /**
     * Overload for features held in RegistryObjects. get() unwraps them while generate runs, so
     * each feature must already be registered by then.
     */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>>
    ConfiguredFeature<?,?> register(RegistryObject<F> feature, FC featureConfiguration) {
        return new ConfiguredFeature<>(feature.get(), featureConfiguration);
    }
}
