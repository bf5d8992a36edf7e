/*
 * Fire-charge item that either lights the clicked block in place or puts cosmic fire next to it.
 * If the clicked state passes none of the campfire, candle or candle-cake static checks, the
 * target moves one step toward the clicked face, and cosmic fire's default state goes there when
 * CosmicFireBlock.m_49255_ allows it. Otherwise the clicked state gets property f_61443_ set to
 * true. Either success plays the sound through m_41205_, emits a game event, takes one from the
 * stack and returns a side-dependent result. With no change the result is FAIL.
 */
package ca.midenex.headintheclouds.world.item.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.block.CosmicFireBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.FireChargeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;

public class CosmicFireChargeItem extends FireChargeItem {
    public CosmicFireChargeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos blockpos = pContext.m_8083_();
        BlockState blockstate = level.m_8055_(blockpos);
        boolean flag = false;
        if (!CampfireBlock.m_51321_(blockstate) && !CandleBlock.m_152845_(blockstate) && !CandleCakeBlock.m_152910_(blockstate)) {
            // blockpos is reassigned, so the sound, block change and event all use the neighbour
            // cell, not the clicked one.
            blockpos = blockpos.m_121945_(pContext.m_43719_());
            if (CosmicFireBlock.m_49255_(level, blockpos, pContext.m_8125_())) {
                this.m_41205_(level, blockpos);
                level.m_46597_(blockpos, HITCBlocks.COSMIC_FIRE.get().m_49966_());
                level.m_142346_(pContext.m_43723_(), GameEvent.f_157797_, blockpos);
                flag = true;
            }
        } else {
            this.m_41205_(level, blockpos);
            level.m_46597_(blockpos, blockstate.m_61124_(BlockStateProperties.f_61443_, Boolean.valueOf(true)));
            level.m_142346_(pContext.m_43723_(), GameEvent.f_157792_, blockpos);
            flag = true;
        }

        if (flag) {
            // No ability check comes first, so the stack shrinks for every player.
            pContext.m_43722_().m_41774_(1);
            return InteractionResult.m_19078_(level.f_46443_);
        } else {
            return InteractionResult.FAIL;
        }
    }

    @Override
    public void m_41205_(Level level, BlockPos pos) {
        RandomSource randomsource = level.m_213780_();
        // Pitch is 1.0 plus 0.2 times the difference of two random floats; draws of 0.7 and 0.2
        // give 0.5 × 0.2 + 1.0 = 1.1.
        level.m_5594_(null, pos, HITCSounds.ITEM_COSMIC_FIRE_CHARGE.get(),
                SoundSource.BLOCKS, 1.0F, (randomsource.m_188501_() - randomsource.m_188501_()) * 0.2F + 1.0F);
    }
}
