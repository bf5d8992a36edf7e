// Stand-in for Minecraft's ConsumeItemTrigger: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.world.level.ItemLike;

public class ConsumeItemTrigger {
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private TriggerInstance(ItemPredicate item) {
            super("consume_item");
            JsonObject json = new JsonObject();
            json.add("item", item.m_45048_());
            conditions(json);
        }

        public static TriggerInstance m_23703_(ItemLike item) {
            return new TriggerInstance(ItemPredicate.Builder.m_45068_().m_151445_(item).m_45077_());
        }
    }
}
