/*
 * Builds one straight trunk of the given height whose log states carry a radius that shrinks
 * upward and a wild flag. The trunk method first prepares the block beneath the base with an
 * inherited helper, then places one log per level through placeLog. It returns one foliage
 * attachment just above the top log for the foliage placer to build from.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;
import ca.midenex.headintheclouds.world.block.foliage.ThunderFirLogBlock;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class FirTrunkPlacer extends TrunkPlacer {
	
	/**
	 * Decodes only the three inherited height fields, so the config holds no trunk-specific
	 * settings.
	 */
	public static final Codec<FirTrunkPlacer> CODEC = RecordCodecBuilder.create(builder -> m_70305_(builder).apply(builder, FirTrunkPlacer::new));

	public FirTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
		super(baseHeight, heightRandA, heightRandB);
	}

	@Override
	protected TrunkPlacerType<?> m_7362_() {
		return HITCFeatures.FIR_TRUNK_PLACER.get();
	}

	@Override
	public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader world, BiConsumer<BlockPos, BlockState> provider, RandomSource rand, int height, BlockPos pos,
			TreeConfiguration config) {
		m_226169_(world, provider, rand, pos.m_7495_(), config);
		
		for (int i = 0; i < height; i++) {			
			// The radius narrows up the trunk, odd logs a step in, within the log's radius range: a
			// trunk of 16 is 5 at its foot, 3 at i 7, 4 at i 8, and its top log 0.
			placeLog(world, provider, rand, pos.m_6630_(i), config, Mth.m_14045_((height - i) / 2 - i % 2, 0, 5));
		}

		// The attachment sits at pos + height, one block above the top log, since i stops at
		// height - 1.
		return ImmutableList.of(new FoliagePlacer.FoliageAttachment(pos.m_6630_(height), 0, false));
	}
	
	/**
	 * Writes a log only where the inherited position check passes, taking the state from the
	 * config's provider and setting its radius and wild properties. The trunk loop ignores the
	 * result, so a rejected level leaves a gap while the levels above are still placed.
	 */
	protected boolean placeLog(LevelSimulatedReader world, BiConsumer<BlockPos, BlockState> consumer, RandomSource rand, BlockPos pos, TreeConfiguration config, int radius) {
      if (m_213554_(world, pos)) {
         consumer.accept(pos, config.f_68185_.m_213972_(rand, pos).m_61124_(ThunderFirLogBlock.RADIUS, radius).m_61124_(ThunderFirLogBlock.WILD, true));
         return true;
      } else {
         return false;
      }
   }
}
