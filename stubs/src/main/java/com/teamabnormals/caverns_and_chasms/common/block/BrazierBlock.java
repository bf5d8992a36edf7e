// Stand-in for Caverns & Chasms' BrazierBlock: only what this mod calls. A lit, standing, dry brazier by default.
package com.teamabnormals.caverns_and_chasms.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class BrazierBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty HANGING = BlockStateProperties.f_61435_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * fireDamage is ignored in this stub, unlike Caverns & Chasms, where a lit brazier hurts
     * entities in it by that amount.
     */
    public BrazierBlock(float fireDamage, Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, true).m_61124_(HANGING, false).m_61124_(WATERLOGGED, false));
    }

    public static boolean canBeLit(BlockState state) {
        return state.m_60734_() instanceof BrazierBlock && !state.m_61143_(LIT) && !state.m_61143_(WATERLOGGED);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[] {LIT, HANGING, WATERLOGGED});
    }
}
