/*
 * Mixin that hooks ServerPlayer.startSleepInBed so the dreamy effect can react when a player
 * actually gets into bed.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.world.effect.DreamyMobEffect;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.ProfilePublicKey;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin( ServerPlayer.class )
public abstract class ServerPlayerMixin extends Player {

	public ServerPlayerMixin( Level level, BlockPos pos, float yHeadRot, GameProfile gameProfile, ProfilePublicKey key ) {

		super( level, pos, yHeadRot, gameProfile, key );
	}

	/**
	 * Runs at every return of startSleepInBed. Only a Right result, meaning Unit rather than a
	 * BedSleepingProblem, calls DreamyMobEffect.onSleep, so refused sleep attempts do nothing.
	 */
	@Inject( method = "startSleepInBed", at = @At( "RETURN" ) )
	public void onSleep( BlockPos pos, CallbackInfoReturnable<Either<Player.BedSleepingProblem, Unit>> cir ) {

		cir.getReturnValue().ifRight( unit -> DreamyMobEffect.onSleep( (ServerPlayer) ( Object ) this ) );
	}
}
