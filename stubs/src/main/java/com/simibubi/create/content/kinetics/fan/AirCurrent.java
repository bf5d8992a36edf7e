// Stand-in for Create's AirCurrent: what the air flow of a running encased fan does each tick in front of it. Along the flow, the fan processing type valid at a block (the one of highest priority) acts from there on: the items in the flow that it can process turn into its results, and the other entities in the flow are affected by it.
package com.simibubi.create.content.kinetics.fan;

import com.simibubi.create.api.registry.CreateBuiltInRegistries;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class AirCurrent {
    private AirCurrent() {
    }

    public static void tick(Level level, BlockPos fan, Direction direction, int range) {
        FanProcessingType type = null;
        for (int distance = 1; distance <= range; distance++) {
            BlockPos pos = fan.m_5484_(direction, distance);
            for (FanProcessingType candidate : CreateBuiltInRegistries.FAN_PROCESSING_TYPE) {
                if (candidate.isValidAt(level, pos) && (type == null || candidate.getPriority() > type.getPriority())) type = candidate;
            }
            if (type == null) continue;
            for (Entity entity : level.m_6249_(null, AABB.m_82333_(Vec3.m_82528_(pos)), entity -> true)) {
                if (!(entity instanceof ItemEntity item)) {
                    type.affectEntity(entity, level);
                } else if (type.canProcess(item.m_32055_(), level)) {
                    type.spawnProcessingParticles(level, item.m_20182_());
                    List<ItemStack> results = type.process(item.m_32055_(), level);
                    if (results == null) continue;
                    // Converts at once on the first tick in the flow; Create counts each item's
                    // processing time down before converting.
                    item.m_146870_();
                    for (ItemStack result : results) level.m_7967_(new ItemEntity(level, item.m_20185_(), item.m_20186_(), item.m_20189_(), result));
                }
            }
        }
    }
}
