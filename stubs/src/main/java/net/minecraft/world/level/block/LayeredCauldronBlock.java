// Stand-in for Minecraft's LayeredCauldronBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends AbstractCauldronBlock {
    public static final IntegerProperty f_153514_ = IntegerProperty.m_61631_("level", 1, 3);
    private final Predicate<Biome.Precipitation> fillPredicate;

    public LayeredCauldronBlock(Properties properties, Predicate<Biome.Precipitation> fillPredicate, Map<Item, CauldronInteraction> interactions) {
        super(properties, interactions);
        this.fillPredicate = fillPredicate;
        m_49959_(f_49792_.m_61090_().m_61124_(f_153514_, 1));
    }

    @Override
    protected double m_142446_(BlockState state) {
        return (6.0 + state.m_61143_(f_153514_) * 3.0) / 16.0;
    }

    protected void m_142266_(BlockState state, Level level, BlockPos pos) {
        level.m_46597_(pos, state.m_61124_(f_153514_, Math.min(3, state.m_61143_(f_153514_) + 1)));
    }

    @Override
    public void m_141997_(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        // Unlike Minecraft, no random chance gates filling: each matching call adds one layer, so
        // level 2 becomes 3, and 3 stays 3.
        if (fillPredicate.test(precipitation) && state.m_61143_(f_153514_) < 3) {
            m_142266_(state, level, pos);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_153514_);
    }
}
