/*
 * Lets the furnace fuel slot in the menu accept the Items.f_42590_ item and limits such a stack to
 * one item. Both hooks run at every return of the vanilla method and only adjust its result. They
 * share isBottle, so placement and stack size agree on which item is meant.
 */
package ca.midenex.headintheclouds.mixins;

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
public abstract class FurnaceFuelSlotMixin extends Slot {

	public FurnaceFuelSlotMixin(Container container, int slot, int x, int y) {
		super(container, slot, x, y);
	}

	@Inject(method = "mayPlace",
			cancellable = true,
			at = @At("RETURN"))
	private void mayPlace(ItemStack item, CallbackInfoReturnable<Boolean> info) {
		info.setReturnValue(info.getReturnValueZ() || isBottle(item));
	}
	
	@Inject(method = "getMaxStackSize",
			cancellable = true,
			at = @At("RETURN"))
	private void getMaxStackSize(ItemStack item, CallbackInfoReturnable<Integer> info) {
		// A limit of 1 matches the single BLOSSIE_SYRUP_BOTTLE that the burn hook writes back into
		// the slot. All other items keep the vanilla limit.
		info.setReturnValue(isBottle(item) ? 1 : info.getReturnValueI());
	}

	
	private static boolean isBottle(ItemStack item) {
		return item.m_150930_(Items.f_42590_);
	}
}
