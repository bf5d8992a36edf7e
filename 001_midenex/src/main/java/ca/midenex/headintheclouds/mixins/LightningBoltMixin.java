/*
 * Extends lightning rod powering: after LightningBolt.powerLightningRod finishes, a block whose
 * class implements Zappable gets zap called with the bolt's level and the position and state that
 * method held.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.world.block.Zappable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(LightningBolt.class)
public abstract class LightningBoltMixin extends Entity {

	public LightningBoltMixin(EntityType<?> type, Level level) {
		super(type, level);
	}

	/**
	 * The body is never used. Mixin binds this declaration to the real LightningBolt method.
	 */
	@Shadow BlockPos m_147162_() { return null; }
	
	/**
	 * Injects at TAIL and captures powerLightningRod's locals as blockpos then blockstate. With
	 * CAPTURE_FAILSOFT, a mismatched local layout skips the injection instead of crashing.
	 * Zappable blocks would then just stop being zapped.
	 */
	@Inject(method = "powerLightningRod()V",
			locals = LocalCapture.CAPTURE_FAILSOFT,
			at = @At(value = "TAIL"))
	private void powerZappable(CallbackInfo ci, BlockPos blockpos, BlockState blockstate) {
		if (blockstate.m_60734_() instanceof Zappable zappable) {
			zappable.zap(f_19853_, blockpos, blockstate, 0);
		}
	}
}
