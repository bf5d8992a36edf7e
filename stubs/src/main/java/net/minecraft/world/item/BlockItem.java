// Stand-in for Minecraft's BlockItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public String m_5524_() {
        return "block." + Objects.requireNonNull(ForgeRegistries.BLOCKS.getKey(block), "unregistered block").toString().replace(':', '.');
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        BlockPlaceContext placeContext = m_7732_(context);
        if (placeContext == null) return InteractionResult.FAIL;
        BlockState state = m_5965_(placeContext);
        if (state == null || !m_7429_(placeContext, state)) return InteractionResult.FAIL;
        BlockPos pos = placeContext.m_8083_();
        Level level = placeContext.m_43725_();
        Player player = placeContext.m_43723_();
        ItemStack stack = placeContext.m_43722_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(state.m_60734_())) {
            // Block entity data from the stack is not applied here, unlike Minecraft.
            placed.m_60734_().m_6402_(level, pos, placed, player, stack);
        }
        // Fixed volume 1 and pitch 0.8; Minecraft derives both from the block's sound type.
        level.m_5594_(player, pos, getPlaceSound(placed, level, pos, player), SoundSource.BLOCKS, 1.0F, 0.8F);
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    public BlockPlaceContext m_7732_(BlockPlaceContext context) {
        return context;
    }

    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) {
        BlockState state = m_40614_().m_5573_(context);
        return state != null && m_40610_(context, state) ? state : null;
    }

    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
        // Checks survival only; Minecraft also requires that no entity obstructs the placed shape.
        return state.m_60710_(context.m_43725_(), context.m_8083_());
    }

    protected boolean m_7429_(BlockPlaceContext context, BlockState state) {
        return context.m_43725_().m_7731_(context.m_8083_(), state, 11);
    }

    protected SoundEvent getPlaceSound(BlockState state, Level level, BlockPos pos, Player player) {
        return state.m_60734_().getSoundType(state, level, pos, player).m_56777_();
    }
}
