// Stand-in for Minecraft's EntitySelector: only what this mod calls.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    public static final Predicate<Entity> f_20408_ = Entity::m_6084_;

    private EntitySelector() {
    }
}
