// Stand-in for Minecraft's LlamaSpit: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class LlamaSpit extends Projectile {
    public LlamaSpit(EntityType<? extends LlamaSpit> type, Level level) {
        super(type, level);
    }

    /**
     * This only runs the base tick; Minecraft's spit also moves and hits.
     */
    @Override
    public void tick() {
        super.tick();
    }
}
