/*
 * Turns a vanilla composter into the myxomycete composter when a MYXOMYCETE item is added and the
 * config toggle is on. The hook runs at the head of addItem and, when both tests pass, fires a
 * level event, swaps the block state, writes it to the level and returns the new state. Setting
 * the return value cancels the vanilla method, so the item does not also go through the normal
 * compost-level logic.
 */
package ca.midenex.headintheclouds.mixins.block;

import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.LevelEvents;
import ca.midenex.headintheclouds.world.block.extension.MyxomyceteComposterBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ComposterBlock.class)
public abstract class ComposterBlockMixin
{
    @Inject(method = "addItem", at = @At("HEAD"), cancellable = true)
    private static void addMyxomycete(Entity entity, BlockState state, LevelAccessor level, BlockPos pos, ItemStack stack, CallbackInfoReturnable<BlockState> cir)
    {
        // Both the item and the config value are read on each call, so toggling the config takes
        // effect without a restart.
        if (stack.m_150930_(HITCItems.MYXOMYCETE.get())
                && HITCCommonConfig.get().tools.myxomyceteComposter.enabled.get())
        {
            // The event sender needs a full Level, so when the accessor is some other
            // LevelAccessor the event is skipped but the state is still converted.
            if (level instanceof Level actualLevel)
            {
                LevelEvents.send(actualLevel, LevelEvents.MYXOMYCETE_COMPOSTER, pos);
            }
            state = MyxomyceteComposterBlock.vanillaToMyxomycete(state);
            level.m_7731_(pos, state, 3);
            // Setting the return value on a cancellable callback ends addItem here and hands this
            // state to the caller.
            cir.setReturnValue(state);
        }
    }
}
