// Stand-in for Forge's IForgeBlockState: only what this mod calls. Forge's extra state hooks, each handed to the state's block.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.common.IPlantable;

public interface IForgeBlockState {
    private BlockState self() {
        return (BlockState) this;
    }

    default boolean canSustainPlant(BlockGetter level, BlockPos pos, Direction facing, IPlantable plantable) {
        return self().m_60734_().canSustainPlant(self(), level, pos, facing, plantable);
    }

    default boolean canBeHydrated(BlockGetter getter, BlockPos pos, FluidState fluid, BlockPos fluidPos) {
        return self().m_60734_().canBeHydrated(self(), getter, pos, fluid, fluidPos);
    }

    default float getFriction(LevelReader level, BlockPos pos, @Nullable Entity entity) {
        return self().m_60734_().getFriction(self(), level, pos, entity);
    }
}
