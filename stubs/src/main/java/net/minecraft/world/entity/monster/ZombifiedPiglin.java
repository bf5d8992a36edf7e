// Stand-in for Minecraft's ZombifiedPiglin: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Monster {
    /**
     * Unsynced here; Minecraft syncs the baby flag.
     */
    private boolean baby;

    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6162_() {
        return this.baby;
    }

    public void m_6863_(boolean baby) {
        this.baby = baby;
    }
}
