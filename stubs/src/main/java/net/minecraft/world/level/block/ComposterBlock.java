// Stand-in for Minecraft's ComposterBlock: only what this mod calls. A compostable item used on it raises its level (the first one always, later ones by the item's chance) up to 7.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class ComposterBlock extends Block {
    public static final IntegerProperty f_51913_ = BlockStateProperties.f_61419_;
    public static final Object2FloatMap<ItemLike> f_51914_ = new Object2FloatOpenHashMap<>();

    public ComposterBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_51913_, 0));
    }

    public static BlockState m_51998_(Entity entity, BlockState state, Level level, BlockPos pos) {
        if (!level.f_46443_) {
            ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.01, pos.m_123343_() + 0.5, new ItemStack(Items.f_42499_));
            level.m_7967_(item);
        }
        BlockState emptied = state.m_61124_(f_51913_, 0);
        level.m_7731_(pos, emptied, 3);
        return emptied;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51913_);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        // Passes at level 7 and above; Minecraft's composter moves on to a ready level 8 after a
        // scheduled tick and yields bone meal when used then, while this stub never gets past 7.
        if (state.m_61143_(f_51913_) >= 7 || !f_51914_.containsKey(stack.m_41720_())) return InteractionResult.PASS;
        if (!level.f_46443_) {
            addItem(player, state, level, pos, stack);
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    static BlockState addItem(Entity entity, BlockState state, LevelAccessor level, BlockPos pos, ItemStack stack) {
        int fill = state.m_61143_(f_51913_);
        if (fill > 0 && level.m_213780_().m_188501_() >= f_51914_.getFloat(stack.m_41720_())) return state;
        BlockState raised = state.m_61124_(f_51913_, fill + 1);
        level.m_7731_(pos, raised, 3);
        return raised;
    }
}
