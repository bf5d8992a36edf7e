// Stand-in for Forge's EntityAttributeModificationEvent: only what this mod calls. Adds base values to the host's table of attributes per entity type.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> attributes;

    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> attributes) {
        this.attributes = attributes;
    }

    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute, double value) {
        attributes.computeIfAbsent(entityType, type -> new HashMap<>()).put(attribute, value);
    }

    public boolean has(EntityType<? extends LivingEntity> entityType, Attribute attribute) {
        return attributes.getOrDefault(entityType, Map.of()).containsKey(attribute);
    }
}
