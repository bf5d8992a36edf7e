/*
 * Defines a breakable fungus block that fully blocks light. When a player destroys it or an
 * explosion removes it, each of its six face neighbours that is also this block becomes a
 * reinforced barrier at distance 8. The reinforced block's placement then schedules the tick that
 * spreads further.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;

public class BarrierHyphaeBlock extends Block{

	public BarrierHyphaeBlock() {
		super(BlockBehaviour.Properties.m_60944_(Material.f_76321_, MaterialColor.f_76422_)
				.m_60918_(SoundType.f_56719_)
				.m_60913_(1.5f, 3f)
				.m_60999_());
	}
	
	/**
	 * Light blocking value of the fungus
	 */
	@Override
	public int m_7753_(BlockState state,BlockGetter worldIn,BlockPos pos) {
		// Returns 15 for every state and position.
		return 15;
	}
	
	@Override
	public boolean onDestroyedByPlayer(BlockState blockstate,Level world,BlockPos pos,Player entity,boolean willHarvest,FluidState fluid) {
		// Super runs first, so the block is gone before its neighbours change; its result is
		// returned unchanged.
		boolean retval = super.onDestroyedByPlayer(blockstate,world,pos,entity,willHarvest,fluid);
		reinforce(world,pos);
		return retval;
	}
	
	@Override
	public void m_7592_(Level world,BlockPos pos,Explosion explosion) {
		// The explosion path reinforces too, so neighbours harden however the block is removed.
		super.m_7592_(world,pos,explosion);
		reinforce(world,pos);
	}
	
	/**
	 * Hardens every neighbouring barrier hyphae block into a reinforced one
	 */
	public void reinforce(Level worldIn,BlockPos pos) {
		// One mutable position is reused. Each m_122159_ call resets it to pos plus the direction,
		// so offsets never accumulate across the six directions.
		BlockPos.MutableBlockPos mutableBlockPos = pos.m_122032_();
		for (Direction direction : Direction.values()) {
			BlockState blockstate1 = worldIn.m_8055_(mutableBlockPos.m_122159_(pos,direction));
			// Only neighbours of this exact block are hardened. harden writes at the mutable
			// position at once, before the next direction moves it.
			if (blockstate1.m_60713_(this)) {
				((BarrierHyphaeReinforcedBlock)HITCBlocks.BARRIER_HYPHAE_REINFORCED.get()).harden(worldIn,mutableBlockPos);
			}
		}
	}
}
