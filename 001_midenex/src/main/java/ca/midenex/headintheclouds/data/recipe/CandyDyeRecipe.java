/*
 * Special crafting recipe that dyes one DyeableCandyItem with one or more dyes placed anywhere in
 * the grid. matches and assemble scan the grid by the same rules: exactly one candy, at least one
 * dye, and nothing else. assemble then copies the candy and hands the copy and the collected dye
 * items to DyeableCandyItem.dyeCandy. The Container-typed methods at the end cast and forward to
 * these grid versions.
 */
package ca.midenex.headintheclouds.data.recipe;

import ca.midenex.headintheclouds.init.HITCCustomRecipes;
import ca.midenex.headintheclouds.world.item.DyeableCandyItem;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class CandyDyeRecipe extends CustomRecipe {
    public CandyDyeRecipe(ResourceLocation name) {
        super(name);
    }

    public boolean matches(CraftingContainer crafting, Level level) {
        ItemStack itemstack = ItemStack.f_41583_;
        List<ItemStack> list = Lists.newArrayList();

        for(int i = 0; i < crafting.m_6643_(); ++i) {
            ItemStack itemstack1 = crafting.m_8020_(i);
            if (!itemstack1.m_41619_()) {
                if (itemstack1.m_41720_() instanceof DyeableCandyItem) {
                    // A second candy anywhere makes the grid invalid, so two candies and a dye
                    // fail.
                    if (!itemstack.m_41619_()) {
                        return false;
                    }

                    itemstack = itemstack1;
                } else {
                    // Any non-empty slot holding neither candy nor dye rejects the whole grid.
                    if (!(itemstack1.m_41720_() instanceof DyeItem)) {
                        return false;
                    }

                    list.add(itemstack1);
                }
            }
        }

        return !itemstack.m_41619_() && !list.isEmpty();
    }

    public ItemStack assemble(CraftingContainer crafting) {
        List<DyeItem> list = Lists.newArrayList();
        ItemStack itemstack = ItemStack.f_41583_;

        for(int i = 0; i < crafting.m_6643_(); ++i) {
            ItemStack itemstack1 = crafting.m_8020_(i);
            if (!itemstack1.m_41619_()) {
                Item item = itemstack1.m_41720_();
                if (item instanceof DyeableCandyItem) {
                    if (!itemstack.m_41619_()) {
                        return ItemStack.f_41583_;
                    }

                    // Copying leaves the stack in the grid as it is; only the copy is dyed.
                    itemstack = itemstack1.m_41777_();
                } else {
                    if (!(item instanceof DyeItem)) {
                        return ItemStack.f_41583_;
                    }

                    // Dyes are gathered in slot order and each one counts, so two red dyes add two
                    // entries.
                    list.add((DyeItem)item);
                }
            }
        }

        return !itemstack.m_41619_() && !list.isEmpty() ? DyeableCandyItem.dyeCandy(itemstack, list) : ItemStack.f_41583_;
    }

    public boolean m_8004_(int width, int height) {
        // The grid must have room for the candy and at least one dye; a 1x1 grid can never hold
        // both.
        return width * height >= 2;
    }

    public RecipeSerializer<?> m_7707_() {
        return HITCCustomRecipes.CANDY_DYE.get();
    }

    // Recipe entry points delegate to the crafting-grid versions above.
    public ItemStack m_5874_(Container container) {
        return assemble((CraftingContainer) container);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
