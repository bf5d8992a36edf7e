// Stand-in for Forge's IPlantable: only what this mod calls. A block that grows on a soil block.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface IPlantable {
    default PlantType getPlantType(BlockGetter level, BlockPos pos) {
        // Always PLAINS in this stub; Forge's default gives CROP for crop blocks.
        return PlantType.PLAINS;
    }

    BlockState getPlant(BlockGetter level, BlockPos pos);
}
