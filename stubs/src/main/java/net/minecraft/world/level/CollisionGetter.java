// Stand-in for Minecraft's CollisionGetter: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
    default boolean m_45772_(AABB box) {
        return m_45756_(null, box);
    }

    default boolean m_45784_(Entity entity) {
        return m_45756_(entity, entity.m_20191_());
    }

    /**
     * Only block collision shapes count here; Minecraft also checks entity collisions and, for an
     * entity, the world border.
     */
    default boolean m_45756_(@Nullable Entity entity, AABB box) {
        int x1 = (int) Math.floor(box.f_82288_), y1 = (int) Math.floor(box.f_82289_), z1 = (int) Math.floor(box.f_82290_);
        int x2 = (int) Math.floor(box.f_82291_), y2 = (int) Math.floor(box.f_82292_), z2 = (int) Math.floor(box.f_82293_);
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB part : m_8055_(pos).m_60812_(this, pos).m_83216_(x, y, z).m_83299_()) {
                        if (part.m_82381_(box)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
