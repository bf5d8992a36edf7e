/*
 * Defines a silt block that can be taken up with a bucket: m_142598_ swaps the block for the
 * Blocks.f_50016_ default state and returns a QUICK_SILT_BUCKET stack, and picking the block also
 * yields that bucket. For a living entity whose eyePos block is also quick silt, each m_7892_ call
 * steps a counter down, and at -20 it resets the counter, adds particles and deals damage.
 * Pathfinding sees the block as POWDER_SNOW, and its push reaction is DESTROY.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCItems;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class QuickSiltBlock extends Block implements BucketPickup {
    public QuickSiltBlock(Properties prop) {
        super(prop);
    }

    /**
     * Returns a constant 13 whatever the state or position.
     */
    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) { return 13; }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
        // True only when the neighbour is this same block, so the result depends on the
        // neighbour's block and not on its state or the side.
        return adjacentBlockState.m_60713_(this);
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
        // Yields the bucket item rather than a block item, since the block is handled through its
        // bucket.
        return (new ItemStack(HITCItems.QUICK_SILT_BUCKET.get()));
    }

    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
        return BlockPathTypes.POWDER_SNOW;
    }

    @Override
    public PushReaction m_5537_(BlockState state) {
        return PushReaction.DESTROY;
    }

    @Override
    public void m_7892_(BlockState state, Level worldIn, BlockPos pos, Entity entity) {
        if (entity instanceof LivingEntity living && !living.m_21023_(MobEffects.f_19608_) && (!(entity instanceof Player) || !((Player)entity).m_150110_().f_35934_)) {
            // Builds a block position from the three coordinates of the entity's m_146892_ vector,
            // so the check below tests the block at that point and not the entity's base position.
            BlockPos eyePos = new BlockPos(new Vec3i(living.m_146892_().f_82479_, living.m_146892_().f_82480_, living.m_146892_().f_82481_));
            if (worldIn.m_8055_(eyePos).m_60713_(this)) {
                living.m_20301_(living.m_7302_(living.m_20146_()));
                // Only the exact value -20 matches; resetting to 0 restarts the count, so the
                // particles and damage below repeat once per full count-down rather than on every
                // call.
                if (living.m_20146_() == -20) {
                    living.m_20301_(0);
                    if (worldIn.f_46443_) {
                        Vec3 vec3d = living.m_20184_();

                        for(int i = 0; i < 8; ++i) {
                            RandomSource random = living.m_217043_();
                            // Subtracting two draws centres each offset on zero, which scatters
                            // the eight particles on every axis around the entity's position.
                            double d2 = random.m_188500_() - random.m_188500_();
                            double d3 = random.m_188500_() - random.m_188500_();
                            double d4 = random.m_188500_() - random.m_188500_();
                            worldIn.m_7106_(ParticleTypes.f_123795_, living.m_20185_() + d2, living.m_20186_() + d3, living.m_20189_() + d4, vec3d.f_82479_, vec3d.f_82480_, vec3d.f_82481_);
                        }
                    }

                    // Runs on both sides of the f_46443_ check, once per count-down cycle, for 2.0
                    // damage.
                    living.m_6469_(DamageSource.f_19312_, 2.0F);
                }
            }
        }
        // Runs only when f_46443_ is unset, the opposite of the particle branch above.
        if (!worldIn.f_46443_) {
            entity.m_20095_();
        }
    }

    /**
     * The block is replaced before the optional level event and the returned stack, so the bucket
     * is produced only after the silt is gone; event 2001 gets the state from m_49956_ so it
     * matches the block that was removed.
     */
    public ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state) {
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        if (!level.m_5776_()) {
            level.m_46796_(2001, pos, Block.m_49956_(state));
        }

        return new ItemStack(HITCItems.QUICK_SILT_BUCKET.get());
    }

    /**
     * Always present, never an empty Optional.
     */
    public Optional<SoundEvent> m_142298_() {
        return Optional.of(SoundEvents.f_12331_);
    }
}
