// Stand-in for Minecraft's AbstractMinecart: only what this mod calls.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(EntityType<? extends AbstractMinecart> type, Level level) {
        super(type, level);
    }

    /**
     * This only runs the base tick; Minecraft's minecart also moves on rails.
     */
    @Override
    public void tick() {
        super.tick();
    }
}
