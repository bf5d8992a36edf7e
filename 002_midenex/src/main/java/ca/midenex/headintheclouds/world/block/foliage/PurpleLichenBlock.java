/*
 * Makes a lichen that spreads only on random ticks, copying its own state to one random nearby
 * position. The target must be air and sit on a block tagged GROWABLE_LICHEN, and nebulous source
 * fluid must lie under one of the positions scanned around it. Nothing else changes the lichen's
 * behaviour.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCFluids;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.util.R;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

public class PurpleLichenBlock extends LichenBlock {
    public PurpleLichenBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    
    @Override
    public void m_213898_(BlockState blockstate, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        // 2 in 5 chance to grow outwards, next to nebulous fluid
        if (blockPos.m_123342_() != serverLevel.m_141937_() && randomSource.m_188503_(5) <= 1) {
            BlockPos targetPos = blockPos.m_121955_(R.tV(randomSource, 1));
            if (serverLevel.m_8055_(targetPos).m_60795_() && serverLevel.m_8055_(targetPos.m_7495_()).m_204336_(HITCTags.GROWABLE_LICHEN)) {
                final FlowingFluid nebulous = HITCFluids.NEBULOUS_SOURCE.get();
                // Scans the positions the helper yields within radius 1 of targetPos. Each one
                // must be loaded before the fluid under it is read, and the first match places the
                // lichen and ends the tick. If none match, nothing happens.
                for (BlockPos checkPos : BlockPos.m_121935_(targetPos, 1, Direction.NORTH, Direction.EAST)) {
                    if (serverLevel.m_46749_(checkPos) && serverLevel.m_6425_(checkPos.m_7495_()).m_192917_(nebulous)){
                        serverLevel.m_7731_(targetPos, blockstate, 3);
                        return;
                    }
                }
            }
        }
    }
}
