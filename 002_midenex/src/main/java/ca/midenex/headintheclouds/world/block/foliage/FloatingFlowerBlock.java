package ca.midenex.headintheclouds.world.block.foliage;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A flower that hovers above the ground it grows on; like other flowers it gives its effect for
 * the given duration in suspicious stew.
 */
public class FloatingFlowerBlock extends FlowerBlock {
    /**
     * Six sixteenths wide and centred, spanning y 4 to 10, so the outline floats above the ground
     * as the flower does.
     */
    private static final VoxelShape SHAPE = m_49796_(5, 4, 5, 11, 10, 11);

    public FloatingFlowerBlock(Supplier<MobEffect> effect, int duration, BlockBehaviour.Properties properties) {
        super(effect, duration, properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Moved by the state's offset so the outline follows the rendered flower rather than the
        // block centre.
        Vec3 offset = state.m_60824_(world, pos);
        return SHAPE.m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }
}
