/*
 * Adds a syrup-bottling step to furnaces. When burn is about to shrink a stack and slot 0 (the
 * input) holds BLOSSIE_SAP_BUCKET while slot 1 (the fuel) holds f_42590_, slot 1 is replaced by
 * one BLOSSIE_SYRUP_BOTTLE. The placement and face-extraction rules are widened so f_42590_ can be
 * put into the furnace and the syrup bottle can be pulled back out.
 */
package ca.midenex.headintheclouds.mixins.block;

import ca.midenex.headintheclouds.init.HITCItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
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
public abstract class FurnaceBurnMixin extends BaseContainerBlockEntity implements WorldlyContainer, RecipeHolder, StackedContentsCompatible
{
    protected FurnaceBurnMixin(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state)
    {
        super(blockEntityType, pos, state);
    }

    /**
     * Runs just before the shrink call inside burn, so slot 0 still holds the sap bucket when it
     * is checked.
     */
    @Inject(method = "burn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;shrink(I)V"))
    private void burn(RegistryAccess regAccess, @Nullable Recipe<?> recipe, NonNullList<ItemStack> items, int amount, CallbackInfoReturnable<Boolean> cir)
    {
        ItemStack itemstack = items.get(0);

        if (itemstack.m_150930_(HITCItems.BLOSSIE_SAP_BUCKET.get()) && !items.get(1).m_41619_() && items.get(1).m_150930_(Items.f_42590_))
        {
            // The new stack has a count of one whatever slot 1 held; FurnaceFuelSlotMixin caps
            // that slot at one for f_42590_, so in the fuel slot nothing is lost.
            items.set(1, new ItemStack(HITCItems.BLOSSIE_SYRUP_BOTTLE.get()));
        }
    }

    /**
     * Ordinal 2 is the third return statement in canPlaceItem; only that return is widened, while
     * the others keep their vanilla result.
     */
    @Inject(method = "canPlaceItem", at = @At(value = "RETURN", ordinal = 2), cancellable = true)
    private void canPlaceItem(int slot, ItemStack item, CallbackInfoReturnable<Boolean> cir)
    {
        // Allows f_42590_ only while slot 1 does not already hold one, so the item can be placed
        // when the fuel slot is empty or holds something else. Vanilla approval is kept by the OR.
        cir.setReturnValue(cir.getReturnValueZ() 
                || (item.m_150930_(Items.f_42590_) && !((AbstractFurnaceBlockEntity) (Object) this).m_8020_(1).m_150930_(Items.f_42590_)));
    }

    /**
     * Widens only the first return of canTakeItemThroughFace, letting a syrup bottle be extracted
     * through a face on that path.
     */
    @Inject(method = "canTakeItemThroughFace", at = @At(value = "RETURN", ordinal = 0), cancellable = true)
    private void canTakeItemThroughFace(int slot, ItemStack item, Direction direction, CallbackInfoReturnable<Boolean> cir)
    {
        cir.setReturnValue(cir.getReturnValueZ() || item.m_150930_(HITCItems.BLOSSIE_SYRUP_BOTTLE.get()));
    }
}
