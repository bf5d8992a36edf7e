/*
 * Builds the placed features for the Head in the Clouds worldgen data and hands each one, under
 * its HITCPlacedFeatures key, to the bootstrap context. generate first stores the context's
 * configured-feature lookup in a static field, then pairs each configured-feature key with a list
 * of placement modifiers and wraps the pair in a PlacedFeature through the register family. Each
 * private helper returns a fixed, ordered modifier chain, such as count, rarity, horizontal
 * spread, height or surface, and biome check. The register methods read the static lookup, so
 * every call depends on generate having filled it first. Several configured features are placed
 * more than once under different keys, with different chains or with none.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCConfiguredFeatures;
import ca.midenex.headintheclouds.init.worldgen.HITCPlacedFeatures;
import ca.midenex.util.World;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.VegetationFeatures;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.BiasedToBottomInt;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.util.valueproviders.WeightedListInt;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.heightproviders.ConstantHeight;
import net.minecraft.world.level.levelgen.heightproviders.TrapezoidHeight;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.NoiseBasedCountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.placement.SurfaceRelativeThresholdFilter;

//#REGION ===== HEAD IN THE CLOUDS SECTION =====
public class HITCPlacedFeatureProvider
{
	public static void generate(BootstapContext<PlacedFeature> context)
	{
		// Must stay first: every register variant reads configuredFeatures, and before this
		// assignment the static field is null, so any register call would throw a
		// NullPointerException.
		configuredFeatures = context.m_255420_(Registries.f_256911_);
		placedFeatures = context.m_255420_(Registries.f_256988_);
		
		//#REGION ----- BONEMEAL SUBSTRATE VEGETATION -----
		context.m_255272_(HITCPlacedFeatures.BOG_GRASS_BONEMEAL, register(HITCConfiguredFeatures.BOG_GRASS_BONEMEAL, List.of(PlacementUtils.m_206517_())));
		// Like the bog-grass entry above, each bonemeal entry gets a single PlacementUtils
		// modifier and no count, spread or biome check, so the feature runs once at whatever
		// origin it is given.
		context.m_255272_(HITCPlacedFeatures.BRUSH_GRASS_BONEMEAL, register(HITCConfiguredFeatures.BRUSH_GRASS_BONEMEAL, List.of(PlacementUtils.m_206517_())));
		context.m_255272_(HITCPlacedFeatures.LICHEN_BONEMEAL, register(HITCConfiguredFeatures.LICHEN_BONEMEAL, List.of(PlacementUtils.m_206517_())));
		context.m_255272_(HITCPlacedFeatures.PURPLE_LICHEN_BONEMEAL, register(HITCConfiguredFeatures.PURPLE_LICHEN_BONEMEAL, List.of(PlacementUtils.m_206517_())));
		context.m_255272_(HITCPlacedFeatures.SCRAP_GIRDER_HADEAN, register(HITCConfiguredFeatures.SCRAP_GIRDER_HADEAN, List.of(PlacementUtils.m_206517_())));
		context.m_255272_(HITCPlacedFeatures.SCRAP_GIRDER_IRON, register(HITCConfiguredFeatures.SCRAP_GIRDER_IRON, List.of(PlacementUtils.m_206517_())));
		
		// Only modifier is a HeightRangePlacement with a ConstantHeight built from m_158935_(1),
		// so the height is fixed and there is no count, spread or biome filter.
		context.m_255272_(HITCPlacedFeatures.OZONE, register(HITCConfiguredFeatures.OZONE,
				List.of(HeightRangePlacement.m_191683_(ConstantHeight.m_161956_(VerticalAnchor.m_158935_(1))))));
		//#ENDREGION
		
		//#REGION ----- BIOME FEATURE TREES -----
		context.m_255272_(HITCPlacedFeatures.BLOSSIE, register(HITCConfiguredFeatures.BLOSSIE,
				() -> List.of(survival(HITCBlocks.BLOSSIE_SAPLING.get().m_49966_()))));
		
		// Each tree entry uses the supplier form of register, so HITCBlocks lookups inside the
		// lambda run only when register calls get(). The one filter is built from the sapling's
		// m_49966_ state through survival.
		context.m_255272_(HITCPlacedFeatures.BLOSSIE_LIGHT, register(HITCConfiguredFeatures.BLOSSIE_LIGHT,
				() -> List.of(survival(HITCBlocks.BLOSSIE_SAPLING.get().m_49966_()))));
		
		context.m_255272_(HITCPlacedFeatures.BLOSSIE_TALL, register(HITCConfiguredFeatures.BLOSSIE_TALL,
				() -> List.of(survival(HITCBlocks.BLOSSIE_SAPLING.get().m_49966_()))));
		
		context.m_255272_(HITCPlacedFeatures.WISP_WILLOW, register(HITCConfiguredFeatures.WISP_WILLOW,
				() -> List.of(survival(HITCBlocks.TALL_WISP_WILLOW_SAPLING.get().m_49966_()))));
		
		context.m_255272_(HITCPlacedFeatures.WISP_WILLOW_MIRY, register(HITCConfiguredFeatures.WISP_WILLOW_MIRY,
				() -> List.of(survival(HITCBlocks.TALL_WISP_WILLOW_SAPLING.get().m_49966_()))));
		
		// The placed key names WISP_WILLOW_STUMP, but the configured feature is
		// TREES_WILLOW_STUMP, so the two key names differ here.
		context.m_255272_(HITCPlacedFeatures.WISP_WILLOW_STUMP, register(HITCConfiguredFeatures.TREES_WILLOW_STUMP,
				() -> List.of(survival(HITCBlocks.TALL_WISP_WILLOW_SAPLING.get().m_49966_()))));
		
		context.m_255272_(HITCPlacedFeatures.MIDNIGHT_MANGROVE, register(HITCConfiguredFeatures.MIDNIGHT_MANGROVE,
				() -> List.of(survival(HITCBlocks.TALL_MIDNIGHT_MANGROVE_SAPLING.get().m_49966_()))));
		
		context.m_255272_(HITCPlacedFeatures.THUNDER_FIR, register(HITCConfiguredFeatures.THUNDER_FIR,
				() -> List.of(survival(HITCBlocks.TALL_THUNDER_FIR_SAPLING.get().m_49966_()))));
		//#ENDREGION
		
		//#REGION ----- VEGETATION -----
		context.m_255272_(HITCPlacedFeatures.PATCH_BOG_GRASS, register(HITCConfiguredFeatures.PATCH_BOG_GRASS, surfaceNoLeaves(5)));
		// Plain count chains: surfaceNoLeaves(5) gives five attempts per chunk, each spread in the
		// chunk, snapped to the no-leaves surface heightmap and biome-checked.
		context.m_255272_(HITCPlacedFeatures.PATCH_SHORT_BOG_GRASS, register(HITCConfiguredFeatures.PATCH_SHORT_BOG_GRASS, surfaceNoLeaves(5)));
		context.m_255272_(HITCPlacedFeatures.PATCH_TALL_BOG_GRASS, register(HITCConfiguredFeatures.PATCH_TALL_BOG_GRASS, surfaceNoLeaves(4)));
		context.m_255272_(HITCPlacedFeatures.PATCH_LICHEN_BLUE, register(HITCConfiguredFeatures.PATCH_LICHEN_BLUE, surfaceNoLeaves(1)));
		// uniform(0, 1) picks the IntProvider overload, so each chunk makes zero or one attempt
		// with equal odds.
		context.m_255272_(HITCPlacedFeatures.PATCH_LICHEN_RED, register(HITCConfiguredFeatures.PATCH_LICHEN_RED, surfaceNoLeaves(uniform(0, 1))));
		// The (count, extraChance) overload puts the rarity filter after the count, so each
		// attempt is kept on its own; here one attempt kept about 1 time in 6.
		context.m_255272_(HITCPlacedFeatures.PATCH_LICHEN_MIXED, register(HITCConfiguredFeatures.PATCH_LICHEN_MIXED, surfaceNoLeaves(1, 6)));
		context.m_255272_(HITCPlacedFeatures.PATCH_LICHEN_PURPLE, register(HITCConfiguredFeatures.PATCH_LICHEN_PURPLE, surfaceNoLeaves(1, 7)));
		// Reuses the PATCH_LICHEN_PURPLE configured feature under a second key, with its own
		// chain: one attempt, rarity 7, spread, a PlacementUtils modifier, then the biome check.
		context.m_255272_(HITCPlacedFeatures.PATCH_LICHEN_PURPLE_DRIFTS, register(HITCConfiguredFeatures.PATCH_LICHEN_PURPLE, List.of(CountPlacement.m_191628_(1), RarityFilter.m_191900_(7), InSquarePlacement.m_191715_(), PlacementUtils.f_195352_, BiomeFilter.m_191561_())));
		context.m_255272_(HITCPlacedFeatures.PATCH_HORSETAIL, register(HITCConfiguredFeatures.PATCH_HORSETAIL, surfaceNoLeaves(4)));
		context.m_255272_(HITCPlacedFeatures.PATCH_FIDDLEHEAD, register(HITCConfiguredFeatures.PATCH_FIDDLEHEAD, surfaceNoLeaves(4)));
		// Two attempts, each kept about 1 in 32, so about 2/32 = 0.0625 patches per chunk.
		context.m_255272_(HITCPlacedFeatures.PATCH_MYXOMYCETE, register(HITCConfiguredFeatures.PATCH_MYXOMYCETE, surfaceNoLeaves(2, 32)));
		// Places the same configured feature again with a second chain, so chunks that pass both
		// chains get both placements.
		context.m_255272_(HITCPlacedFeatures.PATCH_MYXOMYCETE_EXTRA, registerExtra(HITCConfiguredFeatures.PATCH_MYXOMYCETE, surfaceNoLeaves(2, 16)));
		context.m_255272_(HITCPlacedFeatures.PATCH_OPHISWEED, register(HITCConfiguredFeatures.PATCH_OPHISWEED, surfaceNoLeaves(1, 2)));
		// One attempt kept about 1 in 100, so pumpkin patches appear in roughly one chunk in a
		// hundred.
		context.m_255272_(HITCPlacedFeatures.PATCH_PUMPKIN, register(HITCConfiguredFeatures.PATCH_PUMPKIN, surfaceNoLeaves(1, 100)));
		context.m_255272_(HITCPlacedFeatures.PATCH_TALL_GRASS_BOG, register(HITCConfiguredFeatures.PATCH_TALL_GRASS_BOG, surfaceNoLeaves(5)));
		context.m_255272_(HITCPlacedFeatures.PATCH_MOON_LILY, register(HITCConfiguredFeatures.PATCH_MOON_LILY, surfaceNoLeaves(4)));
		// Noise-based count: attempts = ceil((noise + 0.3) * 16), with noise sampled at the
		// position scaled by 20. For example, noise 0.2 gives ceil(0.5 * 16) = 8 attempts, and
		// noise below -0.3 gives none.
		context.m_255272_(HITCPlacedFeatures.PATCH_REEDS, register(HITCConfiguredFeatures.PATCH_REEDS, surfaceNoLeaves(16, 20f, 0.3d)));
		context.m_255272_(HITCPlacedFeatures.PATCH_BRUSH_GRASS, register(HITCConfiguredFeatures.PATCH_BRUSH_GRASS, surfaceNoLeaves(20, 25f, 0f)));
		context.m_255272_(HITCPlacedFeatures.PATCH_BRUSH_GRASS_TALL, register(HITCConfiguredFeatures.PATCH_BRUSH_GRASS_TALL, surfaceNoLeaves(20, 25f, 0f)));
		// ore(int, int) puts rarity after the count with no height modifier: 11 attempts, each
		// kept about 1 in 32, about 0.34 per chunk.
		context.m_255272_(HITCPlacedFeatures.PATCH_COMET_CAP, register(HITCConfiguredFeatures.PATCH_COMET_CAP, ore(11, 32)));
		context.m_255272_(HITCPlacedFeatures.PATCH_NEON_NIGHTSHROOM, register(HITCConfiguredFeatures.PATCH_NEON_NIGHTSHROOM, ore(11, 32)));
		
		// Sixteen spread positions, a PlacementUtils modifier, then each is moved by a
		// RandomOffsetPlacement built from ConstantInt 2 and 3 before the biome check.
		context.m_255272_(HITCPlacedFeatures.PATCH_FERN_BUSH, register(HITCConfiguredFeatures.PATCH_FERN_BUSH, List.of(CountPlacement.m_191628_(16), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, RandomOffsetPlacement.m_191879_(ConstantInt.m_146483_(2), ConstantInt.m_146483_(3)), BiomeFilter.m_191561_())));
		// Weighted count, total weight 7: 2 attempts with odds 2/7, none with 1/7, 4 with 4/7, so
		// the mean is (4 + 0 + 16) / 7 ≈ 2.86.
		context.m_255272_(HITCPlacedFeatures.PATCH_REEDS_AND_CATTAILS, register(HITCConfiguredFeatures.PATCH_REEDS_AND_CATTAILS, surfaceNoLeaves(new WeightedListInt(
				weighted()
						.m_146271_(ConstantInt.m_146483_(2), 2)
						.m_146271_(ConstantInt.m_146483_(0), 1)
						.m_146271_(ConstantInt.m_146483_(4), 4)
						.m_146270_()))));
		
		// Stream.concat adds a RandomOffsetPlacement from biased(1, 4) after the biome filter, so
		// the offset is applied to positions that already passed it. toList() returns an
		// unmodifiable list.
		context.m_255272_(HITCPlacedFeatures.PATCH_WISPS_BLOSSIE, register(HITCConfiguredFeatures.PATCH_WISPS_BLOSSIE, Stream.concat(surfaceNoLeaves(1, 20).stream(), List.of(RandomOffsetPlacement.m_191877_(biased(1, 4))).stream()).toList()));
		context.m_255272_(HITCPlacedFeatures.PATCH_WISPS_WILLOW, register(HITCConfiguredFeatures.PATCH_WISPS_WILLOW, Stream.concat(surfaceNoLeaves(1, 10).stream(), List.of(RandomOffsetPlacement.m_191877_(biased(1, 4))).stream()).toList()));
		// Places a configured feature from VegetationFeatures, not this mod's, with one surface
		// attempt per chunk.
		context.m_255272_(HITCPlacedFeatures.PATCH_GRASS_SPARSE, register(VegetationFeatures.f_195182_, surfaceNoLeaves(1)));
		
		// Takes 35 surface positions, keeps those where a one-step downward scan finds a match for
		// the DUSK_BRAMBLE_CORE predicate, then turns each survivor into 3 to 6 copies at the same
		// spot. With the count last, one match can yield up to six placements.
		context.m_255272_(HITCPlacedFeatures.PATCH_BRAMBLE_TANGLES, register(HITCConfiguredFeatures.PATCH_BRAMBLE_TANGLES,
				() -> List.of(
						CountPlacement.m_191628_(35),
						InSquarePlacement.m_191715_(),
						HeightmapPlacement.m_191702_(Heightmap.Types.WORLD_SURFACE_WG),
						BiomeFilter.m_191561_(),
						EnvironmentScanPlacement.m_191653_(Direction.DOWN,
								BlockPredicate.m_224780_(HITCBlocks.DUSK_BRAMBLE_CORE.get()),
								1),
						CountPlacement.m_191630_(uniform(3, 6))
						)));
		
		// Unchecked variants take no modifiers at all, so the configured feature runs exactly at
		// the origin it is given.
		context.m_255272_(HITCPlacedFeatures.PATCH_UNCHECKED_BOG_GRASS, registerUnchecked(HITCConfiguredFeatures.PATCH_BOG_GRASS));
		context.m_255272_(HITCPlacedFeatures.PATCH_UNCHECKED_PUMPKIN, registerUnchecked(HITCConfiguredFeatures.PATCH_PUMPKIN));
		context.m_255272_(HITCPlacedFeatures.PATCH_UNCHECKED_TALL_GRASS_BOG, registerUnchecked(HITCConfiguredFeatures.PATCH_TALL_GRASS_BOG));
		context.m_255272_(HITCPlacedFeatures.PATCH_UNCHECKED_BRUSH_GRASS, registerUnchecked(HITCConfiguredFeatures.PATCH_BRUSH_GRASS));
		context.m_255272_(HITCPlacedFeatures.PATCH_UNCHECKED_OPHISWEED, registerUnchecked(HITCConfiguredFeatures.PATCH_OPHISWEED));
		//#ENDREGION
		
		//#REGION ----- MISC MEGA FERN -----
		context.m_255272_(HITCPlacedFeatures.FERN_BUSH, register(HITCConfiguredFeatures.FERN_BUSH, surfaceNoLeaves(24, 30f, 0.5f)));
		//#ENDREGION
		
		//#REGION ----- NEBULOUS FEATURES -----
		context.m_255272_(HITCPlacedFeatures.NEBULOUS_POOL_DRIFTS, register(HITCConfiguredFeatures.NEBULOUS_POOL,
				() -> List.of(
						CountPlacement.m_191630_(biased(1, 2)),
						InSquarePlacement.m_191715_(),
						RarityFilter.m_191900_(3),
						HeightmapPlacement.m_191702_(Heightmap.Types.WORLD_SURFACE_WG),
						RandomOffsetPlacement.m_191877_(uniform(-3, 0)),
						BiomeFilter.m_191561_())));

		// Rarity comes before the count here, so a chunk either gets all of its 1 or 2 attempts
		// (about 1 chunk in 3) or none. Positions then stay only if they lie within 20 blocks of
		// the no-leaves surface.
		context.m_255272_(HITCPlacedFeatures.NEBULOUS_POOL_MONOLITH, register(HITCConfiguredFeatures.NEBULOUS_POOL_MONOLITH,
				() -> List.of(
						RarityFilter.m_191900_(3),
						CountPlacement.m_191630_(biased(1, 2)),
						InSquarePlacement.m_191715_(),
						height(40, 110),
						SurfaceRelativeThresholdFilter.m_191930_(World.CONTINENTAL_NO_LEAVES, -20, 20),
						BiomeFilter.m_191561_())));
		
		// Noise-based count with ratio 14, scale 140 and offset 0.8, so attempts appear wherever
		// noise exceeds -0.8. The last filter is built from a DUSK_BRAMBLE_BERRY state with its
		// f_61372_ property set to UP.
		context.m_255272_(HITCPlacedFeatures.DUSK_BRAMBLE, register(HITCConfiguredFeatures.DUSK_BRAMBLE,
				() -> List.of(
						NoiseBasedCountPlacement.m_191731_(14, 140f, 0.8d),
						InSquarePlacement.m_191715_(),
						HeightmapPlacement.m_191702_(Heightmap.Types.WORLD_SURFACE_WG),
						BiomeFilter.m_191561_(),
						BlockPredicateFilter.m_191576_(
								BlockPredicate.m_190399_(HITCBlocks.DUSK_BRAMBLE_BERRY.get().m_49966_().m_61124_(
										BlockStateProperties.f_61372_, Direction.UP), Vec3i.f_123288_)
								)
						)));
		
		// Two stages: 17 to 24 positions between heights 18 and 36 are kept only if they pass the
		// first block predicate. Each survivor becomes 12 copies moved by the constant-6 offset
		// and checked against a wider block list, so at most 24 * 12 = 288 positions per chunk.
		context.m_255272_(HITCPlacedFeatures.STARDUST_CRYSTAL, register(HITCConfiguredFeatures.STARDUST_CRYSTAL,
				() -> List.of(
						CountPlacement.m_191630_(uniform(17, 24)), InSquarePlacement.m_191715_(), height(18, 36), BiomeFilter.m_191561_(), 
						BlockPredicateFilter.m_191576_(BlockPredicate.m_224780_(HITCBlocks.STARDUST_ORE.get(), HITCBlocks.STARDUST_BLOCK.get(), HITCBlocks.POROUS_STRATOSTONE.get())),
						CountPlacement.m_191628_(12),
						RandomOffsetPlacement.m_191879_(ConstantInt.m_146483_(6), ConstantInt.m_146483_(6)),
						BlockPredicateFilter.m_191576_(BlockPredicate.m_224780_(HITCBlocks.STARDUST_ORE.get(), HITCBlocks.STARDUST_BLOCK.get(), HITCBlocks.POROUS_STRATOSTONE.get(), HITCBlocks.STRATOSTONE.get(), HITCBlocks.COBBLED_STRATOSTONE.get()))
						)));
		//#ENDREGION
		
		//#REGION ----- SURFACE BIOME FEATURES -----
		context.m_255272_(HITCPlacedFeatures.BOG, register(HITCConfiguredFeatures.BOG, surfaceNoLeaves(11)));
		// Same BOG configured feature as the line above, with 5 attempts instead of 11.
		context.m_255272_(HITCPlacedFeatures.BOG_SPARSE, registerSparse(HITCConfiguredFeatures.BOG, surfaceNoLeaves(5)));
		// Thirteen positions between heights 207 and 220 scan down up to 12 steps, then up 1 step.
		// The threshold filter keeps only results at least 2 blocks below the WORLD_SURFACE_WG
		// surface, with no lower limit.
		context.m_255272_(HITCPlacedFeatures.BOG_NEBULOUS, register(HITCConfiguredFeatures.BOG_NEBULOUS, List.of(
				CountPlacement.m_191628_(13),
				InSquarePlacement.m_191715_(),
				height(207, 220),
				BiomeFilter.m_191561_(),
				EnvironmentScanPlacement.m_191657_(Direction.DOWN, BlockPredicate.m_190432_(), BlockPredicate.f_190393_, 12),
				EnvironmentScanPlacement.m_191653_(Direction.UP, BlockPredicate.f_190393_, 1),
				SurfaceRelativeThresholdFilter.m_191930_(Heightmap.Types.WORLD_SURFACE_WG, Integer.MIN_VALUE, -2)
				)));
		
		// Ten attempts per chunk, each kept about 1 in 40.
		context.m_255272_(HITCPlacedFeatures.FLOWERS_ZENITH_ASTER, register(HITCConfiguredFeatures.FLOWERS_ZENITH_ASTER, surfaceNoLeaves(10, 40)));
		context.m_255272_(HITCPlacedFeatures.FLOWERS_ZENITH_ASTER_SPARSE, register(HITCConfiguredFeatures.FLOWERS_ZENITH_ASTER_SPARSE, surfaceNoLeaves(6, 40)));
		context.m_255272_(HITCPlacedFeatures.FLOWERS_MORNING_ORCHID, register(HITCConfiguredFeatures.FLOWERS_MORNING_ORCHID, surfaceNoLeaves(12, 32)));
		// Five attempts each kept about 1 in 32; the EXTRA entry below places the same flowers
		// with 16 attempts.
		context.m_255272_(HITCPlacedFeatures.FLOWERS_FALLEN_STAR, register(HITCConfiguredFeatures.FLOWERS_FALLEN_STAR, ore(5, 32)));
		context.m_255272_(HITCPlacedFeatures.FLOWERS_FALLEN_STAR_EXTRA, registerExtra(HITCConfiguredFeatures.FLOWERS_FALLEN_STAR, ore(16, 32)));
		
		// Noise-based count with a negative offset: attempts = ceil((noise - 0.3) * 20), so noise
		// must exceed 0.3 to give any. Each attempt then passes rarity 2.
		context.m_255272_(HITCPlacedFeatures.FLOWERS_SHIELD, register(HITCConfiguredFeatures.FLOWERS_SHIELD, List.of(
				NoiseBasedCountPlacement.m_191731_(20, 100f, -0.3f),
				RarityFilter.m_191900_(2),
				InSquarePlacement.m_191715_(),
				SURFACE_NO_LEAVES,
				BiomeFilter.m_191561_()
				)));
		
		// Bare placements of the same configured flowers, with no modifiers.
		context.m_255272_(HITCPlacedFeatures.FLOWERS_UNCHECKED_MORNING_ORCHID, registerUnchecked(HITCConfiguredFeatures.FLOWERS_MORNING_ORCHID));
		context.m_255272_(HITCPlacedFeatures.FLOWERS_UNCHECKED_ZENITH_ASTER, registerUnchecked(HITCConfiguredFeatures.FLOWERS_ZENITH_ASTER));
		context.m_255272_(HITCPlacedFeatures.FLOWERS_UNCHECKED_SHIELD, registerUnchecked(HITCConfiguredFeatures.FLOWERS_SHIELD));
		
		// ore(int, int, int): four attempts spread between heights 1 and 32, with no rarity.
		context.m_255272_(HITCPlacedFeatures.ORE_CAERULITE, register(HITCConfiguredFeatures.ORE_CAERULITE, ore(4, 1, 32)));
		// Trapezoid height between 1 and 72 with a flat top 24 wide, so middle heights are favored
		// over the ends.
		context.m_255272_(HITCPlacedFeatures.ORE_CAERULITE_EXTRA, registerExtra(HITCConfiguredFeatures.ORE_CAERULITE, oreTrapezoid(4, 1, 72, 24)));
		
		// ore(int, int, int, int): one attempt kept about 1 in 6, placed between heights 0 and
		// 128.
		context.m_255272_(HITCPlacedFeatures.ORE_COBBLED_STRATOSTONE, register(HITCConfiguredFeatures.ORE_COBBLED_STRATOSTONE, ore(1, 6, 0, 128)));
		// Two attempts, each kept about 1 in 12, between heights 200 and 240.
		context.m_255272_(HITCPlacedFeatures.ORE_MIXED_DEBRIS, register(HITCConfiguredFeatures.ORE_MIXED_DEBRIS, ore(2, 12, 200, 240)));
		context.m_255272_(HITCPlacedFeatures.ORE_STRATOS_IRON, register(HITCConfiguredFeatures.ORE_STRATOS_IRON, ore(9, 0, 90)));
		context.m_255272_(HITCPlacedFeatures.ORE_STRATOS_COPPER, register(HITCConfiguredFeatures.ORE_STRATOS_COPPER, ore(13, 0, 90)));
		
		context.m_255272_(HITCPlacedFeatures.ORE_SILT, register(HITCConfiguredFeatures.ORE_SILT, ore(64, 25, 155)));
		context.m_255272_(HITCPlacedFeatures.ORE_QUICKSILT, register(HITCConfiguredFeatures.ORE_QUICKSILT, ore(64, 25, 155)));
		
		context.m_255272_(HITCPlacedFeatures.NIGHTSHALE_BLOBS, register(HITCConfiguredFeatures.NIGHTSHALE_BLOBS, ore(6, 6, 150)));
		context.m_255272_(HITCPlacedFeatures.COARSE_IGNEOUS_STONE, register(HITCConfiguredFeatures.COARSE_IGNEOUS_STONE, ore(8, 0, 150)));
		
		// Between 3 and 8 attempts, biased toward 3, each kept about 1 in 3 between heights 200
		// and 230.
		context.m_255272_(HITCPlacedFeatures.PATCH_POROUS_NEBULOUS, register(HITCConfiguredFeatures.PATCH_POROUS_NEBULOUS, ore(biased(3, 8), 3, 200, 230)));
		// ore2 puts rarity before the count, so about 1 chunk in 35 gets a whole batch of 1 to 4
		// patches and the rest get none.
		context.m_255272_(HITCPlacedFeatures.PATCH_SCRAP, register(HITCConfiguredFeatures.PATCH_SCRAP, ore2(uniform(1, 4), 35, 200, 240)));
		// Two to four spread positions, each kept about 1 in 4, then a PlacementUtils modifier and
		// the biome check.
		context.m_255272_(HITCPlacedFeatures.COMET_ICE_SPIKE, register(HITCConfiguredFeatures.COMET_ICE_SPIKE, List.of(
				CountPlacement.m_191630_(uniform(2, 4)),
				RarityFilter.m_191900_(4),
				InSquarePlacement.m_191715_(),
				PlacementUtils.f_195354_,
				BiomeFilter.m_191561_()
				)));
		
		// Weighted count, total 5: 2 rocks with odds 4/5, 1 with 1/5, so the mean is (8 + 1) / 5 =
		// 1.8.
		context.m_255272_(HITCPlacedFeatures.FOREST_ROCK, register(HITCConfiguredFeatures.FOREST_ROCK, surfaceNoLeaves(new WeightedListInt(weighted()
				.m_146271_(ConstantInt.m_146483_(2), 4)
				.m_146271_(ConstantInt.m_146483_(1), 1)
				.m_146270_()))));
		
		// Count from uniform(3, 7) between heights 30 and 90, with no rarity.
		context.m_255272_(HITCPlacedFeatures.DISK_DUFF, register(HITCConfiguredFeatures.DISK_DUFF, ore(uniform(3, 7), 30, 90)));
		context.m_255272_(HITCPlacedFeatures.PEAT_DEPOSIT, register(HITCConfiguredFeatures.PEAT_DEPOSIT, ore(uniform(8, 16), 20, 64)));
		
		context.m_255272_(HITCPlacedFeatures.MOSS_PATCH, register(HITCConfiguredFeatures.MOSS_PATCH, surfaceNoLeaves(uniform(2, 3))));
		// Only a biome check: no count or spread, so it runs once at the given origin when the
		// biome allows it.
		context.m_255272_(HITCPlacedFeatures.FREEZE_TOP_LAYER, register(HITCConfiguredFeatures.FREEZE_TOP_LAYER, List.of(BiomeFilter.m_191561_())));
		//#ENDREGION
		
		//#REGION ----- LEAF PATCHES -----
		context.m_255272_(HITCPlacedFeatures.LEAF_PATCH_BLOSSIE, register(HITCConfiguredFeatures.LEAF_PATCH_BLOSSIE,
				List.of(CountPlacement.m_191628_(7),
						InSquarePlacement.m_191715_(),
						height(30, 120),
						EnvironmentScanPlacement.m_191657_(Direction.DOWN, BlockPredicate.m_190432_(), BlockPredicate.f_190393_, 12),
						RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(1)),
						BiomeFilter.m_191561_())));
		
		// Leaf patches scan down up to 12 steps from a random height, then shift by a constant
		// offset of 1 before the biome check.
		context.m_255272_(HITCPlacedFeatures.LEAF_PATCH_WISP_WILLOW, register(HITCConfiguredFeatures.LEAF_PATCH_WISP_WILLOW,
				List.of(CountPlacement.m_191628_(8),
						InSquarePlacement.m_191715_(),
						height(30, 126),
						EnvironmentScanPlacement.m_191657_(Direction.DOWN, BlockPredicate.m_190432_(), BlockPredicate.f_190393_, 12),
						RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(1)),
						BiomeFilter.m_191561_())));
		
		context.m_255272_(HITCPlacedFeatures.LEAF_PATCH_MIDNIGHT_MANGROVE, register(HITCConfiguredFeatures.LEAF_PATCH_MIDNIGHT_MANGROVE,
				List.of(CountPlacement.m_191628_(8),
						InSquarePlacement.m_191715_(),
						height(30, 126),
						EnvironmentScanPlacement.m_191657_(Direction.DOWN, BlockPredicate.m_190432_(), BlockPredicate.f_190393_, 12),
						RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(1)),
						BiomeFilter.m_191561_())));
		
		// Bare placements of the three leaf-patch configured features.
		context.m_255272_(HITCPlacedFeatures.LEAF_PATCH_UNCHECKED_BLOSSIE, registerUnchecked(HITCConfiguredFeatures.LEAF_PATCH_BLOSSIE));
		context.m_255272_(HITCPlacedFeatures.LEAF_PATCH_UNCHECKED_WISP_WILLOW, registerUnchecked(HITCConfiguredFeatures.LEAF_PATCH_WISP_WILLOW));
		context.m_255272_(HITCPlacedFeatures.LEAF_PATCH_UNCHECKED_MIDNIGHT_MANGROVE, registerUnchecked(HITCConfiguredFeatures.LEAF_PATCH_MIDNIGHT_MANGROVE));
		//#ENDREGION
		
		//#REGION ----- TREES -----
		context.m_255272_(HITCPlacedFeatures.TREES_BLOSSIE_AND_WILLOW, register(HITCConfiguredFeatures.TREES_BLOSSIE_AND_WILLOW,
				surface(new WeightedListInt(weighted()
					.m_146271_(ConstantInt.m_146483_(6), 7)
					.m_146271_(ConstantInt.m_146483_(8), 4)
					.m_146270_()))));
		
		// Weighted count, total 10: 10 trees with odds 7/10, 13 with 3/10, so the mean is (70 +
		// 39) / 10 = 10.9.
		context.m_255272_(HITCPlacedFeatures.TREES_MIDNIGHT_MANGROVE_AND_WILLOW, register(HITCConfiguredFeatures.TREES_MIDNIGHT_MANGROVE_AND_WILLOW,
				surfaceNoLeaves(new WeightedListInt(weighted()
					.m_146271_(ConstantInt.m_146483_(10), 7)
					.m_146271_(ConstantInt.m_146483_(13), 3)
					.m_146270_()))));
		
		// surface keeps leaves in the heightmap, unlike surfaceNoLeaves. Here there are zero to
		// four attempts with equal odds.
		context.m_255272_(HITCPlacedFeatures.TREES_BLOSSIE_AND_WILLOW_SPARSE, registerSparse(HITCConfiguredFeatures.TREES_BLOSSIE_AND_WILLOW,
				surface(uniform(0, 4))));
		
		// Total weight 14: none with odds 7/14, one with 4/14, two with 3/14, so half of all
		// chunks get no tree and the mean is 10 / 14 ≈ 0.71.
		context.m_255272_(HITCPlacedFeatures.TREES_MIDNIGHT_MANGROVE_SPARSE, registerSparse(HITCConfiguredFeatures.MIDNIGHT_MANGROVE,
				surfaceNoLeaves(new WeightedListInt(weighted()
					.m_146271_(ConstantInt.m_146483_(0), 7)
					.m_146271_(ConstantInt.m_146483_(1), 4)
					.m_146271_(ConstantInt.m_146483_(2), 3)
					.m_146270_()))));
		
		// Total weight 5: 10 trees with odds 4/5, 13 with 1/5, so the mean is (40 + 13) / 5 =
		// 10.6.
		context.m_255272_(HITCPlacedFeatures.TREES_TALL_BLOSSIE, register(HITCConfiguredFeatures.TREES_TALL_BLOSSIE,
				surface(new WeightedListInt(weighted()
						.m_146271_(ConstantInt.m_146483_(10), 4)
						.m_146271_(ConstantInt.m_146483_(13), 1)
						.m_146270_()))));
		
		// One to seven willows, biased toward the low end.
		context.m_255272_(HITCPlacedFeatures.TREES_WILLOW, register(HITCConfiguredFeatures.TREES_WILLOW,
				surface(biased(1, 7))));
		//#ENDREGION
		
		//#REGION ----- ROCK SPIRES -----
		context.m_255272_(HITCPlacedFeatures.STONE_SPIRE, register(HITCConfiguredFeatures.STONE_SPIRE, surfaceNoLeaves(38, 2f, 0f)));
		// Noise-based count with ratio 3, scale 1 and offset 0: attempts = ceil(noise * 3), so any
		// noise at or below zero gives none.
		context.m_255272_(HITCPlacedFeatures.STONE_SPIRE_LARGE, register(HITCConfiguredFeatures.STONE_SPIRE_LARGE, surfaceNoLeaves(3, 1f, 0f)));
		//#ENDREGION
	}
	
	//#REGION ----- PLACEMENT METHODS -----
	private static HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures;
	private static HolderGetter<PlacedFeature> placedFeatures;
	
	/**
	 * Starts a fresh builder on each call, so the weighted lists never share entries.
	 */
	private static SimpleWeightedRandomList.Builder<IntProvider> weighted()
	{
		return SimpleWeightedRandomList.m_146263_();
	}
	
	/**
	 * Builds a BlockPredicateFilter from the given state and the Vec3i.f_123288_ offset. The tree
	 * entries pass each sapling's m_49966_ state here.
	 */
	private static final BlockPredicateFilter survival(BlockState state)
	{
		return BlockPredicateFilter.m_191576_(BlockPredicate.m_190399_(state, Vec3i.f_123288_));
	}
	
	/**
	 * Both bounds are inclusive, so uniform(0, 1) yields 0 or 1.
	 */
	private static final UniformInt uniform(int minInclusive, int maxInclusive)
	{
		return UniformInt.m_146622_(minInclusive, maxInclusive);
	}
	
	/**
	 * Same inclusive range as uniform, but the BiasedToBottomInt distribution leans toward
	 * minInclusive.
	 */
	private static final BiasedToBottomInt biased(int minInclusive, int maxInclusive)
	{
		return BiasedToBottomInt.m_146367_(minInclusive, maxInclusive);
	}
	
	/**
	 * Built once when the class initializes; the helpers share these two instances. They differ
	 * only in the World heightmap type they read.
	 */
	private static final PlacementModifier SURFACE = HeightmapPlacement.m_191702_(World.CONTINENTAL);
	private static final PlacementModifier SURFACE_NO_LEAVES = HeightmapPlacement.m_191702_(World.CONTINENTAL_NO_LEAVES);
	/**
	 * This chain and its siblings run in list order: count, spread inside the chunk, snap to the
	 * surface, then the biome check.
	 */
	private static final List<PlacementModifier> surfaceNoLeaves(int count)
	{
		return List.of(CountPlacement.m_191628_(count), InSquarePlacement.m_191715_(), SURFACE_NO_LEAVES, BiomeFilter.m_191561_());
	}
	
	/**
	 * Attempts = ceil((noise + noiseOffset) * noiseToCountRatio), with noise sampled at the
	 * position divided by noiseFactor. For example, (20, 25, 0) at noise 0.1 gives ceil(2.0) = 2.
	 */
	private static final List<PlacementModifier> surfaceNoLeaves(int noiseToCountRatio, double noiseFactor, double noiseOffset)
	{
		return List.of(NoiseBasedCountPlacement.m_191731_(noiseToCountRatio, noiseFactor, noiseOffset), InSquarePlacement.m_191715_(), SURFACE_NO_LEAVES, BiomeFilter.m_191561_());
	}
	
	/**
	 * Rarity follows the count, so each of the count attempts is kept about 1 in extraChance on
	 * its own, giving count / extraChance expected placements.
	 */
	private static final List<PlacementModifier> surfaceNoLeaves(int count, int extraChance)
	{
		return List.of(CountPlacement.m_191628_(count), RarityFilter.m_191900_(extraChance), InSquarePlacement.m_191715_(), SURFACE_NO_LEAVES, BiomeFilter.m_191561_());
	}
	
	/**
	 * Uses SURFACE rather than SURFACE_NO_LEAVES; otherwise the chain matches
	 * surfaceNoLeaves(IntProvider).
	 */
	private static final List<PlacementModifier> surface(IntProvider count)
	{
		return List.of(CountPlacement.m_191630_(count), InSquarePlacement.m_191715_(), SURFACE, BiomeFilter.m_191561_());
	}
	
	private static final List<PlacementModifier> surfaceNoLeaves(IntProvider count)
	{
		return List.of(CountPlacement.m_191630_(count), InSquarePlacement.m_191715_(), SURFACE_NO_LEAVES, BiomeFilter.m_191561_());
	}
	
	/**
	 * WeightedListInt is an IntProvider, so this overload builds the same chain as
	 * surface(IntProvider); Java picks it as the more specific match.
	 */
	private static final List<PlacementModifier> surface(WeightedListInt count)
	{
		return List.of(CountPlacement.m_191630_(count), InSquarePlacement.m_191715_(), SURFACE, BiomeFilter.m_191561_());
	}
	
	private static final List<PlacementModifier> surfaceNoLeaves(WeightedListInt count)
	{
		return List.of(CountPlacement.m_191630_(count), InSquarePlacement.m_191715_(), SURFACE_NO_LEAVES, BiomeFilter.m_191561_());
	}
	
	/**
	 * Height comes before the spread here, while the surface helpers spread first. Every attempt
	 * is kept, with no rarity.
	 */
	private static final List<PlacementModifier> ore(int count, int minHeight, int maxHeight)
	{
		return List.of(CountPlacement.m_191628_(count), height(minHeight, maxHeight), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_());
	}
	
	/**
	 * No height modifier: a PlacementUtils modifier sets the vertical placement. Each of count
	 * attempts passes rarity on its own.
	 */
	private static final List<PlacementModifier> ore(int count, int rarity)
	{
		return List.of(CountPlacement.m_191628_(count), RarityFilter.m_191900_(rarity), PlacementUtils.f_195356_, InSquarePlacement.m_191715_(), BiomeFilter.m_191561_());
	}
	
	/**
	 * The plateau is the width of the trapezoid's flat top between minHeight and maxHeight.
	 */
	private static final List<PlacementModifier> oreTrapezoid(int count, int minHeight, int maxHeight, int plateau)
	{
		return List.of(CountPlacement.m_191628_(count), height(minHeight, maxHeight, plateau), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_());
	}
	
	/**
	 * The rarity sits between the count and the height, so each attempt is filtered on its own.
	 * For example, (1, 6, 0, 128) gives about one placement every 6 chunks.
	 */
	private static final List<PlacementModifier> ore(int count, int chance, int minHeight, int maxHeight)
	{
		return List.of(CountPlacement.m_191628_(count), RarityFilter.m_191900_(chance), height(minHeight, maxHeight), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_());
	}
	
	private static final List<PlacementModifier> ore(IntProvider count, int minHeight, int maxHeight)
	{
		return List.of(CountPlacement.m_191630_(count), height(minHeight, maxHeight), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_());
	}
	
	/**
	 * Same order as the int version, but the number of attempts comes from the provider for each
	 * chunk.
	 */
	private static final List<PlacementModifier> ore(IntProvider count, int chance, int minHeight, int maxHeight)
	{
		return List.of(CountPlacement.m_191630_(count), RarityFilter.m_191900_(chance), height(minHeight, maxHeight), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_());
	}
	
	/**
	 * Rarity comes first, so one roll decides the whole chunk: (uniform(1, 4), 35, ...) gives 1 to
	 * 4 placements in about 1 chunk in 35, and none otherwise.
	 */
	private static final List<PlacementModifier> ore2(IntProvider count, int chance, int minHeight, int maxHeight)
	{
		return List.of(RarityFilter.m_191900_(chance), CountPlacement.m_191630_(count), height(minHeight, maxHeight), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_());
	}
	
	/**
	 * Both anchors come from VerticalAnchor.m_158922_, and the range lies between start and end.
	 */
	private static final HeightRangePlacement height(int start, int end)
	{
		return HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(start), VerticalAnchor.m_158922_(end));
	}
	
	/**
	 * The trapezoid shape favors heights near the middle of start to end, over a flat top plateau
	 * wide.
	 */
	private static final HeightRangePlacement height(int start, int end, int plateau)
	{
		return HeightRangePlacement.m_191683_(
				TrapezoidHeight.m_162009_(
						VerticalAnchor.m_158922_(start),
						VerticalAnchor.m_158922_(end),
						plateau
						)
				);
	}
	
	/**
	 * The supplier is called once, right here, so anything it looks up runs while generate is
	 * running. configuredFeatures must already be set.
	 */
	public static PlacedFeature register(ResourceKey<ConfiguredFeature<?, ?>> config, Supplier<List<PlacementModifier>> modifiers)
	{
		return new PlacedFeature(HITCPlacedFeatureProvider.configuredFeatures.m_255043_(config), modifiers.get());
	}
	
	/**
	 * Looks up the configured feature as a holder through the lookup that generate stored, then
	 * pairs it with the given list unchanged.
	 */
	public static PlacedFeature register(ResourceKey<ConfiguredFeature<?, ?>> config, List<PlacementModifier> modifiers)
	{
		return new PlacedFeature(HITCPlacedFeatureProvider.configuredFeatures.m_255043_(config), modifiers);
	}
	
	/**
	 * An empty modifier list: no count, spread, height or biome check.
	 */
	public static PlacedFeature registerUnchecked(ResourceKey<ConfiguredFeature<?, ?>> config)
	{
		return new PlacedFeature(HITCPlacedFeatureProvider.configuredFeatures.m_255043_(config), List.of());
	}
	
	/**
	 * Builds exactly what the list form of register builds; only the keys passed in set these
	 * placements apart.
	 */
	public static PlacedFeature registerExtra(ResourceKey<ConfiguredFeature<?, ?>> config, List<PlacementModifier> modifiers)
	{
		return new PlacedFeature(HITCPlacedFeatureProvider.configuredFeatures.m_255043_(config), modifiers);
	}
	
	/**
	 * Also the same as the list form of register; any sparseness comes from the modifier list
	 * passed in, such as a smaller count.
	 */
	public static PlacedFeature registerSparse(ResourceKey<ConfiguredFeature<?, ?>> config, List<PlacementModifier> modifiers)
	{
		return new PlacedFeature(HITCPlacedFeatureProvider.configuredFeatures.m_255043_(config), modifiers);
	}
	//#ENDREGION
}
//#ENDREGION
