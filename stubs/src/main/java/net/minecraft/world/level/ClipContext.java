// Stand-in for Minecraft's ClipContext: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    @Nullable
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    Vec3 to() {
        return to;
    }

    Vec3 from() {
        return from;
    }

    VoxelShape blockShape(BlockState state, BlockGetter level, BlockPos pos) {
        // VISUAL and FALLDAMAGE_RESETTING take the collision shape here, unlike Minecraft.
        return block == Block.OUTLINE ? state.m_60808_(level, pos) : state.m_60812_(level, pos);
    }

    VoxelShape fluidShape(FluidState state, BlockGetter level, BlockPos pos) {
        // A picked fluid fills the whole block here; Minecraft uses the fluid's own shape.
        return fluid.canPick(state) ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    public enum Block {
        COLLIDER,
        OUTLINE,
        VISUAL,
        FALLDAMAGE_RESETTING
    }

    public enum Fluid {
        NONE,
        SOURCE_ONLY,
        ANY,
        WATER;

        boolean canPick(FluidState state) {
            return switch (this) {
                case NONE -> false;
                case SOURCE_ONLY -> state.m_76170_();
                case ANY -> !state.m_76178_();
                case WATER -> state.m_76152_() == net.minecraft.world.level.material.Fluids.f_76193_;
            };
        }
    }
}
