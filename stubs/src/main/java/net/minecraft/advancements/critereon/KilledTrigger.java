// Stand-in for Minecraft's KilledTrigger: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;

public class KilledTrigger {
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private TriggerInstance(String criterion, EntityPredicate entity, @Nullable DamageSourcePredicate killingBlow) {
            super(criterion);
            JsonObject json = new JsonObject();
            JsonObject entityJson = entity.serializeToJson();
            if (entityJson.size() > 0) json.add("entity", entityJson);
            if (killingBlow != null) json.add("killing_blow", killingBlow.serializeToJson());
            conditions(json);
        }

        public static TriggerInstance m_48134_(EntityPredicate.Builder entity) {
            return new TriggerInstance("player_killed_entity", entity.m_36662_(), null);
        }

        public static TriggerInstance m_48136_(EntityPredicate.Builder entity, DamageSourcePredicate.Builder killingBlow) {
            return new TriggerInstance("player_killed_entity", entity.m_36662_(), killingBlow.build());
        }

        public static TriggerInstance m_152116_(EntityPredicate.Builder entity) {
            return new TriggerInstance("entity_killed_player", entity.m_36662_(), null);
        }
    }
}
