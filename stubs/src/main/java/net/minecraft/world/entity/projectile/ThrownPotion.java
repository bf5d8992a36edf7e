// Stand-in for Minecraft's ThrownPotion: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    /**
     * This keeps the base 0.03; Minecraft's potion falls at 0.05.
     */
    @Override
    protected float getGravity() {
        return super.getGravity();
    }
}
