// Stand-in for Create's ProcessingRecipeGen: only what this mod calls.
package com.simibubi.create.api.data.recipe;

import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;
import net.minecraft.data.PackOutput;

public abstract class ProcessingRecipeGen {
    protected final PackOutput output;
    protected final String modid;

    public ProcessingRecipeGen(PackOutput output, String modid) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract IRecipeTypeInfo getRecipeType();
}
