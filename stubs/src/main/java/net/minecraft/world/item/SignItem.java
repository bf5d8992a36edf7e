// Stand-in for Minecraft's SignItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class SignItem extends StandingAndWallBlockItem {
    public SignItem(Properties properties, Block standing, Block wall) {
        super(standing, wall, properties, Direction.DOWN);
    }
}
