package ca.midenex.headintheclouds.compat.farmersdelight.block.entity;

import ca.midenex.headintheclouds.init.HITCBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the meteorite stove's block entity type registered without Farmer's Delight; it holds
 * nothing.
 */
public class DummyMeteoriteStoveBlockEntity extends BlockEntity {

	public DummyMeteoriteStoveBlockEntity(BlockPos pos, BlockState state) {
		// This uses the same registered type as the working stove, so the saved type id does not
		// depend on whether Farmer's Delight is present.
		super(HITCBlockEntities.METEORITE_STOVE.get(), pos, state);
	}
}
