// Stand-in for Minecraft's AbstractCauldronBlock: only what this mod calls. An item used on it runs the interaction its map holds for the item.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public abstract class AbstractCauldronBlock extends Block {
    protected final Map<Item, CauldronInteraction> f_151943_;

    public AbstractCauldronBlock(Properties properties, Map<Item, CauldronInteraction> interactions) {
        super(properties);
        this.f_151943_ = interactions;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        return f_151943_.get(stack.m_41720_()).m_175710_(state, level, pos, player, hand, stack);
    }

    /**
     * Fixed 0 here; each Minecraft cauldron supplies its own height.
     */
    protected double m_142446_(BlockState state) {
        return 0.0;
    }
}
