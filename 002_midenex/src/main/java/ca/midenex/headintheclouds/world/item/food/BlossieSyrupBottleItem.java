/*
 * A drink item that hands back an Items.f_42590_ stack when finished and as its crafting
 * remainder. It can also be used on the UP face of a Blocks.f_50125_ block to turn that block into
 * SUGAR_ON_SNOW. Both sound overrides return SoundEvents.f_11970_.
 */
package ca.midenex.headintheclouds.world.item.food;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class BlossieSyrupBottleItem extends Item {
	public BlossieSyrupBottleItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public SoundEvent m_6023_() {
		return SoundEvents.f_11970_;
	}

	@Override
	public SoundEvent m_6061_() {
		return SoundEvents.f_11970_;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The stack to give back is built before the parent m_5922_ runs. If the used stack is
		// then empty, that stack replaces it outright. Otherwise it goes into the player's
		// inventory through m_36054_, or to m_36176_ when that returns false, and nothing is given
		// while m_150110_().f_35937_ is set.
		ItemStack retval = new ItemStack(Items.f_42590_);
		super.m_5922_(itemstack, world, entity);
		if (itemstack.m_41619_()) {
			return retval;
		} else {
			if (entity instanceof Player player) {
				if (!player.m_150110_().f_35937_) {
					if (!player.m_150109_().m_36054_(retval)) {
						player.m_36176_(retval, false);
					}
				}
			}
			return itemstack;
		}
	}

	@Override
	public boolean m_41470_() {
		return true;
	}

	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		return new ItemStack(Items.f_42590_);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext ctx) {
		// Each guard falls back to the parent behaviour. Only an UP-face use on a Blocks.f_50125_
		// block, with m_60795_ true for the block at pos.m_7494_(), converts it.
		if (ctx.m_43719_() != Direction.UP)
			return super.m_6225_(ctx);
		Level level = ctx.m_43725_();
		BlockPos pos = ctx.m_8083_();
		if (!level.m_8055_(pos.m_7494_()).m_60795_())
			return super.m_6225_(ctx);

		BlockState state = level.m_8055_(pos);
		if (!state.m_60713_(Blocks.f_50125_))
			return super.m_6225_(ctx);
		// The new state carries the same SnowLayerBlock.f_56581_ value as the block it replaces;
		// flag 3 is passed to m_7731_.
		level.m_7731_(pos,
				HITCBlocks.SUGAR_ON_SNOW.get().m_49966_().m_61124_(SnowLayerBlock.f_56581_,
						state.m_61143_(SnowLayerBlock.f_56581_)),
				3);
		// The sound plays only when level.f_46443_ is false, with a pitch drawn between 0.9 and
		// 1.1.
		if (!level.f_46443_)
			level.m_5594_(null, pos, SoundEvents.f_11769_, SoundSource.BLOCKS, 1.0F,
					Mth.m_216283_(level.f_46441_, 0.9F, 1.1F));
		level.m_142346_(ctx.m_43723_(), GameEvent.f_157792_, pos);
		// Passing level.f_46443_ makes the result depend on which side handled the use.
		return InteractionResult.m_19078_(level.f_46443_);
	}
}
