package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.material.PushReaction;

/**
 * Reinforced variant of barrier hyphae that carries a distance value.
 */

public class BarrierHyphaeReinforcedBlock extends Block {

	/**
	 * Full strength, given by harden and on placement.
	 */
	public static final int HARDNESS_DISTANCE = 8;
	
	public static final IntegerProperty DISTANCE = HITCBlockProperties.DISTANCE_8;
	
	public BarrierHyphaeReinforcedBlock() {
		super(BlockBehaviour.Properties.m_60944_(Material.f_76321_,MaterialColor.f_76422_)
				.m_60918_(SoundType.f_56763_)
				.m_60913_(50, 1200)
				.m_60977_()
				);
	}
	
	/**
	 * Light blocking value of the fungus
	 */
	@Override
	public int m_7753_(BlockState state,BlockGetter worldIn,BlockPos pos) {
		return 15;
	}
	
	/**
	 * Cannot be moved by pistons
	 */
	@Override
	public PushReaction m_5537_(BlockState state) {
		return PushReaction.BLOCK;
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block,BlockState> builder) {
		builder.m_61104_(DISTANCE);
	}
	
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// This 8 must stay equal to HARDNESS_DISTANCE.
		return this.m_49966_().m_61124_(DISTANCE,8);
	}
	
	/**
	 * Spreads hardness to neighbouring blocks while distance remains
	 */
	@Override
	public void m_213897_(BlockState state,ServerLevel level,BlockPos pos,RandomSource random) {
		int distance = state.m_61143_(DISTANCE);
		// At distance 0 the scheduled tick does nothing, which ends the chain.
		if (distance > 0) {
			spread(level,pos,random,distance);
		}
	}
	
	/**
	 * Randomly decays
	 */
	@Override
	public void m_213898_(BlockState state,ServerLevel world,BlockPos pos,RandomSource random) {
		int chance = random.m_188503_(100);
		if (chance < 30) {
			decay(world,pos);
		}
	}
	
	/**
	 * Schedules a tick so that spreading starts after placement
	 */
	@Override
	public void m_6807_(BlockState state,Level level,BlockPos pos,BlockState oldState,boolean isMoving) {
		if (!level.f_46443_) {
			// The scheduled tick arrives in m_213897_ above, which does the spreading.
			level.m_186460_(pos,this,1);
		}
	}
	
	/**
	 * Converts neighbouring barrier hyphae into reinforced blocks and raises the distance of weaker reinforced neighbours
	 */
	public void spread(ServerLevel level,BlockPos pos,RandomSource random,int distance) {
		BlockPos.MutableBlockPos mutableBlockPos = pos.m_122032_();
		for (Direction direction : Direction.m_235667_(random)) {
			BlockState blockstate1 = level.m_8055_(mutableBlockPos.m_122159_(pos,direction));
			if (blockstate1.m_60713_(
					HITCBlocks.BARRIER_HYPHAE.get()
			)) {
				// A plain neighbour becomes reinforced one step weaker, and its own placement tick
				// then spreads further. Starting from 8, plain hyphae up to 8 steps away are
				// converted, and the farthest gets distance 0.
				level.m_7731_(mutableBlockPos,m_49966_().m_61124_(DISTANCE,distance - 1),3);
			} else {
				// A reinforced neighbour below distance is set to distance - 1. Any other block
				// reports HARDNESS_DISTANCE, so it is skipped while distance does not exceed 8.
				// This keeps setValue away from states without DISTANCE.
				if (getDistance(level,mutableBlockPos) < distance) {
					level.m_7731_(mutableBlockPos,blockstate1.m_61124_(DISTANCE,distance - 1),3);
				}
			}
		}
	}
	
	/**
	 * Each decay lowers distance by one, and at 0 the block reverts. A block at 8 takes nine
	 * decays to become plain hyphae.
	 */
	public void decay(ServerLevel level,BlockPos pos) {
		int distance = getDistance(level,pos);
		if (distance > 0) {
			level.m_7731_(pos,level.m_8055_(pos).m_61124_(DISTANCE,distance - 1),3);
		} else {
			// Once reverted, breaking this block can harden its plain neighbours again.
			level.m_7731_(pos,HITCBlocks.BARRIER_HYPHAE.get().m_49966_(),3);
		}
	}
	
	public int getDistance(BlockGetter worldIn,BlockPos pos) {
		BlockState blockstate = worldIn.m_8055_(pos);
		return blockstate.m_60713_(this) ? blockstate.m_61143_(DISTANCE) : HARDNESS_DISTANCE;
	}
	
	/**
	 * Replaces the block at the position with a fully hardened reinforced barrier
	 * @param level The level containing the block
	 * @param pos Position of the block to harden
	 */
	public void harden(Level level,BlockPos pos) {
		// Always resets to full distance, even on a reinforced block with a lower value. Flag 3
		// notifies neighbours and clients.
		level.m_7731_(pos,m_49966_().m_61124_(DISTANCE,HARDNESS_DISTANCE),3);
	}
}
