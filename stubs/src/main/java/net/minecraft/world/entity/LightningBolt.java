// Stand-in for Minecraft's LightningBolt: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    private BlockPos m_147162_() {
        return this.m_20183_();
    }

    private void powerLightningRod() {
        BlockPos pos = this.m_147162_();
        BlockState state = this.m_9236_().m_8055_(pos);
    }
}
