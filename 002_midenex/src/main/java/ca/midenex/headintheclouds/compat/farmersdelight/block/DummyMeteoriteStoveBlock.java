package ca.midenex.headintheclouds.compat.farmersdelight.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * The meteorite stove without Farmer's Delight: a plain block that keeps the stove's facing and
 * lit states (its light level reads LIT), so saved worlds and the block's data stay valid.
 */
public class DummyMeteoriteStoveBlock extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

	public DummyMeteoriteStoveBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// By default the block faces north and is unlit.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Both properties must be declared here, or setting them in the constructor and on
		// placement fails.
		builder.m_61104_(FACING, LIT);
	}
}
