// Stand-in for Minecraft's FishingHook: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class FishingHook extends Projectile {
    public FishingHook(EntityType<? extends FishingHook> type, Level level) {
        super(type, level);
    }

    /**
     * This only runs the base tick; Minecraft's hook also moves and fishes.
     */
    @Override
    public void tick() {
        super.tick();
    }
}
