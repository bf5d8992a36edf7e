// Stand-in for Minecraft's LightningBolt: only what this mod calls. On its first server tick it strikes the block under it, then goes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    private BlockPos m_147162_() {
        return BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 1.0E-6, this.m_20189_());
    }

    @Override
    public void tick() {
        if (!this.m_9236_().f_46443_) {
            this.powerLightningRod();
            this.m_146870_();
        }
    }

    /**
     * Unlike Minecraft, no lightning rod is powered here.
     */
    private void powerLightningRod() {
        BlockPos pos = this.m_147162_();
        BlockState state = this.m_9236_().m_8055_(pos);
    }
}
