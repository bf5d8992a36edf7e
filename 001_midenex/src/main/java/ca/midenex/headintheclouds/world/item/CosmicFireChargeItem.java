/*
 * Fire-charge variant that, when used on a block, either lights the clicked block itself or places
 * the mod's cosmic fire beside it. The use handler picks the branch from three block checks.
 * Either branch plays the item's sound through m_41205_, sets the block and emits a game event.
 * One charge is taken from the stack only after a branch succeeds.
 */
package ca.midenex.headintheclouds.world.item;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.block.CosmicFireBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FireChargeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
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
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        BlockState state = level.m_8055_(pos);
        boolean used = false; // Whether to consume one.
        // When the clicked state passes none of the three checks, the fire goes into the cell
        // touching the clicked face. Otherwise the clicked block keeps its place and only has its
        // f_61443_ property set to true.
        if (!CampfireBlock.m_51321_(state) && !CandleBlock.m_152845_(state) && !CandleCakeBlock.m_152910_(state)) {
            pos = pos.m_121945_(ctx.m_43719_());
            // If CosmicFireBlock.m_49255_ rejects that cell, used stays false and the method
            // returns FAIL with no sound and no block change.
            if (CosmicFireBlock.m_49255_(level, pos, ctx.m_8125_())) {
                m_41205_(level, pos);
                level.m_46597_(pos, HITCBlocks.COSMIC_FIRE.get().m_49966_());
                level.m_142346_(ctx.m_43723_(), GameEvent.f_157797_, pos);
                used = true;
            }
        } else {
            m_41205_(level, pos);
            level.m_46597_(pos, state.m_61124_(BlockStateProperties.f_61443_, Boolean.valueOf(true)));
            level.m_142346_(ctx.m_43723_(), GameEvent.f_157792_, pos);
            used = true;
        }

        // Only a successful branch shrinks the stack, so a failed placement keeps every charge.
        if (used) {
            ctx.m_43722_().m_41774_(1);
            return InteractionResult.m_19078_(level.f_46443_);
        } else {
            return InteractionResult.FAIL;
        }
    }

    /**
     * Pitch is 1.0 plus 0.2 times the difference of two random.m_188501_ draws; draws of 0.75 and
     * 0.25 give 1.0 + 0.2 × 0.5 = 1.1. The null player argument sends the sound to every listener
     * rather than leaving one out.
     */
    public void m_41205_(Level level, BlockPos pos) {
        RandomSource random = level.m_213780_();
        level.m_5594_(null, pos, HITCSounds.ITEM_COSMIC_FIRE_CHARGE.get(), SoundSource.BLOCKS, 1.0f, (random.m_188501_() - random.m_188501_()) * 0.2f + 1.0f);
    }
}
