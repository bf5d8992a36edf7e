package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

/**
 * A crystal block that grows stardust crystal clusters on its open faces: on one random tick in
 * five it picks a face, and an empty or water-filled space there gets a cluster.
 */
public class GrowingCrystalBlock extends Block {

	public GrowingCrystalBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Four random ticks in five do nothing.
		if (random.m_188503_(5) != 0) return;
		// Each of the six faces is equally likely, so a given face grows on about one random tick
		// in thirty.
		Direction direction = Direction.values()[random.m_188503_(Direction.values().length)];
		BlockPos target = pos.m_121945_(direction);
		BlockState there = level.m_8055_(target);
		// The cluster records whether its space held water, so growing under water keeps the
		// water.
		boolean water = there.m_60819_().m_192917_(Fluids.f_76193_);
		if (there.m_60795_() || water) {
			// The cluster gets the growth direction, so it sits on the face of this block that it
			// grew from.
			level.m_46597_(target, HITCBlocks.STARDUST_CRYSTAL_CLUSTER.get().m_49966_()
					.m_61124_(BlockStateProperties.f_61372_, direction)
					.m_61124_(BlockStateProperties.f_61362_, water));
		}
	}
}
