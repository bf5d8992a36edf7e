// Stand-in for Minecraft's AttributeInstance: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class AttributeInstance {
    private final Attribute attribute;
    private final Consumer<AttributeInstance> onDirty;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.getDefaultValue();
    }

    public double getBaseValue() {
        return this.baseValue;
    }

    /**
     * This always fires onDirty; Minecraft skips both store and notice when the value is
     * unchanged.
     */
    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
        this.onDirty.accept(this);
    }

    public void m_22118_(AttributeModifier modifier) {
        if (this.modifiers.putIfAbsent(modifier.getId(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.onDirty.accept(this);
    }

    public void removeModifier(UUID id) {
        if (this.modifiers.remove(id) != null) {
            this.onDirty.accept(this);
        }
    }

    public double m_22135_() {
        double base = this.baseValue;
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.getOperation() == AttributeModifier.Operation.ADDITION) {
                base += modifier.getAmount();
            }
        }
        double value = base;
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) {
                value += base * modifier.getAmount();
            }
        }
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0 + modifier.getAmount();
            }
        }
        return this.attribute.sanitizeValue(value);
    }
}
