package ca.midenex.headintheclouds.world.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block the client also animates when it is far from the player: ClientForgeEvents samples
 * random blocks around the player and calls this on the ones that implement it.
 */
public interface DistantTickingBlock {
    /**
     * Called once for each sampled block that implements this interface, with that block's own
     * state and position.
     */
    void distantAnimateTick(Level level, BlockState state, BlockPos position, RandomSource random);
}
