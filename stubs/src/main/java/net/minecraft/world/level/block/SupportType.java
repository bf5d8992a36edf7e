// Stand-in for Minecraft's SupportType: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public enum SupportType {
    FULL,
    CENTER,
    RIGID;

    public boolean m_5588_(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        VoxelShape shape = state.m_60812_(level, pos);
        if (this == FULL) {
            return Block.m_49918_(shape, face);
        }
        if (shape.m_83281_()) {
            return false;
        }
        // Only the outer bounds of the support shape are tested, so gaps inside it still count;
        // the game tests the shape's actual face.
        AABB box = shape.m_83215_();
        double inset = this == CENTER ? 7.0 / 16.0 : 2.0 / 16.0;
        boolean reachesFace = switch (face) {
            case DOWN -> box.f_82289_ <= 0;
            case UP -> box.f_82292_ >= 1;
            case NORTH -> box.f_82290_ <= 0;
            case SOUTH -> box.f_82293_ >= 1;
            case WEST -> box.f_82288_ <= 0;
            case EAST -> box.f_82291_ >= 1;
        };
        return reachesFace && switch (face.m_122434_()) {
            case X -> box.f_82289_ <= inset && box.f_82292_ >= 1 - inset && box.f_82290_ <= inset && box.f_82293_ >= 1 - inset;
            case Y -> box.f_82288_ <= inset && box.f_82291_ >= 1 - inset && box.f_82290_ <= inset && box.f_82293_ >= 1 - inset;
            case Z -> box.f_82288_ <= inset && box.f_82291_ >= 1 - inset && box.f_82289_ <= inset && box.f_82292_ >= 1 - inset;
        };
    }
}
