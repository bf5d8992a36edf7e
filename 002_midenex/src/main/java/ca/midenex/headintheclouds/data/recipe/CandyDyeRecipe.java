/*
 * Custom crafting recipe that dyes a candy. It accepts a grid with exactly one DyeableCandyItem,
 * at least one DyeItem and nothing else. matches and assemble scan the grid with the same rules,
 * and assemble passes the candy and the list of dyes to DyeableCandyItem.dyeCandy. The unnamed
 * overrides at the end simply forward to those two methods.
 */
package ca.midenex.headintheclouds.data.recipe;

import ca.midenex.headintheclouds.init.HITCRecipeSerializers;
import ca.midenex.headintheclouds.world.item.food.DyeableCandyItem;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class CandyDyeRecipe extends CustomRecipe {
    public CandyDyeRecipe(ResourceLocation pId, CraftingBookCategory pCategory) {
        super(pId, pCategory);
    }

    /**
     * Example: a candy and two red dyes match; two candies, a candy with a stick, or a candy alone
     * do not.
     */
    public boolean matches(CraftingContainer pInv, Level pLevel) {
        ItemStack candy = ItemStack.f_41583_;
        List<ItemStack> dyes = Lists.newArrayList();

        for(int i = 0; i < pInv.m_6643_(); ++i) {
            ItemStack itemstack = pInv.m_8020_(i);
            if (!itemstack.m_41619_()) {
                if (itemstack.m_41720_() instanceof DyeableCandyItem) {
                    // A second candy rejects the grid at once, since the result can only be built
                    // from one.
                    if (!candy.m_41619_()) {
                        return false;
                    }
                    candy = itemstack;
                } else {
                    if (!(itemstack.m_41720_() instanceof DyeItem)) {
                        return false;
                    }
                    // Each occupied slot adds one entry whatever its count, so two slots of the
                    // same dye add that dye twice.
                    dyes.add(itemstack);
                }
            }
        }

        return !candy.m_41619_() && !dyes.isEmpty();
    }

    /**
     * Repeats the checks in matches rather than trusting that it ran first, and returns the empty
     * stack on any grid that would fail them.
     */
    public ItemStack assemble(CraftingContainer container, RegistryAccess pRegistryAccess) {
        List<DyeItem> dyes = Lists.newArrayList();
        ItemStack candy = ItemStack.f_41583_;

        for(int i = 0; i < container.m_6643_(); ++i) {
            ItemStack itemstack = container.m_8020_(i);
            if (!itemstack.m_41619_()) {
                Item item = itemstack.m_41720_();
                if (item instanceof DyeableCandyItem) {
                    if (!candy.m_41619_()) {
                        return ItemStack.f_41583_;
                    }
                    candy = itemstack.m_41777_();
                } else {
                    if (!(item instanceof DyeItem)) {
                        return ItemStack.f_41583_;
                    }
                    // Dyes are gathered as items, so one entry is added per occupied slot and
                    // stack counts play no part.
                    dyes.add((DyeItem)item);
                }
            }
        }

        return !candy.m_41619_() && !dyes.isEmpty() ? DyeableCandyItem.dyeCandy(candy, dyes) : ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // One candy plus one dye needs at least two slots, so a 1 by 1 grid can never hold this
        // recipe.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return HITCRecipeSerializers.CANDY_DYE.get();
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }
}
