// Stand-in for Forge's CraftingHelper: only what this mod calls.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonObject;

import net.minecraftforge.common.crafting.conditions.ICondition;

public class CraftingHelper {
    public static JsonObject serialize(ICondition condition) {
        JsonObject json = new JsonObject();
        json.addProperty("type", condition.getID().toString());
        condition.write(json);
        return json;
    }
}
