// Stand-in for Minecraft's Property: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/**
 * Has no equals or hashCode, so properties compare by identity; Minecraft's compare by class and
 * name.
 */
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String m_61708_() {
        return name;
    }

    public Class<T> m_61709_() {
        return clazz;
    }

    public abstract Collection<T> m_6908_();

    public abstract String m_6940_(T value);

    @Override
    public String toString() {
        return "Property{name=" + name + ", clazz=" + clazz + ", values=" + m_6908_() + "}";
    }
}
