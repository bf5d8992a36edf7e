// Stand-in for Minecraft's StateDefinition: only what this mod calls.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final ImmutableList<S> states;

    protected StateDefinition(O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
        List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        // Properties keep insertion order here; Minecraft sorts them by name, so the order of
        // m_61056_ can differ.
        for (Property<?> property : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.m_6908_()) {
                    Map<Property<?>, Comparable<?>> extended = new LinkedHashMap<>(combination);
                    extended.put(property, value);
                    next.add(extended);
                }
            }
            combinations = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> combination : combinations) {
            S state = factory.m_61129_(owner, ImmutableMap.copyOf(combination), null);
            byValues.put(combination, state);
            list.add(state);
        }
        for (S state : list) {
            state.setSiblings(byValues);
        }
        this.states = ImmutableList.copyOf(list);
    }

    public ImmutableList<S> m_61056_() {
        return states;
    }

    public S m_61090_() {
        return states.get(0);
    }

    public interface Factory<O, S> {
        S m_61129_(O owner, ImmutableMap<Property<?>, Comparable<?>> values, com.mojang.serialization.MapCodec<S> codec);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... toAdd) {
            for (Property<?> property : toAdd) {
                // Only duplicate names are refused; Minecraft also refuses badly formed names and
                // properties with fewer than two values.
                if (properties.containsKey(property.m_61708_())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.m_61708_());
                }
                properties.put(property.m_61708_(), property);
            }
            return this;
        }

        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) {
            return new StateDefinition<>(owner, factory, properties);
        }
    }
}
