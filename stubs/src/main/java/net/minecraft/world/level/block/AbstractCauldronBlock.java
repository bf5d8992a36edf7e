// Stand-in for Minecraft's AbstractCauldronBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractCauldronBlock extends Block {
    protected final Map<Item, CauldronInteraction> f_151943_;

    public AbstractCauldronBlock(Properties properties, Map<Item, CauldronInteraction> interactions) {
        super(properties);
        this.f_151943_ = interactions;
    }

    protected double m_142446_(BlockState state) {
        return 0.0;
    }
}
