/*
 * Grass on miry soil that a shovel or hoe turns into the miry path or miry farmland. On each
 * random tick it either reverts to miry dirt or tries to spread onto miry dirt nearby.
 * SerpentineGrassBlock.canBeGrass decides whether a spot can hold grass.
 */
package ca.midenex.headintheclouds.world.block.soil;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/**
 * Grass over miry dirt: it decays into that dirt when covered, and in good light spreads onto
 * nearby miry dirt.
 */
public class MiryGrassBlock extends SnowyDirtBlock {

    public MiryGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        if (!context.m_43722_().canPerformAction(toolAction)) return null;
        if (ToolActions.SHOVEL_FLATTEN == toolAction) return HITCBlocks.MIRY_PATH.get().m_49966_();
        if (ToolActions.HOE_TILL == toolAction) return HITCBlocks.MIRY_FARMLAND.get().m_49966_();
        // Unlike the soil blocks, any other action returns null here instead of the base default,
        // so the grass is left alone.
        return null;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Skips the tick unless blocks within three of pos are loaded, because the spread reads
        // and writes up to that far away.
        if (!level.isAreaLoaded(pos, 3)) return;
        // Grass that can no longer be grass reverts to the default miry dirt, and the light check
        // below is skipped.
        if (!SerpentineGrassBlock.canBeGrass(state, level, pos)) {
            level.m_46597_(pos, HITCBlocks.MIRY_DIRT.get().m_49966_());
        } else if (level.m_46803_(pos.m_7494_()) >= 9) {
            // Four tries a tick to spread onto miry dirt within one block sideways and up to three
            // down or one up.
            for (int i = 0; i < 4; ++i) {
                // Offsets run from -1 to 1 sideways and -3 to 1 vertically; draws of 0, 4 and 2
                // give the block one west, one up and one south.
                BlockPos target = pos.m_7918_(random.m_188503_(3) - 1, random.m_188503_(5) - 3, random.m_188503_(3) - 1);
                if (level.m_8055_(target).m_60713_(HITCBlocks.MIRY_DIRT.get()) && SerpentineGrassBlock.canBeGrass(this.m_49966_(), level, target)) {
                    // The new grass starts snowy when snow lies on its target, so it matches its
                    // cover at once.
                    level.m_46597_(target, this.m_49966_().m_61124_(f_56637_, level.m_8055_(target.m_7494_()).m_60713_(Blocks.f_50125_)));
                }
            }
        }
    }
}
