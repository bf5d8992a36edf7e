/*
 * Farmer's Delight's stove block entity, which cooks as usual but reports the meteorite stove's
 * block entity type.
 */
package ca.midenex.headintheclouds.compat.farmersdelight.block.entity;

import ca.midenex.headintheclouds.init.HITCBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.block.entity.StoveBlockEntity;

/**
 * The Farmer's Delight stove's block entity, reporting the meteorite stove's own type.
 */
public class MeteoriteStoveBlockEntity extends StoveBlockEntity {

	public MeteoriteStoveBlockEntity(BlockPos pos, BlockState state) {
		super(pos, state);
	}

	/**
	 * The parent constructor takes no type, so this getter is what reports the meteorite stove's
	 * type.
	 */
	@Override
	public BlockEntityType<?> m_58903_() {
		return HITCBlockEntities.METEORITE_STOVE.get();
	}
}
