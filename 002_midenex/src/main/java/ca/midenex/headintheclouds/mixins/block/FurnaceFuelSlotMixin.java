/*
 * Lets the furnace fuel slot accept f_42590_ items and limits that slot to one such item. Both
 * hooks take the vanilla result at return and only widen or override it when the item passes
 * isBottle.
 */
package ca.midenex.headintheclouds.mixins.block;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.FurnaceFuelSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FurnaceFuelSlot.class)
public abstract class FurnaceFuelSlotMixin extends Slot
{
    public FurnaceFuelSlotMixin(Container container, int index, int x, int y)
    {
        super(container, index, x, y);
    }

    @Inject(method = "mayPlace", at = @At("RETURN"), cancellable = true)
    private void mayPlace(ItemStack item, CallbackInfoReturnable<Boolean> cir)
    {
        // Vanilla fuel checks still apply; isBottle only adds acceptance and never rejects.
        cir.setReturnValue(cir.getReturnValueZ() || isBottle(item));
    }

    @Inject(method = "getMaxStackSize", at = @At("RETURN"), cancellable = true)
    private void getMaxStackSize(ItemStack item, CallbackInfoReturnable<Integer> cir)
    {
        // Example: vanilla returns 64 for some item; if it passes isBottle the answer becomes 1,
        // otherwise 64 stays.
        cir.setReturnValue(isBottle(item) ? 1 : cir.getReturnValueI());
    }

    private static boolean isBottle(ItemStack item)
    {
        return item.m_150930_(Items.f_42590_);
    }
}
