/*
 * A breakable hyphae block that hardens its same-type neighbours when it is removed. After a
 * player destroys it or an explosion removes it, reinforce turns each matching neighbour into the
 * reinforced variant through that block's harden method, at full DISTANCE. From then on, the
 * reinforced block's own spread and decay logic governs those positions.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

public class BarrierHyphaeBlock extends Block {
    public BarrierHyphaeBlock() {
        super(Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60918_(SoundType.f_56719_).m_60913_(1.5f, 3f).m_60999_());
    }

    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState blockstate, Level world, BlockPos pos, Player entity, boolean willHarvest, FluidState fluid) {
        // The parent's result is returned unchanged, and reinforce runs after the parent call
        // whatever that result is.
        boolean retval = super.onDestroyedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
        reinforce(world, pos);
        return retval;
    }

    public void m_7592_(Level world, BlockPos pos, Explosion explosion) {
        super.m_7592_(world, pos, explosion);
        reinforce(world, pos);
    }

    /**
     * All six Direction values are checked around pos, and only neighbours of this exact block are
     * replaced. One mutable position is reused for every direction, so harden gets the position
     * built from pos and the current direction.
     */
    public void reinforce(Level worldIn, BlockPos pos) {
        BlockPos.MutableBlockPos mutableBlockPos = pos.m_122032_();

        for(Direction direction : Direction.values()) {
            BlockState neighbor_state = worldIn.m_8055_(mutableBlockPos.m_122159_(pos, direction));
            // The cast requires BARRIER_HYPHAE_REINFORCED to be registered as a
            // BarrierHyphaeReinforcedBlock; otherwise a ClassCastException is thrown.
            if(neighbor_state.m_60713_(this)) {
                ((BarrierHyphaeReinforcedBlock) HITCBlocks.BARRIER_HYPHAE_REINFORCED.get()).harden(worldIn, mutableBlockPos);
            }
        }
    }
}
