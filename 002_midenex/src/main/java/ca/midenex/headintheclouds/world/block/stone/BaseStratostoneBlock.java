/*
 * Bonemealable stone whose fertilize step scatters lichen with 64 short random walks that start at
 * pos.m_7494_(). Each walk either places a lichen feature at its end or is dropped part way. Two
 * of the checks the fertilize logic relies on are fixed: m_214167_ always returns true, and
 * m_7370_ looks only at the state at pos.m_7494_(). Subclasses inherit this bonemeal behaviour and
 * the constant 15 from m_7753_.
 */
package ca.midenex.headintheclouds.world.block.stone;

import ca.midenex.headintheclouds.init.HITCFluids;
import ca.midenex.headintheclouds.init.worldgen.HITCPlacedFeatures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

public class BaseStratostoneBlock extends Block implements BonemealableBlock {
	public BaseStratostoneBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * Returns 15 for every state and position.
	 */
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean flag) {
		return level.m_8055_(pos.m_7494_()).m_60795_();
	}

	public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
		return true;
	}

	@Override
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		BlockPos blockpos = pos.m_7494_();
		FlowingFluid fluid = HITCFluids.NEBULOUS_SOURCE.get();
		// Declared outside the walk loop and never reset, so once one walk sets it, that walk and
		// every later one places the purple variant.
		boolean mutated = false;
		// random walks over stratostone; passing next to nebulous fluid switches to the purple lichen
		search: for (int i = 0; i < 64; ++i) {
			BlockPos blockpos1 = blockpos;

			// The step count is i / 16. Walks 0 to 15 take no step and target blockpos itself,
			// walks 16 to 31 take one step, 32 to 47 take two, and 48 to 63 take three.
			for (int j = 0; j < i / 16; ++j) {
				// The y offset uses Java's truncating division: (-1..1) * (0..2) / 2 gives -1 only
				// for -1*2 and +1 only for 1*2. Each of those has a 1 in 9 chance, so most steps
				// stay level.
				blockpos1 = blockpos1.m_7918_(random.m_188503_(3) - 1, (random.m_188503_(3) - 1) * random.m_188503_(3) / 2, random.m_188503_(3) - 1);
				if (random.m_188503_(6) == 3 && level.m_6425_(blockpos1.m_7495_()).m_192917_(fluid)) {
					mutated = true;
				} else if (!(level.m_8055_(blockpos1.m_7495_()).m_60734_() instanceof BaseStratostoneBlock) || level.m_8055_(blockpos1).m_60838_(level, blockpos1)) {
					continue search;
				}
			}

			BlockState res = level.m_8055_(blockpos1);
			// The lichen feature is placed only when the walk end passes m_60795_ or holds
			// Blocks.f_50125_. Any other end is silently skipped.
			if (res.m_60795_() || res.m_60713_(Blocks.f_50125_)) {
				var lichen = mutated ? HITCPlacedFeatures.PURPLE_LICHEN_BONEMEAL : HITCPlacedFeatures.LICHEN_BONEMEAL;
				level.m_9598_().m_255025_(Registries.f_256988_).m_254902_(lichen).get().get().m_226357_(level, level.m_7726_().m_8481_(), random, blockpos1);
			}
		}
	}
}
