/*
 * Builds a leaning trunk: a main column that shifts sideways near its top, plus an optional second
 * branch that climbs diagonally in another horizontal direction. Each part records one above its
 * highest level where the per-block call returned true, and adds a foliage attachment there, so
 * the returned list holds zero, one or two attachments. Positions come from a single reused
 * mutable position. The codec reads the three height parameters through the base class. The
 * position test widens the base check with a match against VALID_BLOCKS.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;
import ca.midenex.headintheclouds.registry.HITCTags;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.OptionalInt;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class MidnightMangroveTrunkPlacer extends TrunkPlacer {
	public static final Codec<MidnightMangroveTrunkPlacer> CODEC = RecordCodecBuilder.create(instance -> m_70305_(instance).apply(instance, MidnightMangroveTrunkPlacer::new));
	private static final TagKey<Block> VALID_BLOCKS = HITCTags.REPLACEABLE_MIDNIGHT_MANGROVE;

	public MidnightMangroveTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
		super(baseHeight, heightRandA, heightRandB);
	}

	@Override
	protected TrunkPlacerType<?> m_7362_() {
		return HITCFeatures.MIDNIGHT_MANGROVE_TRUNK_PLACER.get();
	}

	@Override
	public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader worldIn, BiConsumer<BlockPos, BlockState> placer, RandomSource random, int height, BlockPos origin, TreeConfiguration config) {
		this.m_226169_(worldIn, placer, random, origin.m_7495_(), config);
		List<FoliagePlacer.FoliageAttachment> list = Lists.newArrayList();
		Direction dir = Direction.Plane.HORIZONTAL.m_235690_(random);
		// The lean starts 1 to 4 blocks below the top, for example height 8 gives a start between 4
		// and 7.
		int branchStart = height - random.m_188503_(4) - 1;
		// branchLength is 1 to 3, for example a draw of 2 gives a single sideways step.
		int branchLength = 3 - random.m_188503_(3);
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		int x = origin.m_123341_();
		int z = origin.m_123343_();
		OptionalInt topY = OptionalInt.empty();

		for (int y = 0; y < height; y++) {
			int blockY = origin.m_123342_() + y;

			// From branchStart on, each level moves x and z one step in dir until branchLength
			// runs out; with height 8, start 6 and length 2, levels 6 and 7 sit one and two blocks
			// off the origin column.
			if (y >= branchStart && branchLength > 0) {
				x += dir.m_122429_();
				z += dir.m_122431_();
				branchLength--;
			}

			// If no level returns true, topY stays empty and the main trunk adds no attachment.
			if (this.m_226187_(worldIn, placer, random, mutable.m_122178_(x, blockY, z), config))
				topY = OptionalInt.of(blockY + 1);
		}

		if (topY.isPresent())
			list.add(new FoliagePlacer.FoliageAttachment(new BlockPos(x, topY.getAsInt(), z), 1, false));

		// Optional second branch leaning in a different direction
		x = origin.m_123341_();
		z = origin.m_123343_();
		Direction dir2 = Direction.Plane.HORIZONTAL.m_235690_(random);

		// When the second random direction repeats dir, no second branch is built.
		if (dir2 != dir) {
			// branchStart2 is 1 or 2 below branchStart, for example branchStart 5 gives 3 or 4,
			// and branchLength2 is 1 to 3.
			int branchStart2 = branchStart - random.m_188503_(2) - 1;
			int branchLength2 = 1 + random.m_188503_(3);
			topY = OptionalInt.empty();

			for (int y2 = branchStart2; y2 < height && branchLength2 > 0; ++y2) {
				// Levels below 1 place nothing but still use up branchLength2, so a low start
				// shortens the branch; each kept level moves one up and one sideways, for example
				// start 3 and length 2 give blocks one step out at level 3 and two steps out at
				// level 4.
				if (y2 >= 1) {
					int blockY2 = origin.m_123342_() + y2;
					x += dir2.m_122429_();
					z += dir2.m_122431_();

					if (this.m_226187_(worldIn, placer, random, mutable.m_122178_(x, blockY2, z), config))
						topY = OptionalInt.of(blockY2 + 1);
				}

				branchLength2--;
			}

			if (topY.isPresent())
				list.add(new FoliagePlacer.FoliageAttachment(new BlockPos(x, topY.getAsInt(), z), 0, false));
		}

		return list;
	}

	@Override
	protected boolean m_213554_(LevelSimulatedReader worldIn, BlockPos pos) {
		// A position passes if the base check accepts it or its block state is in the VALID_BLOCKS
		// tag.
		return super.m_213554_(worldIn, pos) || worldIn.m_7433_(pos, state -> state.m_204336_(VALID_BLOCKS));
	}
}
