// Stand-in for Minecraft's DamageSourcePredicate: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.damagesource.DamageType;

public class DamageSourcePredicate {
    private final List<TagPredicate<DamageType>> tags;

    private DamageSourcePredicate(List<TagPredicate<DamageType>> tags) {
        this.tags = tags;
    }

    JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        if (!tags.isEmpty()) {
            JsonArray array = new JsonArray();
            tags.forEach(tag -> array.add(tag.serializeToJson()));
            json.add("tags", array);
        }
        return json;
    }

    public static class Builder {
        private final List<TagPredicate<DamageType>> tags = new ArrayList<>();

        public static Builder m_25471_() {
            return new Builder();
        }

        public Builder m_269507_(TagPredicate<DamageType> tag) {
            tags.add(tag);
            return this;
        }

        DamageSourcePredicate build() {
            return new DamageSourcePredicate(List.copyOf(tags));
        }
    }
}
