/*
 * At the end of a lightning bolt's powerLightningRod, the captured block state is checked. If its
 * m_60734_ result implements Zappable, that block is zapped at the captured position. The position
 * and state are the method's own locals, not looked up again.
 */
package ca.midenex.headintheclouds.mixins.entity;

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

    /**
     * Constructs an entity with the entity's type and the level this entity is in
     */
    public LightningBoltMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    // -------- Shadows --------

    @Shadow
    abstract BlockPos m_147162_();

    // -------- Methods --------

    @Inject(
            method = "powerLightningRod()V",
            at = @At("TAIL"),
            locals = LocalCapture.CAPTURE_FAILSOFT
    )
    private void powerZappable(CallbackInfo ci, BlockPos blockpos, BlockState blockstate) {
        // With CAPTURE_FAILSOFT, this injector is skipped with a warning if the locals at the tail
        // do not match BlockPos and BlockState, rather than failing.
        if (blockstate.m_60734_() instanceof Zappable zappable) {
            zappable.zap(this.m_9236_(), blockpos, blockstate, 0);
        }
    }

}
