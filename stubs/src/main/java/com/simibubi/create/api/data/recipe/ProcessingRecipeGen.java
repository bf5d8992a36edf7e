// Stand-in for Create's ProcessingRecipeGen: only what this mod calls. A data provider; the mod's generators add no recipe through it, so it writes none.
package com.simibubi.create.api.data.recipe;

import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class ProcessingRecipeGen implements DataProvider {
    protected final PackOutput output;
    protected final String modid;

    public ProcessingRecipeGen(PackOutput output, String modid) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract IRecipeTypeInfo getRecipeType();

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String m_6055_() {
        return modid + "'s processing recipes: " + getRecipeType().getId();
    }
}
