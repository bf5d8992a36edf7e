// Stand-in for Minecraft's CauldronInteraction: only what this mod calls.
package net.minecraft.core.cauldron;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface CauldronInteraction {
    /**
     * This stub registers nothing into this map, whereas Minecraft's bootstrap adds the bucket
     * interactions.
     */
    Map<Item, CauldronInteraction> f_175607_ = m_175617_();

    InteractionResult m_175710_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack);

    static Map<Item, CauldronInteraction> m_175617_() {
        Object2ObjectOpenHashMap<Item, CauldronInteraction> map = new Object2ObjectOpenHashMap<>();
        map.defaultReturnValue((state, level, pos, player, hand, stack) -> InteractionResult.PASS);
        return map;
    }

    static InteractionResult m_175618_(Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack, BlockState filled, SoundEvent sound) {
        // Unlike Minecraft, no statistics are awarded and no game event is emitted.
        if (!level.f_46443_) {
            player.m_21008_(hand, ItemUtils.m_41817_(stack, player, new ItemStack(Items.f_42446_)));
            level.m_46597_(pos, filled);
            level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    static InteractionResult m_175635_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack,
                                       ItemStack filledStack, Predicate<BlockState> full, SoundEvent sound) {
        if (!full.test(state)) return InteractionResult.PASS;
        // Unlike Minecraft, no statistics are awarded and no game event is emitted.
        if (!level.f_46443_) {
            player.m_21008_(hand, ItemUtils.m_41817_(stack, player, filledStack));
            level.m_46597_(pos, Blocks.f_50256_.m_49966_());
            level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
