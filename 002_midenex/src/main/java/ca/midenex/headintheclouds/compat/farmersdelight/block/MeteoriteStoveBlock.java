package ca.midenex.headintheclouds.compat.farmersdelight.block;

import ca.midenex.headintheclouds.compat.farmersdelight.block.entity.MeteoriteStoveBlockEntity;
import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.block.StoveBlock;
import vectorwing.farmersdelight.common.block.entity.StoveBlockEntity;

/**
 * A Farmer's Delight stove of meteorite bricks: it cooks like the stove, with its own block entity
 * type, and a lit one burns whatever steps on it with its own damage.
 */
public class MeteoriteStoveBlock extends StoveBlock {

	public MeteoriteStoveBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// This is its own block entity class, so the stove reports the meteorite stove's type.
		return new MeteoriteStoveBlockEntity(pos, state);
	}

	/**
	 * The result is null unless the type is the meteorite stove's. The cast holds because the
	 * block entity made here extends StoveBlockEntity.
	 */
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
		// The client only animates; the server cooks.
		return level.f_46443_
				? m_152132_(blockEntityType, HITCBlockEntities.METEORITE_STOVE.get(), (level0, pos, state0, stove) -> StoveBlockEntity.animationTick(level0, pos, state0, (StoveBlockEntity) stove))
				: m_152132_(blockEntityType, HITCBlockEntities.METEORITE_STOVE.get(), (level0, pos, state0, stove) -> StoveBlockEntity.cookingTick(level0, pos, state0, (StoveBlockEntity) stove));
	}

	@Override
	public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
		// Like a magma block: only while lit, and not for sneaking or frost-walking entities.
		if (state.m_61143_(LIT) && !entity.m_20161_() && entity instanceof LivingEntity living && !EnchantmentHelper.m_44938_(living)) {
			// Each call deals 1 damage, from a source built from the level on every step.
			entity.m_6469_(HITCDamageSources.METEORITE_STOVE.apply(level), 1.0F);
		}
		// The parent's step handling still runs after the burn, lit or not.
		super.m_141947_(level, pos, state, entity);
	}
}
