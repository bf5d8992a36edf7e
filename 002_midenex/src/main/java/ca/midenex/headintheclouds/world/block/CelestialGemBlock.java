package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.world.block.entity.CelestialGemBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block of celestial gem; its block entity's renderer draws it, so the block has no model of its
 * own.
 */
public class CelestialGemBlock extends BaseEntityBlock {

	public CelestialGemBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new CelestialGemBlockEntity(pos, state);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// Base entity blocks default to invisible. This shape still skips the block model and
		// leaves drawing to the block entity renderer.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}
}
