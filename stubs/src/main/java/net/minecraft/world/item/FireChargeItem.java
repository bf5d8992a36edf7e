// Stand-in for Minecraft's FireChargeItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class FireChargeItem extends Item {
    public FireChargeItem(Properties properties) {
        super(properties);
    }

    protected void m_41205_(Level level, BlockPos pos) {
    }
}
