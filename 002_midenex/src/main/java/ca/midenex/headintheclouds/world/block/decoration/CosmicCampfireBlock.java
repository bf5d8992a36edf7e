/*
 * Runs a campfire whose cooking and tick logic is in CosmicCampfireBlockEntity. Using it with a
 * cookable item passes the stack and cook time to placeFood. Replacing it with another block
 * spills the entity's items. The ticker depends on side and f_51227_: the f_46443_ side gets
 * particleTick only while lit, and the other side gets cookTick when lit and cooldownTick when
 * not. Water placed in it goes through dowse, which shows particles, calls the entity's dowse and
 * fires a game event. A burning projectile can set the f_61443_ property.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.world.block.entity.CosmicCampfireBlockEntity;
import ca.midenex.util.R;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

public class CosmicCampfireBlock extends CampfireBlock
{
	public CosmicCampfireBlock(Properties properties)
	{
		super(true, 2, properties);
	}
	
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		BlockEntity blockentity = level.m_7702_(pos);
		if (blockentity instanceof CosmicCampfireBlockEntity)
		{
			CosmicCampfireBlockEntity cosmicCampfire = (CosmicCampfireBlockEntity)blockentity;
			ItemStack itemStack = player.m_21120_(hand);
			Optional<CampfireCookingRecipe> optional = cosmicCampfire.getCookableRecipe(itemStack);
			if (optional.isPresent())
			{
				// When player.m_150110_().f_35937_ is set, placeFood gets a copy of the held
				// stack, not the stack itself. SUCCESS needs the non-f_46443_ side and placeFood
				// accepting the item.
				if (!level.f_46443_ && cosmicCampfire.placeFood(player, player.m_150110_().f_35937_ ? itemStack.m_41777_() : itemStack, optional.get().m_43753_()))
				{
					player.m_36220_(Stats.f_12975_);
					return InteractionResult.SUCCESS;
				}
				// A matching recipe still returns CONSUME on the f_46443_ side, or when placeFood
				// refuses, so the item is not used in any other way.
				return InteractionResult.CONSUME;
			}
		}
		
		// Items without a recipe, or a missing block entity, fall through as PASS.
		return InteractionResult.PASS;
	}
	
	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean flag)
	{
		// A state change within the same block skips both the item drop and super, so the cooking
		// items stay.
		if (!state.m_60713_(newState.m_60734_()))
		{
			BlockEntity tileentity = level.m_7702_(pos);
			if (tileentity instanceof CosmicCampfireBlockEntity)
			{
				// Items spill before super runs, while the block entity can still be read.
				Containers.m_19010_(level, pos, ((CosmicCampfireBlockEntity) tileentity).getItems());
			}

			super.m_6810_(state, level, pos, newState, flag);
		}
	}
	
	@Override
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity)
	{
		if (level.f_46443_)
		{
			// Only entities with the ENTITY_DATA capability get the burning value 2, and only on
			// the f_46443_ side.
			entity.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(cap -> cap.setBurning(2));
		}
		// Damage of 2 needs f_51227_ set, a LivingEntity and m_44938_ false, and is not limited to
		// one side.
		if (state.m_61143_(f_51227_) && entity instanceof LivingEntity && !EnchantmentHelper.m_44938_((LivingEntity) entity))
		{
			entity.m_6469_(HITCDamageSources.IN_COSMIC_FIRE.apply(level), 2F);
		}
	}
	
	@Override
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random)
	{
		if (state.m_61143_(f_51227_))
		{
			// A draw of 0 out of 20 plays the crackle at volume 0.5 plus a draw, pitch 0.6 plus
			// 0.7 times a draw.
			if (random.m_188503_(20) == 0)
			{
				level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, HITCSounds.BLOCK_COSMIC_CAMPFIRE_CRACKLE.get(), SoundSource.BLOCKS, 0.5F + random.m_188501_(), random.m_188501_() * 0.7F + 0.6F, false);
			}
			// The rarer branch, a 0 out of 100, adds an ember spawner particle with velocity (0,
			// 1, 0) and an ember sound.
			if (random.m_188503_(100) == 0)
			{
				level.m_7106_(HITCParticleTypes.EMBER_SPAWNER, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 0, 1, 0);
				level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, HITCSounds.BLOCK_COSMIC_CAMPFIRE_EMBER.get(), SoundSource.BLOCKS, 0.2F + random.m_188501_() * 0.3F, random.m_188501_() * 1.1F + 0.2F, false);
			}
		}
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType)
	{
		// An unlit campfire returns null here, so it has no ticker at all on this side.
		if (level.f_46443_)
		{
			return state.m_61143_(f_51227_) ? CosmicCampfireBlock.m_152132_(blockEntityType, HITCBlockEntities.COSMIC_CAMPFIRE.get(), (level0, pos, state0, blockEntity) -> CosmicCampfireBlockEntity.particleTick(level0, pos, state0, blockEntity)) : null;
		}
		// m_152132_ gives a ticker only when blockEntityType matches COSMIC_CAMPFIRE.
		return CosmicCampfireBlock.m_152132_(blockEntityType, HITCBlockEntities.COSMIC_CAMPFIRE.get(), state.m_61143_(f_51227_) ? (level0, pos, state0, blockEntity) -> CosmicCampfireBlockEntity.cookTick(level0, pos, state0, blockEntity) : (level0, pos, state0, entity) -> CosmicCampfireBlockEntity.cooldownTick(level0, pos, state0, entity));
	}
	
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		return new CosmicCampfireBlockEntity(pos, state);
	}
	
	public static void dowse(@Nullable Entity entity, LevelAccessor level, BlockPos pos, BlockState state)
	{
		// Particles run only when m_5776_ is true: 20 calls with firey set and signal taken from
		// f_51228_.
		if (level.m_5776_())
		{
			for (int i = 0; i < 20; i++)
			{
				CosmicCampfireBlock.makeParticles((Level) level, pos, state.m_61143_(f_51228_), true);
			}
		}

		BlockEntity tileentity = level.m_7702_(pos);
		if (tileentity instanceof CosmicCampfireBlockEntity)
		{
			((CosmicCampfireBlockEntity) tileentity).dowse();
		}

		// The event always fires, with entity possibly null.
		level.m_142346_(entity, GameEvent.f_157792_, pos);
	}
	
	@Override
	public boolean m_7361_(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluid)
	{
		// Only a state without f_61362_ and a fluid of type f_76193_ is accepted. Otherwise it
		// returns false.
		if (!state.m_61143_(BlockStateProperties.f_61362_) && fluid.m_76152_() == Fluids.f_76193_)
		{
			boolean lit = state.m_61143_(f_51227_);
			if (lit)
			{
				// The sound plays only when m_5776_ is false, while dowse's particles need it
				// true, so each side does its own part.
				if (!level.m_5776_())
				{
					level.m_5594_(null, pos, HITCSounds.BLOCK_COSMIC_FIRE_EXTINGUISH.get(), SoundSource.BLOCKS, 1F, 1F);
				}

				CosmicCampfireBlock.dowse(null, level, pos, state);
			}
			// f_51229_ is set and f_51227_ cleared with flag 3 even if it was not lit.
			level.m_7731_(pos, state.m_61124_(f_51229_, true).m_61124_(f_51227_, false), 3);
			// A tick for the fluid is scheduled after its own m_6718_ delay.
			level.m_186469_(pos, fluid.m_76152_(), fluid.m_76152_().m_6718_(level));
			return true;
		}

		return false;
	}
	
	@Override
	public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile)
	{
		BlockPos blockpos = hit.m_82425_();
		// The projectile must be on fire and allowed to affect the block, and the campfire must be
		// neither f_51227_ nor f_51229_. Then f_61443_ is set with flag 11.
		if (!level.f_46443_ && projectile.m_6060_() && projectile.m_142265_(level, blockpos) && !state.m_61143_(f_51227_) && !state.m_61143_(f_51229_))
		{
			level.m_7731_(blockpos, state.m_61124_(BlockStateProperties.f_61443_, true), 11);
		}

	}
	
	public static void makeParticles(Level level, BlockPos pos, boolean signal, boolean firey)
	{
		RandomSource random = level.m_213780_();
		// signal picks METEOR_TRAIL over DRIFTING_STAR.
		SimpleParticleType simpleparticletype = signal ? HITCParticleTypes.METEOR_TRAIL.get() : HITCParticleTypes.DRIFTING_STAR.get();
		// Height is pos.y + 0.2 + twice a draw: a draw of 0.5 at y 64 gives 65.2. The particle
		// rises at 0.07.
		level.m_6485_(simpleparticletype, true, R.t(random, pos.m_123341_() + 0.5, 0.33), pos.m_123342_() + random.m_188500_() * 2 + 0.2, R.t(random, pos.m_123343_() + 0.5, 0.33), 0.0D, 0.07D, 0.0D);
		if (firey)
		{
			// Flame particles sit 0.4 above the base and drift up at 0.005.
			level.m_7106_(HITCParticleTypes.COSMIC_FLAME.get(), R.t(random, pos.m_123341_() + 0.5, 0.25), pos.m_123342_() + 0.4, R.t(random, pos.m_123343_() + 0.5, 0.25), 0.0D, 0.005D, 0.0D);
		}
	}
}
