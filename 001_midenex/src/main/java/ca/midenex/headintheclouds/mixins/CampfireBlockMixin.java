/*
 * Routes the static campfire dowse logic to the cosmic campfire block when the state belongs to
 * that block.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.world.block.CosmicCampfireBlock;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CampfireBlock.class)
public abstract class CampfireBlockMixin extends BaseEntityBlock {

    protected CampfireBlockMixin(Properties properties) {
        super(properties);
    }

    /**
     * Runs before the vanilla body. When the state's m_60713_ check matches the cosmic campfire,
     * CosmicCampfireBlock.dowse handles it with the same arguments, including a null entity, and
     * the cancel keeps the vanilla body from also running. Any other campfire state falls through
     * untouched.
     */
    @Inject(method = "dowse", at = @At("HEAD"), cancellable = true)
    private static void redirectCosmicDowse(@Nullable Entity entity, LevelAccessor accessor, BlockPos pos, BlockState state, CallbackInfo ci) {
        if(state.m_60713_(HITCBlocks.COSMIC_CAMPFIRE.get())) {
            CosmicCampfireBlock.dowse(entity, accessor, pos, state);
            ci.cancel();
        }
    }

}
