/*
 * Provides a block that glows and cannot be moved by pistons, and that a player wearing an
 * AbstractCelestizen identity can bind as their respawn point when the Identity compat is loaded.
 * Using the block on the server records this block and dimension as the player's respawn, with a
 * sound. getRespawnPosition later checks the two blocks above before offering a position. Breaking
 * it calls Celestizen.angerOwner on the server, and mining it drops experience unless silktouch is
 * above zero.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.AbstractCelestizen;
import ca.midenex.headintheclouds.world.entity.Celestizen;

import draylar.identity.api.PlayerIdentity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class CelestialRespawnAnchorBlock extends Block
{
	public CelestialRespawnAnchorBlock(Properties properties)
	{
		super(properties);
	}
	
	//Light
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos)
	{
		// The same constant is returned for every state and position.
		return 15;
	}
	
	@SuppressWarnings("unused")
	@Override
	public PushReaction getPistonPushReaction(BlockState state)
	{
		return PushReaction.BLOCK;
	}
	
	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player)
	{
		super.m_5707_(level, pos, state, player);
		// super runs on both sides, but angerOwner only runs when f_46443_ is false.
		if (level.f_46443_) {return;}
		Celestizen.angerOwner(level, pos, state, player);
	}
	
	@Override
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random)
	{
		// x and z are the block centre plus 0.5 minus a random draw: a draw of 0.2 at x 10 puts
		// the particle at 10.8. y sits one block up.
		double d0 = pos.m_123341_() + 0.5D + (0.5D - random.m_188500_());
	    double d1 = pos.m_123342_() + 1.0D;
	    double d2 = pos.m_123343_() + 0.5D + (0.5D - random.m_188500_());
	    // Only the y velocity is non-zero, scaled from the draw by 0.04.
	    double d3 = random.m_188501_() * 0.04D;
	    level.m_7106_(HITCParticleTypes.STARDUST_PARTICLE, d0, d1, d2, 0.0D, d3, 0.0D);
	}
	
	@Override
	public Optional<Vec3> getRespawnPosition(BlockState state, EntityType<?> type, LevelReader level, BlockPos pos, float orientation, @Nullable LivingEntity entity)
	{
		// Without the Identity compat the block never offers a respawn position, whatever the
		// surroundings.
		if (!HITCCompat.IDENTITY.loaded()) {return Optional.empty();}
		// If any block state in the box from pos.m_7494_() to pos.m_6630_(2) passes m_48673_, the
		// position is the centre of pos.m_7494_(). Otherwise it is empty.
		return level.m_45556_(new AABB(pos.m_7494_(), pos.m_6630_(2))).anyMatch(blockState -> blockState.m_60734_().m_48673_(blockState)) ? Optional.of(Vec3.m_82539_(pos.m_7494_())) : Optional.empty();
	}
	
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result)
	{
		// All four checks must hold: Identity loaded, player not m_36341_, either dimension-type
		// flag set, and an AbstractCelestizen identity. Anything else returns PASS.
		if (HITCCompat.IDENTITY.loaded() && !player.m_36341_() && (level.m_6042_().f_63863_() || level.m_6042_().f_63862_()) && PlayerIdentity.getIdentity(player) instanceof AbstractCelestizen)
		{
			if (level.f_46443_)
			{
				// The f_46443_ side returns here, so the ServerPlayer cast below only runs on the
				// other side.
				return InteractionResult.SUCCESS;
			}
			ServerPlayer serverplayerentity = (ServerPlayer)player;

			// If this position and dimension are already bound, it succeeds without replaying the
			// sound or rebinding.
			if (pos.equals(serverplayerentity.m_8961_()) && serverplayerentity.m_8963_().equals(level.m_46472_()))
			{
				return InteractionResult.SUCCESS;
			}
			
			level.m_6263_(null, pos.m_123341_() + 0.5F, pos.m_123342_() + 0.5F, pos.m_123343_() + 0.5F, HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_BIND.get(), SoundSource.BLOCKS, 1F, 1F);
			serverplayerentity.m_9158_(level.m_46472_(), pos, player.m_146908_(), false, true);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	public int getExpDrop(BlockState state, LevelReader level, RandomSource randomSource, BlockPos pos, int fortune, int silktouch)
	{
		// With silktouch above zero nothing drops. Otherwise the drop is 15 plus two m_188503_(15)
		// draws, for example 15 + 3 + 9 = 27.
		return silktouch > 0 ? 0 : 15 + randomSource.m_188503_(15) + randomSource.m_188503_(15);
	}
}
