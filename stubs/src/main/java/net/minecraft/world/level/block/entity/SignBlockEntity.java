// Stand-in for Minecraft's SignBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    public SignBlockEntity(BlockPos pos, BlockState state) {
        // The type is null in this stub, while Minecraft passes the sign type.
        super(null, pos, state);
    }
}
