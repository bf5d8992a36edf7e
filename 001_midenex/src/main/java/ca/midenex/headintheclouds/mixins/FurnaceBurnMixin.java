/*
 * Changes furnace behaviour so that burning a BLOSSIE_SAP_BUCKET also turns the item in slot 1
 * into a BLOSSIE_SYRUP_BOTTLE, and lets hoppers move more items in and out. The burn hook runs
 * just before the input stack is shrunk. It reads slots 0 and 1 of the furnace item list and
 * rewrites slot 1 in place. The canPlaceItem and canTakeItemThroughFace hooks OR an extra
 * condition into the vanilla answer. They can allow more moves but never block a move vanilla
 * already allowed.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.init.HITCItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.inventory.RecipeHolder;
import net.minecraft.world.inventory.StackedContentsCompatible;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class FurnaceBurnMixin extends BaseContainerBlockEntity implements WorldlyContainer, RecipeHolder, StackedContentsCompatible {

	/**
	 * Exists only so the class compiles against BaseContainerBlockEntity. The mixin never builds
	 * anything through this constructor.
	 */
	protected FurnaceBurnMixin(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state) {
		super(blockEntityType, pos, state);
	}
	
	/**
	 * Runs right before each ItemStack.shrink call inside burn. At that point slot 0 still holds
	 * the stack that is about to be consumed. After the shrink, a one-item stack could already be
	 * empty and the sap bucket test would fail.
	 */
	@Inject(method = "burn", 
			at = @At(value = "INVOKE", 
					target = "Lnet/minecraft/world/item/ItemStack;shrink(I)V"))
	private void burn(@Nullable Recipe<?> recipe, 
			NonNullList<ItemStack> items, 
			final int amount, 
			CallbackInfoReturnable<Boolean> info) {
		var itemstack = items.get(0);
		// When both tests pass, slot 1 is replaced by a fresh single BLOSSIE_SYRUP_BOTTLE stack,
		// whatever its old count.
		if (itemstack.m_150930_(HITCItems.BLOSSIE_SAP_BUCKET.get()) && !items.get(1).m_41619_() && items.get(1).m_150930_(Items.f_42590_)) {
			items.set(1, new ItemStack(HITCItems.BLOSSIE_SYRUP_BOTTLE.get()));
		}
	}
	
	/**
	 * Affects only the third return statement (ordinal 2) of canPlaceItem. It ORs in the case
	 * where the item is Items.f_42590_ and slot 1 does not already hold one. That keeps hoppers
	 * from feeding a second one while the first is still waiting.
	 */
	@Inject(method = "canPlaceItem",
			cancellable = true,
			at = @At(value = "RETURN",
					ordinal = 2))
	private void canPlaceItem(int slot, ItemStack item, CallbackInfoReturnable<Boolean> info) {
		info.setReturnValue(info.getReturnValueZ() || (item.m_150930_(Items.f_42590_) && !((AbstractFurnaceBlockEntity)(Object)this).m_8020_(1).m_150930_(Items.f_42590_)));
	}
	
	/**
	 * Hooks the first return (ordinal 0) of canTakeItemThroughFace. Any direction that reaches it
	 * may then also extract a BLOSSIE_SYRUP_BOTTLE.
	 */
	@Inject(method = "canTakeItemThroughFace",
			cancellable = true,
			at = @At(value = "RETURN",
					ordinal = 0))
	private void canTakeItemThroughFace(int slot, ItemStack item, Direction direction, CallbackInfoReturnable<Boolean> info) {
		info.setReturnValue(info.getReturnValueZ() || item.m_150930_(HITCItems.BLOSSIE_SYRUP_BOTTLE.get()));
	}
}
