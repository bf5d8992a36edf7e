// Stand-in for Minecraft's StatePropertiesPredicate: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public class StatePropertiesPredicate {
    private final Map<String, String> properties;

    private StatePropertiesPredicate(Map<String, String> properties) {
        this.properties = properties;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean m_67667_(StateHolder<?, ?> state) {
        // Loops over the state's own properties, so a named property the state lacks is skipped
        // and the state still matches; Minecraft's predicate fails then. Only exact values are
        // kept here, with no ranges.
        for (Map.Entry<Property<?>, Comparable<?>> entry : state.m_61148_().entrySet()) {
            String expected = properties.get(entry.getKey().m_61708_());
            if (expected != null && !expected.equals(((Property) entry.getKey()).m_6940_((Comparable) entry.getValue()))) return false;
        }
        return true;
    }

    public JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        properties.forEach(json::addProperty);
        return json;
    }

    public static class Builder {
        private final Map<String, String> properties = new LinkedHashMap<>();

        public static Builder m_67693_() {
            return new Builder();
        }

        public Builder m_67694_(Property<Integer> property, int value) {
            properties.put(property.m_61708_(), Integer.toString(value));
            return this;
        }

        public Builder m_67703_(Property<Boolean> property, boolean value) {
            properties.put(property.m_61708_(), Boolean.toString(value));
            return this;
        }

        public <T extends Comparable<T> & StringRepresentable> Builder m_67697_(Property<T> property, T value) {
            properties.put(property.m_61708_(), value.m_7912_());
            return this;
        }

        public StatePropertiesPredicate m_67706_() {
            return new StatePropertiesPredicate(Map.copyOf(properties));
        }
    }
}
