// Stand-in for Minecraft's Sensing: only what this mod calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;
    private final Map<Entity, Integer> seen = new HashMap<>();

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean m_148306_(Entity entity) {
        Integer tick = this.seen.get(entity);
        if (tick != null && tick == this.mob.f_19797_) {
            return true;
        }
        boolean visible = this.mob.m_142582_(entity);
        if (visible) {
            // Caches only sightings, never cleared, unlike Minecraft's per-tick cache of both
            // results.
            this.seen.put(entity, this.mob.f_19797_);
        }
        return visible;
    }
}
