// Stand-in for Minecraft's Containers: only what this mod calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_18998_(Level level, Entity at, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            m_18992_(level, at.m_20185_(), at.m_20186_(), at.m_20189_(), container.m_8020_(i));
        }
    }

    public static void m_19010_(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        stacks.forEach(stack -> m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack));
    }

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        while (!stack.m_41619_()) {
            // Each piece spawns at the point plus 0.5 with no motion, while Minecraft scatters the
            // pieces within the block and gives them a random velocity.
            ItemEntity item = new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, stack.m_41620_(level.f_46441_.m_188503_(21) + 10));
            level.m_7967_(item);
        }
    }
}
