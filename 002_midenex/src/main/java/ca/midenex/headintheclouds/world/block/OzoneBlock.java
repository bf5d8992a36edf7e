package ca.midenex.headintheclouds.world.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The unbreakable, see-through layer at the edge of the Stratos: it has no model, and meteors and
 * teleports treat it as the limit of the world.
 */
public class OzoneBlock extends Block {

	public OzoneBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * Nothing is drawn, but the block is still there for collision and lookups.
	 */
	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.INVISIBLE;
	}
}
