/*
 * Registers the Meteorite Stove as an extra catalyst for JEI's vanilla campfire cooking category;
 * JeiCompat creates this submodule only when Farmer's Delight is reported as loaded.
 */
package ca.midenex.headintheclouds.compat.jei;

import ca.midenex.headintheclouds.init.HITCItems;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;

import net.minecraft.world.item.ItemStack;

public class FarmersDelightSubmodule extends JeiSubmodule {
    public FarmersDelightSubmodule(JeiCompat compat) {
        super(compat);
    }

    @Override
    protected void registerCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(new ItemStack(HITCItems.METEORITE_STOVE.get()), RecipeTypes.CAMPFIRE_COOKING);
    }
}
