/*
 * Lily block that stays only on water. When bonemealed with air above it, it copies its current
 * state onto at most one horizontal neighbour.
 */
package ca.midenex.headintheclouds.world.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.WaterlilyBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MoonLilyBlock extends WaterlilyBlock implements BonemealableBlock
{

    public MoonLilyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Only the block directly below is checked, and it must be the water block itself.
        return level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49990_);
    }

    @Override
    public boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean clientSide) {
        return level.m_8055_(pos.m_7494_()).m_60795_();
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int i = 0;
        for(Direction direction : Direction.Plane.HORIZONTAL) {
            // The draw's lower bound is the loop index, rising from 0 for the first horizontal
            // direction to 3 for the last. As a result 3, the only value that acts, has fewer
            // alternatives with each later direction.
            int shortDistance = random.m_216339_(i, 5);
            if (shortDistance == 3) {
                BlockPos offpos = pos.m_121945_(direction);
                BlockState offState = level.m_8055_(offpos);
                // The copy needs an air neighbour that passes m_60710_ for this state. A failed
                // neighbour lets the loop go on, but the first success returns at once.
                if (offState.m_60795_() && state.m_60710_(level, offpos)) {
                    level.m_7731_(offpos, state, 3);
                    return;
                }
            }
            i++;
        }
    }
}
