// Stand-in for Minecraft's BaseFireBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BaseFireBlock extends Block {
    private final float fireDamage;

    public BaseFireBlock(Properties properties, float fireDamage) {
        super(properties);
        this.fireDamage = fireDamage;
    }

    protected abstract boolean m_7599_(BlockState state);

    public static boolean m_49255_(Level level, BlockPos pos, Direction direction) {
        BlockPos below = pos.m_7495_();
        return level.m_8055_(pos).m_60795_() && level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_49796_(0, 0, 0, 16, 1, 16);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // This only sets the entity alight for 8 seconds. Minecraft also checks fire immunity and
        // hurts the entity by fireDamage.
        entity.m_20254_(8);
    }
}
