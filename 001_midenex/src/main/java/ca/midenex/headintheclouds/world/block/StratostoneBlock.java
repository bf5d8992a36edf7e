/*
 * Defines a bonemealable stone. m_7370_ accepts only when the block above passes m_60795_, and
 * m_214167_ always accepts. m_214148_ then makes 64 short random walks over the stone surface,
 * starting from the block above, and places the LICHEN_BONEMEAL feature at each end point that
 * passes m_60795_.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.data.features.HITCPlacedFeatures;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;

public class StratostoneBlock extends Block implements BonemealableBlock {
    public StratostoneBlock() { super(Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56718_).m_60913_(1.0f, 0.7f)); }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) { return 15; }

    @Override
    public boolean m_7370_(BlockGetter worldIn, BlockPos pos, BlockState state, boolean isClient) {
        return worldIn.m_8055_(pos.m_7494_()).m_60795_();
    }

    @Override
    public boolean m_214167_(Level worldIn, RandomSource rand, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel worldIn, RandomSource rand, BlockPos pos, BlockState state) {
        BlockPos blockPos = pos.m_7494_();
        // Random walk over the stratostone surface; an attempt is dropped once the walk leaves it or hits a solid block
        attempts:
        for (int i = 0; i < 64; i++) {
            BlockPos blockpos1 = blockPos;
            // The walk length is i / 16, so attempts 0-15 take no step, 16-31 take one step, 32-47
            // take two and 48-63 take three; the first sixteen attempts all test the block
            // directly above.
            for (int j = 0; j < i / 16; j++) {
                // X and Z each move by -1, 0 or 1. For Y, (r-1)*r2/2 with r2 in 0..2 truncates
                // toward zero: -1*1/2 gives 0 and -1*2/2 gives -1, so Y changes only when both
                // draws are non-neutral, in 2 of 9 cases.
                blockpos1 = blockpos1.m_7918_(rand.m_188503_(3) - 1, (rand.m_188503_(3) - 1) * rand.m_188503_(3) / 2, rand.m_188503_(3) - 1);
                if (!worldIn.m_8055_(blockpos1.m_7495_()).m_60713_(this) || worldIn.m_8055_(blockpos1).m_60838_(worldIn, blockpos1)) {
                    continue attempts;
                }
            }
            // An end point can be reached by several attempts, so the feature may be placed at the
            // same position more than once.
            if (worldIn.m_8055_(blockpos1).m_60795_()) {
                HITCPlacedFeatures.LICHEN_BONEMEAL.m_203334_().m_226357_(worldIn, worldIn.m_7726_().m_8481_(), rand, blockpos1);
            }
        }
    }
}
