// Stand-in for Minecraft's InventoryChangeTrigger: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private TriggerInstance(ItemPredicate... items) {
            super("inventory_changed");
            JsonArray array = new JsonArray();
            for (ItemPredicate item : items) array.add(item.m_45048_());
            JsonObject json = new JsonObject();
            json.add("items", array);
            conditions(json);
        }

        public static TriggerInstance m_43197_(ItemPredicate... items) {
            return new TriggerInstance(items);
        }

        public static TriggerInstance m_43199_(ItemLike... items) {
            ItemPredicate[] predicates = new ItemPredicate[items.length];
            for (int i = 0; i < items.length; i++) predicates[i] = ItemPredicate.Builder.m_45068_().m_151445_(items[i]).m_45077_();
            return new TriggerInstance(predicates);
        }
    }
}
