/*
 * Create cutting-recipe data generator for the head_in_the_clouds namespace, whose recipe type is
 * fixed to Create's cutting type by overriding getRecipeType; it currently declares no recipes of
 * its own.
 */
package ca.midenex.headintheclouds.data.generators.create;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.api.data.recipe.ProcessingRecipeGen;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import net.minecraft.data.PackOutput;

public class HITCCuttingRecipes extends ProcessingRecipeGen {
    public HITCCuttingRecipes(PackOutput packOutput) {
        super(packOutput, "head_in_the_clouds");
    }

    @Override
    protected IRecipeTypeInfo getRecipeType() {
        return AllRecipeTypes.CUTTING;
    }
}
