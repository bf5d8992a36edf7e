// Stand-in for Minecraft's CombatTracker: only what this mod calls.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;
    private final List<Float> entries = new ArrayList<>();
    private int combatStartTime;
    private int combatEndTime;
    /**
     * Never cleared here, so combat never ends, while Minecraft ends it after a pause in damage or
     * on death.
     */
    private boolean inCombat;

    public CombatTracker(LivingEntity mob) {
        this.mob = mob;
    }

    public void record(DamageSource source, float damage) {
        if (!this.inCombat) {
            this.inCombat = true;
            this.combatStartTime = this.mob.f_19797_;
        }
        this.combatEndTime = this.mob.f_19797_;
        this.entries.add(damage);
    }

    public int m_19295_() {
        return this.inCombat ? this.mob.f_19797_ - this.combatStartTime : this.combatEndTime - this.combatStartTime;
    }
}
