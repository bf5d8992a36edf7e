package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * A young curled fern, planted like grass; worldgen turns it to face one of the four sides.
 */
public class FiddleheadBlock extends ShortBushBlock {

    public FiddleheadBlock(BlockBehaviour.Properties properties) {
        // The outline is ten sixteenths tall.
        super(properties, 10);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // This is the only state property, and it is the side that worldgen sets.
        builder.m_61104_(BlockStateProperties.f_61374_);
    }
}
