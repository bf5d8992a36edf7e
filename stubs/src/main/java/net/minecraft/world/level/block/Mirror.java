// Stand-in for Minecraft's Mirror: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    public Rotation m_54846_(Direction direction) {
        Direction.Axis axis = direction.m_122434_();
        boolean flips = this == LEFT_RIGHT && axis == Direction.Axis.Z || this == FRONT_BACK && axis == Direction.Axis.X;
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }

    public Direction m_54848_(Direction direction) {
        if (this == FRONT_BACK && direction.m_122434_() == Direction.Axis.X || this == LEFT_RIGHT && direction.m_122434_() == Direction.Axis.Z) {
            return direction.m_122424_();
        }
        return direction;
    }
}
