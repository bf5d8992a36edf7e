/*
 * Lily pad variant that must sit on water and spreads when bonemealed. Bonemeal is accepted
 * whenever the space above is air and always succeeds; spreading walks the horizontal sides in
 * order and places one copy of the current state on the first chosen side that is air and where
 * the lily could survive.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.WaterlilyBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MoonLilyBlock extends WaterlilyBlock implements BonemealableBlock {
    public MoonLilyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Only the water block itself counts.
        return worldIn.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49990_);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return level.m_8055_(pos.m_7494_()).m_60795_();
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int i = 0;
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            // A side is chosen when a draw bounded below by i hits 3; the bound rises by one per
            // side, so later sides are likelier, and the early return keeps it to one copy.
            if (random.m_216339_(i, 5) == 3) {
                BlockPos newPos = pos.m_121945_(dir);
                if (level.m_8055_(newPos).m_60795_() && state.m_60710_(level, newPos)) {
                    level.m_7731_(newPos, state, 3);
                    return;
                }
            }
            i++;
        }
    }
}
