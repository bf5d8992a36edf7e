/*
 * Block item for a bottled wisp, with a variant copied from its WillowWispBlock at construction.
 * Placing first gives an empty bottle to players whose f_35937_ flag is unset and then defers to
 * the inherited placement. The place sound is fixed to SoundEvents.f_11769_, and m_5524_ returns
 * m_41467_ in place of the inherited value.
 */
package ca.midenex.headintheclouds.world.item.block;

import ca.midenex.headintheclouds.world.block.WillowWispBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class WispBottleItem extends BlockItem {
    public final WillowWispBlock.WispVariant variant;

    public WispBottleItem(RegistryObject<Block> block, Properties properties) {
        super(block.get(), properties);
        // The cast throws ClassCastException unless the registered block is a WillowWispBlock, so
        // only such blocks may be passed in.
        this.variant = ((WillowWispBlock) block.get()).variant;
    }

    @Override
    public String m_5524_() {
        return this.m_41467_();
    }

    @Override
    protected SoundEvent getPlaceSound(BlockState state, Level world, BlockPos pos, Player entity) {
        return SoundEvents.f_11769_;
    }

    @Override
    protected boolean m_7429_(BlockPlaceContext pContext, BlockState pState) {
        // Hand the empty bottle back to the player
        Player player = pContext.m_43723_();
        if (!player.m_150110_().f_35937_) {
            ItemStack stack = new ItemStack(Items.f_42590_);
            // When m_36356_ returns false, the bottle goes to m_36176_ instead, so it is not lost.
            if (!player.m_36356_(stack)) {
                player.m_36176_(stack, false);
            }
        }
        // The bottle is handed out before super runs, so it is given whatever super returns.
        return super.m_7429_(pContext, pState);
    }
}
