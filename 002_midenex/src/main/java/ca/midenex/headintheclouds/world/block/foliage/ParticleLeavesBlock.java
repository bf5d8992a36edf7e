/*
 * Adds a visual drip to leaves: after the normal leaf client tick, each tick may spawn a supplied
 * particle from the leaves' underside. The chance comes from the constructor, and the fire values
 * are fixed at 60 and 30.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ParticleLeavesBlock extends LeavesBlock {
    /**
     * The supplier is resolved at each spawn, so the particle type only has to exist once ticks
     * run.
     */
    protected final Supplier<ParticleOptions> particle;
    /**
     * Compared against a uniform float in [0, 1): a value of 0.05 spawns on about 5% of ticks, 1
     * or more on every tick, and 0 or less never.
     */
    protected final float leafChance;
    
    public ParticleLeavesBlock(BlockBehaviour.Properties properties, Supplier<ParticleOptions> particle, float leafChance) {
        super(properties);
        this.particle = particle;
        this.leafChance = leafChance;
    }
    
    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 60;
    }
    
    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 30;
    }
    
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.m_214162_(state, level, pos, random);
        
        final float leafNoise = random.m_188501_();
        if (leafNoise < leafChance) { // Particles are rare
            final BlockPos belowPos = pos.m_7495_();
            if (!m_49918_(level.m_8055_(belowPos).m_60812_(level, belowPos), Direction.UP)) { // do not spawn if the block below has a full top face
                // The particle starts at a random point in the block's footprint, 0.05 below its
                // bottom, and drifts straight down at 0.021 per tick with no sideways motion.
                level.m_7107_(
                        particle.get(),
                        pos.m_123341_() + random.m_188500_(), pos.m_123342_() - 0.05d, pos.m_123343_() + random.m_188500_(), 0D, -0.021D, 0D);
            }
        }
    }
}
