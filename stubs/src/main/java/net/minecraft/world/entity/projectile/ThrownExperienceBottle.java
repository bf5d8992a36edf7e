// Stand-in for Minecraft's ThrownExperienceBottle: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ThrownExperienceBottle extends ThrowableItemProjectile {
    public ThrownExperienceBottle(EntityType<? extends ThrownExperienceBottle> type, Level level) {
        super(type, level);
    }

    @Override
    protected float getGravity() {
        // Falls at 0.03 here; Minecraft's experience bottle uses 0.07.
        return super.getGravity();
    }
}
