// Stand-in for Minecraft's DismountHelper: only what this mod calls.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.CollisionGetter;
import net.minecraft.world.phys.Vec3;

/**
 * checkDangerous is ignored here, unlike Minecraft, which skips unsafe spots.
 */
public class DismountHelper {
    public static Vec3 m_38441_(EntityType<?> type, CollisionGetter level, BlockPos pos, boolean checkDangerous) {
        boolean floor = !level.m_8055_(pos.m_7495_()).m_60795_();
        boolean free = level.m_8055_(pos).m_60795_() && (type.getHeight() <= 1.0F || level.m_8055_(pos.m_7494_()).m_60795_());
        return floor && free ? Vec3.m_82539_(pos) : null;
    }
}
