/*
 * Sends campfire dowsing for the cosmic campfire to CosmicCampfireBlock instead of the vanilla
 * CampfireBlock logic. A static hook at the head of dowse checks the block state and, on a match,
 * runs the custom dowse and cancels the rest of the vanilla method; every other campfire state
 * passes through untouched.
 */
package ca.midenex.headintheclouds.mixins.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.world.block.decoration.CosmicCampfireBlock;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CampfireBlock.class)
public abstract class CampfireBlockMixin extends BaseEntityBlock
{
    /**
     * Exists only so the class can extend BaseEntityBlock; Mixin merges the members and never
     * calls this constructor.
     */
    protected CampfireBlockMixin(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Inject(method = "dowse", at = @At("HEAD"), cancellable = true)
    private static void redirectCosmicDowse(@Nullable Entity entity, LevelAccessor level, BlockPos pos, BlockState state, CallbackInfo ci)
    {
        // Checks the incoming state against COSMIC_CAMPFIRE, so only that block takes the custom
        // path.
        if (state.m_60713_(HITCBlocks.COSMIC_CAMPFIRE.get()))
        {
            CosmicCampfireBlock.dowse(entity, level, pos, state);
            // Cancelling here skips the vanilla dowse body, so the cosmic campfire is not dowsed
            // twice.
            ci.cancel();
        }
    }

}
