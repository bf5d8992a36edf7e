// Stand-in for Minecraft's CompassItemPropertyFunction: only what this mod calls. The needle turns towards the target's block centre, relative to the holder's facing.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CompassItemPropertyFunction implements ClampedItemPropertyFunction {
    private final CompassTarget compassTarget;

    public CompassItemPropertyFunction(CompassTarget compassTarget) {
        this.compassTarget = compassTarget;
    }

    @Override
    public float m_142187_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        if (entity == null || level == null) {
            return 0.0F;
        }
        GlobalPos target = compassTarget.m_234979_(level, stack, entity);
        // Gives 0, where Minecraft spins the needle at random with no target in this dimension.
        if (target == null || !target.m_122640_().equals(level.m_46472_())) {
            return 0.0F;
        }
        double dx = target.m_122646_().m_123341_() + 0.5D - entity.m_20185_();
        double dz = target.m_122646_().m_123343_() + 0.5D - entity.m_20189_();
        double angleToTarget = Math.atan2(dz, dx) / (Math.PI * 2.0D);
        double facing = entity.m_146908_() / 360.0D;
        double needle = 0.5D - (facing - 0.25D - angleToTarget);
        // Not smoothed over ticks, unlike Minecraft's wobbling needle.
        return (float) (needle - Math.floor(needle));
    }

    @FunctionalInterface
    public interface CompassTarget {
        GlobalPos m_234979_(ClientLevel level, ItemStack stack, Entity entity);
    }
}
