// Stand-in for Forge's ICondition: only what this mod calls. A condition a data pack entry needs to load, written into its JSON.
package net.minecraftforge.common.crafting.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface ICondition {
    ResourceLocation getID();

    void write(JsonObject json);
}
