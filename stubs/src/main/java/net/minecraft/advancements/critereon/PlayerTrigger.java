// Stand-in for Minecraft's PlayerTrigger: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

public class PlayerTrigger {
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private TriggerInstance(EntityPredicate player) {
            super("location");
            JsonObject json = new JsonObject();
            JsonObject playerJson = player.serializeToJson();
            if (playerJson.size() > 0) json.add("player", playerJson);
            conditions(json);
        }

        public static TriggerInstance m_222633_(EntityPredicate player) {
            return new TriggerInstance(player);
        }

        public static TriggerInstance m_222635_(LocationPredicate location) {
            return new TriggerInstance(EntityPredicate.Builder.m_36633_().m_36650_(location).m_36662_());
        }
    }
}
