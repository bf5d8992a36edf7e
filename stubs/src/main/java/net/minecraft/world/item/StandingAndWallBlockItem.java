// Stand-in for Minecraft's StandingAndWallBlockItem: only what this mod calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    private final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block standing, Block wall, Properties properties, Direction attachmentDirection) {
        super(standing, properties);
        this.wallBlock = wall;
        this.attachmentDirection = attachmentDirection;
    }

    @Nullable
    @Override
    protected BlockState m_5965_(BlockPlaceContext context) {
        // The clicked face decides which state is tried first; Minecraft walks the player's
        // nearest looking directions instead.
        BlockState standing = m_40614_().m_5573_(context);
        BlockState wall = wallBlock.m_5573_(context);
        boolean onFace = context.m_43719_() != attachmentDirection && context.m_43719_() != attachmentDirection.m_122424_();
        BlockState first = onFace ? wall : standing;
        BlockState second = onFace ? standing : wall;
        if (first != null && m_40610_(context, first)) return first;
        return second != null && m_40610_(context, second) ? second : null;
    }
}
