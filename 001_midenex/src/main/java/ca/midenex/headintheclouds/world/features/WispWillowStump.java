/*
 * Places a 2 by 2 stump of willow logs on dirt as a world-generation feature. The place method
 * tests the four cells under the origin and their open space above before changing any block, so
 * the stump is placed whole or not at all. Each cell then gets dirt, kept miry if it already was,
 * and a column of logs cut off at random.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.RegistryObject;

public class WispWillowStump extends Feature<NoneFeatureConfiguration> {

	/**
	 * These are resolved at place time through get, so the registry entries must exist by
	 * generation.
	 */
	private static RegistryObject<Block>WILLOW_LOG = HITCBlocks.WISP_WILLOW_LOG;
	private static RegistryObject<Block>MIRY_DIRT = HITCBlocks.MIRY_DIRT;
	private static Block DIRT = Blocks.f_50493_;
	private static TagKey<Block> TAG_MIRY = HITCTags.MIRY_DIRT;
	private static TagKey<Block> TAG_REPLACABLE = HITCTags.REPLACEABLE_WILLOW_STUMP;
	
	public WispWillowStump() {
		super(NoneFeatureConfiguration.f_67815_);
	}
	
	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		BlockPos origin = context.m_159777_();
		// The footprint is the block under the origin plus its east, south and south-east
		// neighbours.
		BlockPos pos = origin.m_7495_();
		WorldGenLevel level = context.m_159774_();
		RandomSource random = context.m_225041_();
		if (check(level, pos) && check(level, pos.m_122029_()) && check(level, pos.m_122019_())	&& check(level, 
				pos.m_122029_().m_122019_())
				) {
			// Placement starts only after all four checks pass, so no partial stump is left.
			placeColumn(level, pos, random);
			placeColumn(level, pos.m_122029_(), random);
			placeColumn(level, pos.m_122019_(), random);
			placeColumn(level, pos.m_122029_().m_122019_(), random);
			return true;
		}
		
		return false;
	}
	
	private void placeColumn(WorldGenLevel level, BlockPos pos, RandomSource random) {
		setDirtAt(level, pos);
		for (int y = 0; y < 7; y++) {
			// The bound is exclusive, so the roll ranges over 0 to y and can equal 4 only from y =
			// 4, with one chance in 5, then 6 at y = 5 and 7 at y = 6.
			if (random.m_216339_(0, y + 1) == 4) break;
			placeLog(level, pos.m_6630_(y));
		}
	}
	
	/**
	 * Logs go only where the tree rules allow, so a blocked spot is skipped and the loop goes on
	 * above it.
	 */
	private boolean placeLog(WorldGenLevel level, BlockPos pos) {
		if (this.validTreePos(level, pos)) {
			level.m_7731_(pos, WILLOW_LOG.get().m_49966_(), 19);
			return true;
		}
		return false;
	}
	
	private static void setDirtAt(WorldGenLevel level, BlockPos position) {
        // A cell already in the miry tag becomes miry dirt; any other dirt becomes plain dirt.
        level.m_7731_(position, (level.m_8055_(position).m_204336_(TAG_MIRY) ? MIRY_DIRT.get() : DIRT).m_49966_(), 19);
       }
	
	/**
	 * Needs dirt at the cell and, for each of the seven blocks above it, air or the stump's
	 * replaceable tag.
	 */
	private boolean check(WorldGenLevel level, BlockPos pos) {
		if (!isDirt(level, pos)) {
			return false;
		} else {
			for (int h = 0; h < 7; h++) {
				if (!level.m_8055_(pos.m_6630_(h + 1)).m_60795_() && 
						!level.m_8055_(pos.m_6630_(h + 1)).m_204336_(TAG_REPLACABLE)) {
					return false;
				}
			}
		}
		return true;
	}
	
	protected boolean validTreePos(LevelSimulatedReader level, BlockPos pos) {
		return TreeFeature.m_67272_(level, pos);
	}

	   /**
	    * Counts as dirt only a state the feature dirt test accepts, with two particular blocks
	    * ruled out.
	    */
	   private static boolean isDirt(LevelSimulatedReader reader, BlockPos pos) {
	      return reader.m_7433_(pos, (state) -> {
	         return Feature.m_159759_(state) && !state.m_60713_(Blocks.f_50440_) && !state.m_60713_(Blocks.f_50195_);
	      });
	   }

}
