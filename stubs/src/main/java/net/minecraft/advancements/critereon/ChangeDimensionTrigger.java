// Stand-in for Minecraft's ChangeDimensionTrigger: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ChangeDimensionTrigger {
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private TriggerInstance(String key, ResourceKey<Level> dimension) {
            super("changed_dimension");
            JsonObject json = new JsonObject();
            json.addProperty(key, dimension.m_135782_().toString());
            conditions(json);
        }

        public static TriggerInstance m_147563_(ResourceKey<Level> from) {
            return new TriggerInstance("from", from);
        }

        public static TriggerInstance m_19782_(ResourceKey<Level> to) {
            return new TriggerInstance("to", to);
        }
    }
}
