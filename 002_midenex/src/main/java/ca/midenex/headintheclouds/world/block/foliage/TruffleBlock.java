package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A truffle poking out of the ground; it only grows on blocks in the truffle tag, where boars dig for it.
 */
public class TruffleBlock extends ShortBushBlock {
    private static final VoxelShape SHAPE = m_49796_(4, 0, 4, 12, 5, 12);

    public TruffleBlock(BlockBehaviour.Properties properties) {
        super(properties, SHAPE);
    }

    @Override
    public boolean m_6266_(BlockState groundState, BlockGetter worldIn, BlockPos pos) {
        // This replaces the bush's ground check, so only blocks in GROWABLE_TRUFFLE hold it, and
        // any other ground is refused.
        return groundState.m_204336_(HITCTags.GROWABLE_TRUFFLE);
    }
}
