/*
 * Defines a bud that hangs off a bramble using the FACING it inherits from BrambleAttachmentBlock.
 * Its AGE goes 0, 1, 2, and the next successful growth turns it into a dusk bramble flower or
 * berry. m_213898_ decides growth inside Forge's crop-growth hooks, and blossom performs the swap
 * with whatever flags the caller passes.
 */
package ca.midenex.headintheclouds.world.block.bramble;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.ForgeHooks;

public class BrambleBudBlock extends BrambleAttachmentBlock {
    public static final IntegerProperty AGE = BlockStateProperties.f_61406_;

    public BrambleBudBlock(BlockBehaviour.Properties properties) {
        super(properties, 10, 4);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Returns early unless the random float is at most 0.3, so about 70% of calls do nothing.
        if (random.m_188501_() > 0.3F)
            return;

        Direction facing = state.m_61143_(FACING);
        BlockPos posBehind = pos.m_121945_(facing.m_122424_());
        // The grow decision passed to onCropsGrowPre needs the block behind the bud (opposite
        // FACING) to be loaded and to be a flowering dusk bramble, plus a second roll above 0.3.
        // The second roll is only drawn when that support exists. With the first roll included, a
        // supported bud advances on about 0.3 × 0.7 = 21% of calls.
        if (ForgeHooks.onCropsGrowPre(level, pos, state, level.m_46749_(posBehind) &&
                level.m_8055_(posBehind).m_60713_(HITCBlocks.FLOWERING_DUSK_BRAMBLE.get()) && random.m_188501_() > 0.3F)) {
            int age = state.m_61143_(AGE);

            // At age 2 the bud blossoms instead of reaching 3. Ages 0 and 1 step up, and the third
            // successful growth blossoms.
            if (age == 2)
                ForgeHooks.onCropsGrowPost(level, pos, this.blossom(state, level, pos, facing, random, 3));
            else {
                level.m_7731_(pos, state.m_61124_(AGE, age + 1), 3);
                ForgeHooks.onCropsGrowPost(level, pos, state);
            }
        }
    }

    public BlockState blossom(BlockState state, ServerLevelAccessor level, BlockPos pos, Direction facing, RandomSource random, int flags) {
        // Berries come up about 30% of the time and flowers 70%, and both keep the bud's facing.
        boolean isBerry = random.m_188501_() < 0.3F;

        BlockState blossom = (isBerry ? HITCBlocks.DUSK_BRAMBLE_BERRY : HITCBlocks.DUSK_BRAMBLE_FLOWER)
                .get().m_49966_().m_61124_(FACING, facing);

        level.m_7731_(pos, blossom, flags);

        // Only berries call m_49897_, with the old bud state and the new blossom.
        if (isBerry)
            m_49897_(state, blossom, level, pos);

        return blossom;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The super call keeps the parent's properties, FACING included, alongside AGE.
        super.m_7926_(builder);
        builder.m_61104_(AGE);
    }
}
