// Stand-in for Farmer's Delight's ToolActionIngredient: only what this mod calls. Matches any stack that can perform the action.
package vectorwing.farmersdelight.common.crafting.ingredient;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ToolAction;

public class ToolActionIngredient extends Ingredient {
    private final ToolAction toolAction;

    public ToolActionIngredient(ToolAction toolAction) {
        // Lists no items; Farmer's Delight lists every registered item that can.
        super(List.of(new Value(stack -> stack.canPerformAction(toolAction), List::of, "action", toolAction::name)));
        this.toolAction = toolAction;
    }

    @Override
    public JsonElement m_43942_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "farmersdelight:tool_action");
        json.addProperty("action", toolAction.name());
        return json;
    }
}
