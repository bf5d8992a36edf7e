// Stand-in for Minecraft's AbstractCriterionTriggerInstance: only what this mod calls. A trigger id with its conditions as JSON.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's, it holds no player condition; m_7683_ gives only the conditions its subclass
 * passed in.
 */
public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ResourceLocation criterion;
    private final JsonObject conditions = new JsonObject();

    protected AbstractCriterionTriggerInstance(String criterion) {
        this.criterion = new ResourceLocation(criterion);
    }

    protected void conditions(JsonObject values) {
        values.entrySet().forEach(entry -> conditions.add(entry.getKey(), entry.getValue()));
    }

    @Override
    public ResourceLocation m_7294_() {
        return criterion;
    }

    @Override
    public JsonObject m_7683_() {
        return conditions.deepCopy();
    }
}
