// Stand-in for Minecraft's MemoryModuleType: only what this mod calls.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.LivingEntity;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> f_26383_ = new MemoryModuleType<>();
}
