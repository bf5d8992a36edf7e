package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * The soft jelly of a comet cap: see-through, and anything landing on it bounces back up instead
 * of taking fall damage, unless it is sneaking.
 */
public class CometCapJellyBlock extends HalfTransparentBlock {

    public CometCapJellyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        // Only a sneaking entity lands (and takes the fall); the rest bounce unharmed.
        if (entity.m_20162_()) {
            super.m_142072_(level, state, pos, entity, fallDistance);
        }
    }

    /**
     * A falling entity's vertical speed is flipped and scaled by 0.8, e.g. -1.0 becomes 0.8, so
     * each bounce is lower than the last.
     */
    @Override
    public void m_5548_(BlockGetter level, Entity entity) {
        Vec3 motion = entity.m_20184_();
        // Zero or upward motion is left to the default, so an entity at rest is not bounced.
        if (entity.m_20162_() || motion.f_82480_ >= 0.0D) {
            super.m_5548_(level, entity);
        } else {
            entity.m_20334_(motion.f_82479_, -motion.f_82480_ * 0.8D, motion.f_82481_);
        }
    }
}
