// Stand-in for Forge's ModLoadedCondition: only what this mod calls. Holds when the named mod is loaded.
package net.minecraftforge.common.crafting.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class ModLoadedCondition implements ICondition {
    private static final ResourceLocation NAME = ResourceLocation.fromNamespaceAndPath("forge", "mod_loaded");

    private final String modid;

    public ModLoadedCondition(String modid) {
        this.modid = modid;
    }

    @Override
    public ResourceLocation getID() {
        return NAME;
    }

    @Override
    public void write(JsonObject json) {
        json.addProperty("modid", modid);
    }
}
