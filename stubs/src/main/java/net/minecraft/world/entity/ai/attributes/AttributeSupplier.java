// Stand-in for Minecraft's AttributeSupplier: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = Map.copyOf(instances);
    }

    public boolean hasAttribute(Attribute attribute) {
        return this.instances.containsKey(attribute);
    }

    /**
     * Copies only the base value, with a no-op callback; Minecraft also copies the template's
     * modifiers and passes the caller's callback.
     */
    public AttributeInstance create(Attribute attribute) {
        AttributeInstance template = this.instances.get(attribute);
        if (template == null) {
            return null;
        }
        AttributeInstance instance = new AttributeInstance(attribute, i -> {});
        instance.setBaseValue(template.getBaseValue());
        return instance;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        this.instances.forEach((attribute, instance) -> builder.m_22268_(attribute, instance.getBaseValue()));
        return builder;
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new HashMap<>();

        public Builder() {
        }

        public Builder m_22268_(Attribute attribute, double value) {
            AttributeInstance instance = new AttributeInstance(attribute, i -> {});
            instance.setBaseValue(value);
            this.builder.put(attribute, instance);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(this.builder);
        }
    }
}
