/*
 * Implements a silt block that can be picked up with a bucket and that entities sink into like a
 * fluid. While a living entity's eye position is inside it, the entity's air supply drains, and it
 * takes drowning damage each time the supply reaches the cutoff. The block is only culled against
 * identical neighbours and breaks when a piston pushes it. Mob pathfinding sees it as powder snow.
 * Both the pick-block action and scooping with a bucket yield the quick silt bucket.
 */
package ca.midenex.headintheclouds.world.block.soil;

import ca.midenex.headintheclouds.init.HITCItems;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class QuickSiltBlock extends Block implements BucketPickup {
    public QuickSiltBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 13;
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
        // A face is hidden only when the neighbour across it is also this block, so adjacent silt
        // blocks skip their shared faces.
        return adjacentBlockState.m_60713_(this);
    }

    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
        return new ItemStack(HITCItems.QUICK_SILT_BUCKET.get());
    }

    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, @Nullable Mob entity) {
        // Every mob, including a null one, paths as if this were powder snow.
        return BlockPathTypes.POWDER_SNOW;
    }

    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.DESTROY;
    }

    public void m_7892_(BlockState state, Level worldIn, BlockPos pos, Entity entity) {
        // An entity whose eyes are inside the silt loses air and takes damage once it runs out
        if (entity instanceof LivingEntity living && !living.m_21023_(MobEffects.f_19608_)
                && (!(entity instanceof Player player) || !player.m_150110_().f_35934_)) {
            // Entities with the checked mob effect, and players whose checked ability flag is set,
            // skip this branch. The test uses the block at the eyes, not the feet, so an entity
            // standing in a single silt layer is unaffected.
            Vec3 eye = living.m_146892_();
            if (worldIn.m_8055_(BlockPos.m_274446_(eye)).m_60713_(this)) {
                // Air drops through the entity's own decrease method, so the loss per call can
                // differ between entities.
                living.m_20301_(living.m_7302_(living.m_20146_()));
                // Damage needs the counter to land exactly on -20, which then resets it to 0. For
                // example, starting at 0 with one unit lost per call, twenty more calls pass
                // before 2 damage is dealt, and then the cycle repeats.
                if (living.m_20146_() == -20) {
                    living.m_20301_(0);
                    // Particles spawn only on the client. Each of the eight is offset per axis by
                    // the difference of two random values in [0,1), so it lands within one block
                    // of the entity's position, and each moves with the entity's velocity.
                    if (worldIn.f_46443_) {
                        Vec3 movement = living.m_20184_();
                        RandomSource randomsource = living.m_217043_();

                        for(int i = 0; i < 8; ++i) {
                            double d2 = randomsource.m_188500_() - randomsource.m_188500_();
                            double d3 = randomsource.m_188500_() - randomsource.m_188500_();
                            double d4 = randomsource.m_188500_() - randomsource.m_188500_();
                            worldIn.m_7106_(ParticleTypes.f_123795_, living.m_20185_() + d2, living.m_20186_() + d3, living.m_20189_() + d4, movement.f_82479_, movement.f_82480_, movement.f_82481_);
                        }
                    }

                    // Damage is applied on both sides, using the level's drowning damage source.
                    living.m_6469_(worldIn.m_269111_().m_269063_(), 2.0f);
                }
            }
        }

        // Every entity inside, living or not, has its fire cleared on the server, independent of
        // the air handling above.
        if (!worldIn.f_46443_) {
            entity.m_20095_();
        }
    }

    public ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state) {
        // Scooping replaces the block with air using flags 11 before returning the bucket. On the
        // server, a level event carrying the removed state's id is also sent.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        if (!level.m_5776_()) {
            level.m_46796_(2001, pos, Block.m_49956_(state));
        }

        return new ItemStack(HITCItems.QUICK_SILT_BUCKET.get());
    }

    public Optional<SoundEvent> m_142298_() {
        return Optional.of(SoundEvents.f_12331_);
    }
}
