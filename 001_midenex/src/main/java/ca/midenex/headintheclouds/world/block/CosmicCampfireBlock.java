/*
 * A campfire variant that stores its cooking items in a CosmicCampfireBlockEntity, applies a
 * cosmic burn and damage to entities inside it, plays its own crackle, ember and particle effects,
 * and reacts to fluids and burning projectiles. Player item use goes through the block entity's
 * recipe lookup and food placement. Removal spills the block entity's items. The ticker choice
 * sends the block entity to particle, cook or cooldown ticking depending on side and the f_51227_
 * property. The static dowse and makeParticles helpers are reused by the fluid placement path to
 * emit extinguish particles and tell the block entity to stop.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.world.block.entity.CosmicCampfireBlockEntity;
import ca.midenex.util.R;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

public class CosmicCampfireBlock extends CampfireBlock {

    /**
     * The two leading arguments configure the inherited campfire; contact damage for this block is
     * applied by the entity-inside override further down.
     */
    public CosmicCampfireBlock(BlockBehaviour.Properties properties) {
        super(true, 2, properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState p_51234_, Level p_51235_, BlockPos p_51236_, Player p_51237_, InteractionHand p_51238_, BlockHitResult p_51239_) {
        BlockEntity blockentity = p_51235_.m_7702_(p_51236_);
        if (blockentity instanceof CosmicCampfireBlockEntity campfireblockentity) {
            ItemStack itemstack = p_51237_.m_21120_(p_51238_);
            // Only items for which the block entity finds a campfire cooking recipe are handled;
            // anything else falls through to PASS so other interactions can run.
            Optional<CampfireCookingRecipe> optional = campfireblockentity.getCookableRecipe(itemstack);
            if (optional.isPresent()) {
                // Placement runs only when f_46443_ is false. When the player's ability flag
                // f_35937_ is set, a copy made by m_41777_ is handed over instead of the held
                // stack. The recipe's m_43753_ value is passed along with the stack.
                if (!p_51235_.f_46443_ && campfireblockentity.placeFood(p_51237_, p_51237_.m_150110_().f_35937_ ? itemstack.m_41777_() : itemstack, optional.get().m_43753_())) {
                    p_51237_.m_36220_(Stats.f_12975_);
                    return InteractionResult.SUCCESS;
                }

                // CONSUME is returned on the client and also when placeFood returns false, so the
                // click is used up even though nothing was placed.
                return InteractionResult.CONSUME;
            }
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState p_51280_, Level p_51281_, BlockPos p_51282_, BlockState p_51283_, boolean p_51284_) {
        // Items are dropped and the superclass cleanup runs only when the new state is a different
        // block, so a property change on this block keeps the stored items.
        if (!p_51280_.m_60713_(p_51283_.m_60734_())) {
            BlockEntity blockentity = p_51281_.m_7702_(p_51282_);
            if (blockentity instanceof CosmicCampfireBlockEntity) {
                Containers.m_19010_(p_51281_, p_51282_, ((CosmicCampfireBlockEntity)blockentity).getItems());
            }

            super.m_6810_(p_51280_, p_51281_, p_51282_, p_51283_, p_51284_);
        }
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // The cosmic burn effect is only applied on the client side
        if (pLevel.f_46443_)
            pEntity.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).ifPresent(capability -> capability.setBurning(2));
        // The capability call above runs on the client whether or not f_51227_ is set. Damage
        // needs f_51227_ set, a living entity, and EnchantmentHelper.m_44938_ false for that
        // entity.
        if (pState.m_61143_(f_51227_) && pEntity instanceof LivingEntity && !EnchantmentHelper.m_44938_((LivingEntity) pEntity)) {
            pEntity.m_6469_(HITCDamageSources.IN_COSMIC_FIRE, 2.0f);
        }
    }

    @Override
    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        // Effects run only while f_51227_ is set: a draw of 0 from m_188503_(10) plays the crackle
        // at the block centre with randomized volume and pitch, and a draw of 0 from m_188503_(50)
        // adds an ember spawner particle with upward speed 1 plus the ember sound.
        if (pState.m_61143_(f_51227_)) {
            if (pRandom.m_188503_(10) == 0) {
                pLevel.m_7785_((double)pPos.m_123341_() + 0.5D, (double)pPos.m_123342_() + 0.5D, (double)pPos.m_123343_() + 0.5D, HITCSounds.BLOCK_COSMIC_CAMPFIRE_CRACKLE.get(), SoundSource.BLOCKS, 0.5F + pRandom.m_188501_(), pRandom.m_188501_() * 0.7F + 0.6F, false);
            }
            if (pRandom.m_188503_(50) == 0) {
                pLevel.m_7106_(HITCParticleTypes.EMBER_SPAWNER, (double)pPos.m_123341_() + 0.5D, pPos.m_123342_() + 0.5D, (double)pPos.m_123343_() + 0.5D, 0, 1, 0);
                pLevel.m_7785_((double)pPos.m_123341_() + 0.5D, (double)pPos.m_123342_() + 0.5D, (double)pPos.m_123343_() + 0.5D, HITCSounds.BLOCK_COSMIC_CAMPFIRE_EMBER.get(), SoundSource.BLOCKS, 0.2F + pRandom.m_188501_() * 0.3F, pRandom.m_188501_() * 1.1F + 0.2F, false);
            }
        }
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The client gets a ticker only while f_51227_ is set, and then only for particles. The
        // server always gets one: cookTick while f_51227_ is set, cooldownTick otherwise. Both are
        // bound to the COSMIC_CAMPFIRE block entity type.
        if (pLevel.f_46443_) {
            return pState.m_61143_(f_51227_) ? m_152132_(pBlockEntityType, HITCBlockEntities.COSMIC_CAMPFIRE.get(), CosmicCampfireBlockEntity::particleTick) : null;
        } else {
            return m_152132_(pBlockEntityType, HITCBlockEntities.COSMIC_CAMPFIRE.get(), pState.m_61143_(f_51227_) ? CosmicCampfireBlockEntity::cookTick : CosmicCampfireBlockEntity::cooldownTick);
        }
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placed block gets its own block entity, which holds the items that removal spills.
        return new CosmicCampfireBlockEntity(pPos, pState);
    }

    /**
     * pEntity may be null, as in the fluid path below. Particles are spawned only when m_5776_ is
     * true. The block entity is told to dowse and the game event is emitted on both sides.
     */
    public static void dowse(@Nullable Entity pEntity, LevelAccessor pLevel, BlockPos pPos, BlockState pState) {
        if (pLevel.m_5776_()) {
            for(int i = 0; i < 20; ++i) {
                // Twenty bursts, each with the extra flame particle, using f_51228_ to pick the
                // particle type; the cast relies on the accessor being a Level here.
                makeParticles((Level)pLevel, pPos, pState.m_61143_(f_51228_), true);
            }
        }

        BlockEntity blockentity = pLevel.m_7702_(pPos);
        if (blockentity instanceof CosmicCampfireBlockEntity) {
            ((CosmicCampfireBlockEntity)blockentity).dowse();
        }

        pLevel.m_142346_(pEntity, GameEvent.f_157792_, pPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor p_51261_, BlockPos p_51262_, BlockState p_51263_, FluidState p_51264_) {
        // Accepts only Fluids.f_76193_ and only while f_61362_ is not set; anything else returns
        // false and leaves the block untouched.
        if (!p_51263_.m_61143_(BlockStateProperties.f_61362_) && p_51264_.m_76152_() == Fluids.f_76193_) {
            boolean flag = p_51263_.m_61143_(f_51227_);
            if (flag) {
                // The extinguish sound is played with a null player only when m_5776_ is false;
                // dowse itself runs on either side.
                if (!p_51261_.m_5776_()) {
                    p_51261_.m_5594_((Player)null, p_51262_, HITCSounds.BLOCK_COSMIC_FIRE_EXTINGUISH.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                }

                dowse((Entity)null, p_51261_, p_51262_, p_51263_);
            }

            // The state is rewritten with f_51229_ true and f_51227_ false using flag 3, even if
            // the fire was already out. The fluid is then scheduled to tick after its own m_6718_
            // delay.
            p_51261_.m_7731_(p_51262_, p_51263_.m_61124_(f_51229_, Boolean.valueOf(true)).m_61124_(f_51227_, Boolean.valueOf(false)), 3);
            p_51261_.m_186469_(p_51262_, p_51264_.m_76152_(), p_51264_.m_76152_().m_6718_(p_51261_));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void m_5581_(Level pLevel, BlockState pState, BlockHitResult pHit, Projectile pProjectile) {
        BlockPos blockpos = pHit.m_82425_();
        // Relighting needs the server side, a projectile with m_6060_ true that m_142265_ allows
        // at the hit position, and neither f_51227_ nor f_51229_ set. It then sets f_61443_ with
        // flag 11.
        if (!pLevel.f_46443_ && pProjectile.m_6060_() && pProjectile.m_142265_(pLevel, blockpos) && !pState.m_61143_(f_51227_) && !pState.m_61143_(f_51229_)) {
            pLevel.m_7731_(blockpos, pState.m_61124_(BlockStateProperties.f_61443_, Boolean.valueOf(true)), 11);
        }
    }

    public static void makeParticles(Level pLevel, BlockPos pPos, boolean pIsSignalFire, boolean pSpawnExtraSmoke) {
        RandomSource rand = pLevel.m_213780_();
        // pIsSignalFire picks METEOR_TRAIL over DRIFTING_STAR. The particle starts 0.2 above the
        // block base plus twice an m_188500_ draw, is spawned through m_6485_ with true, and moves
        // up at 0.07.
        SimpleParticleType simpleparticletype = pIsSignalFire ? HITCParticleTypes.METEOR_TRAIL.get() : HITCParticleTypes.DRIFTING_STAR.get();
        pLevel.m_6485_(simpleparticletype, true, R.t(rand, (double)pPos.m_123341_() + 0.5D, 0.33), (double)pPos.m_123342_() + rand.m_188500_() * 2.d + 0.2d, R.t(rand, (double)pPos.m_123343_() + 0.5D, 0.33), 0.0D, 0.07D, 0.0D);
        // dowse always passes true, adding a COSMIC_FLAME particle 0.4 above the base that drifts
        // up at 0.005.
        if (pSpawnExtraSmoke) {
            pLevel.m_7106_(HITCParticleTypes.COSMIC_FLAME.get(), R.t(rand, (double)pPos.m_123341_() + 0.5D, 0.25), (double)pPos.m_123342_() + 0.4D, R.t(rand, (double)pPos.m_123343_() + 0.5D, 0.25), 0.0D, 0.005D, 0.0D);
        }

    }
}
