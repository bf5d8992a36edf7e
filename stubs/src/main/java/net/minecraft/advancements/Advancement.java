// Stand-in for Minecraft's Advancement: only what this mod calls. The builder keeps display, criteria, requirements and rewards and writes them as advancement JSON.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Advancement {
    private final ResourceLocation id;
    private final Builder builder;

    Advancement(ResourceLocation id, Builder builder) {
        this.id = id;
        this.builder = builder;
    }

    public ResourceLocation m_138327_() {
        return id;
    }

    public String[][] m_138329_() {
        return builder.requirements;
    }

    /**
     * Returns the advancement's own builder, so later calls on it change this advancement;
     * Minecraft's deconstruct gives a new builder each time.
     */
    public Builder m_138313_() {
        return builder;
    }

    private record Display(Item icon, Component title, Component description, @Nullable ResourceLocation background,
                           FrameType frame, boolean showToast, boolean announceToChat, boolean hidden) {
        JsonObject serializeToJson() {
            JsonObject json = new JsonObject();
            JsonObject iconJson = new JsonObject();
            iconJson.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(icon)));
            json.add("icon", iconJson);
            json.add("title", JsonParser.parseString(Component.Serializer.m_130703_(title)));
            json.add("description", JsonParser.parseString(Component.Serializer.m_130703_(description)));
            json.addProperty("frame", frame.name().toLowerCase(Locale.ROOT));
            json.addProperty("show_toast", showToast);
            json.addProperty("announce_to_chat", announceToChat);
            json.addProperty("hidden", hidden);
            if (background != null) json.addProperty("background", background.toString());
            return json;
        }
    }

    public static class Builder {
        @Nullable
        private ResourceLocation parentId;
        @Nullable
        private Display display;
        /**
         * Defaults to a fresh empty reward, not Minecraft's shared EMPTY, so it is written as an
         * empty object rather than left out.
         */
        private AdvancementRewards rewards = new AdvancementRewards.Builder().m_10004_();
        private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
        @Nullable
        private String[][] requirements;
        private RequirementsStrategy requirementsStrategy = RequirementsStrategy.f_15978_;

        public static Builder m_138353_() {
            return new Builder();
        }

        public Builder m_138398_(Advancement parent) {
            return m_138396_(parent.m_138327_());
        }

        public Builder m_138396_(ResourceLocation parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder m_138371_(ItemLike icon, Component title, Component description, @Nullable ResourceLocation background,
                                 FrameType frame, boolean showToast, boolean announceToChat, boolean hidden) {
            this.display = new Display(icon.m_5456_(), title, description, background, frame, showToast, announceToChat, hidden);
            return this;
        }

        public Builder m_138354_(AdvancementRewards.Builder rewards) {
            return m_138356_(rewards.m_10004_());
        }

        public Builder m_138356_(AdvancementRewards rewards) {
            this.rewards = rewards;
            return this;
        }

        public Builder m_138386_(String name, CriterionTriggerInstance criterion) {
            if (criteria.containsKey(name)) throw new IllegalArgumentException("Duplicate criterion " + name);
            criteria.put(name, criterion);
            return this;
        }

        public Builder m_138360_(RequirementsStrategy strategy) {
            this.requirementsStrategy = strategy;
            return this;
        }

        public Builder m_143951_(String[][] requirements) {
            this.requirements = requirements;
            return this;
        }

        public Map<String, CriterionTriggerInstance> m_138405_() {
            return criteria;
        }

        private void fillRequirements() {
            if (requirements == null) requirements = requirementsStrategy.m_15985_(criteria.keySet());
        }

        /**
         * Builds even when the parent was set only by id, where Minecraft throws
         * IllegalStateException because it cannot resolve that parent.
         */
        public Advancement m_138403_(ResourceLocation id) {
            fillRequirements();
            return new Advancement(id, this);
        }

        public Advancement m_138389_(Consumer<Advancement> saver, String id) {
            Advancement advancement = m_138403_(new ResourceLocation(id));
            saver.accept(advancement);
            return advancement;
        }

        public JsonObject m_138400_() {
            fillRequirements();
            JsonObject json = new JsonObject();
            if (parentId != null) json.addProperty("parent", parentId.toString());
            if (display != null) json.add("display", display.serializeToJson());
            json.add("rewards", rewards.serializeToJson());
            JsonObject criteriaJson = new JsonObject();
            criteria.forEach((name, criterion) -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("trigger", criterion.m_7294_().toString());
                JsonObject conditions = criterion.m_7683_();
                if (conditions.size() > 0) entry.add("conditions", conditions);
                criteriaJson.add(name, entry);
            });
            json.add("criteria", criteriaJson);
            JsonArray requirementsJson = new JsonArray();
            for (String[] group : requirements) {
                JsonArray groupJson = new JsonArray();
                for (String name : group) groupJson.add(name);
                requirementsJson.add(groupJson);
            }
            json.add("requirements", requirementsJson);
            return json;
        }
    }
}
