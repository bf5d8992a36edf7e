// Stand-in for Minecraft's SynchedEntityData: only what this mod calls. Holds each defined value and tells the entity of changes; a client copy takes the values of the entity it copies.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> accessors = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /**
     * No check caps the id here, while Minecraft's throws once an id passes 254.
     */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = type.getSuperclass(); c != null; c = c.getSuperclass()) {
            id = Math.max(id, ID_COUNTS.getOrDefault(c, 0));
        }
        id = Math.max(id, ID_COUNTS.getOrDefault(type, 0));
        ID_COUNTS.put(type, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
        }
        values.put(accessor.id(), value);
        accessors.put(accessor.id(), accessor);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.id() + " on " + entity);
        }
        return (T) values.get(accessor.id());
    }

    public void assignValues(SynchedEntityData from) {
        for (Map.Entry<Integer, Object> value : from.values.entrySet()) {
            if (values.containsKey(value.getKey()) && !Objects.equals(values.get(value.getKey()), value.getValue())) {
                values.put(value.getKey(), value.getValue());
                entity.m_7350_(accessors.get(value.getKey()));
            }
        }
    }

    /**
     * Only stores the value and tells the entity; no dirty flag is set for sending to clients, as
     * Minecraft's does.
     */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        if (!Objects.equals(m_135370_(accessor), value)) {
            values.put(accessor.id(), value);
            entity.m_7350_(accessor);
        }
    }
}
