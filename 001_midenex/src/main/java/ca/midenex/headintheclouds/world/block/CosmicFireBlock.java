/*
 * A fire block whose AGE property grows toward 15 on scheduled ticks and that burns out by chance,
 * unless the block below carries the INFINIBURN_COSMIC tag. Placement schedules the first tick,
 * and each tick schedules the next one 30 to 39 ticks later, so the cycle keeps running while the
 * block stays. Entities inside are set on fire, take cosmic fire damage and have their burning
 * flag synced through a capability. Client animation adds cosmic flame particles with occasional
 * crackle and ember sounds. Putting the fire out plays a client sound and emits a game event.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.util.R;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;

public class CosmicFireBlock extends BaseFireBlock {
    public static final IntegerProperty AGE = BlockStateProperties.f_61410_;
    private static final TagKey<Block> INFINIBURN_COSMIC = HITCTags.INFINIBURN_COSMIC;

    public CosmicFireBlock(BlockBehaviour.Properties properties) {
        // 1.4 is the contact damage passed to the base fire.
        super(properties, 1.4f);
        // The default state starts with AGE at 0; this relies on m_7926_ registering AGE in the
        // state definition.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(AGE);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Any neighbour change rechecks survival. On failure the fire becomes Blocks.f_50016_; on
        // success it returns to the default state, which resets AGE to 0.
        return this.m_7898_(pState, pLevel, pCurrentPos) ? this.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Survival depends only on the block directly below passing m_60783_ for its upward face;
        // side blocks are not consulted.
        BlockPos blockpos = pPos.m_7495_();
        return pLevel.m_8055_(blockpos).m_60783_(pLevel, blockpos, Direction.UP);
    }

    @Override
    protected boolean m_7599_(BlockState pState) {
        // Returns true for every state it is given.
        return true;
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRand) {
        // The next tick is scheduled first, 30 to 39 ticks ahead. Everything else in this method
        // is skipped unless game rule f_46131_ is on.
        pLevel.m_186460_(pPos, this, getFireTickDelay(pLevel.f_46441_));
        if (pLevel.m_46469_().m_46207_(GameRules.f_46131_)) {
            // The block is removed without drops when m_60710_ fails at this position.
            if (!pState.m_60710_(pLevel, pPos)) {
                pLevel.m_7471_(pPos, false);
            }

            BlockState blockstate = pLevel.m_8055_(pPos.m_7495_());
            boolean flag = blockstate.m_204336_(INFINIBURN_COSMIC);
            int i = pState.m_61143_(AGE);
            // On INFINIBURN_COSMIC the fire never burns out here. Otherwise it is removed when the
            // random float falls below 0.2 + 0.03 × AGE, for example below 0.2 at age 0 and below
            // 0.65 at age 15.
            if (flag || !(pRand.m_188501_() < 0.2f + (float)i * 0.03f)) {
                // m_188503_(3) / 2 is 1 only for a draw of 2 and 0 for draws of 0 or 1, so age
                // rises by at most one per tick and is capped at 15. The state is written with
                // flag 4 only when the age changed.
                int j = Math.min(15, i + pRand.m_188503_(3) / 2);
                if (i != j) {
                    pState = pState.m_61124_(AGE, j);
                    pLevel.m_7731_(pPos, pState, 4);
                }

            } else {
                pLevel.m_7471_(pPos, false);
            }
        }
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // Fire time is set only for entities where m_5825_ is false. The 1.4 damage from
        // IN_COSMIC_FIRE, built for this level, and the synced burning flag are applied to every
        // entity.
        if (!pEntity.m_5825_()) {
            pEntity.m_20254_(1);
        }
        pEntity.m_6469_(HITCDamageSources.IN_COSMIC_FIRE.apply(pLevel), 1.4f);
        pEntity.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(capability -> capability.setBurningAndSync(true));
    }

    @Override
    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRand) {
        // A draw of 0 from m_188503_(32) plays the crackle at the block centre with randomized
        // volume and pitch.
        if (pRand.m_188503_(32) == 0) {
            pLevel.m_7785_((double)pPos.m_123341_() + 0.5D, (double)pPos.m_123342_() + 0.5D, (double)pPos.m_123343_() + 0.5D, HITCSounds.BLOCK_COSMIC_FIRE_CRACKLE.get(), SoundSource.BLOCKS, 1.0F + pRand.m_188501_(), pRand.m_188501_() * 0.7F + 0.5F, false);
        }

        BlockPos blockpos = pPos.m_7495_();
        // A draw of 0 from m_188503_(80) spawns an ember spawner at a random point inside the
        // block with upward speed 0.1, together with the ember sound.
        if (pRand.m_188503_(80) == 0) {
            pLevel.m_7106_(HITCParticleTypes.EMBER_SPAWNER, (double)pPos.m_123341_() + pRand.m_188500_(), (double)pPos.m_123342_() + pRand.m_188500_(), (double)pPos.m_123343_() + pRand.m_188500_(), 0, 0.1, 0);
            pLevel.m_7785_((double)pPos.m_123341_() + 0.5D, (double)pPos.m_123342_() + 0.5D, (double)pPos.m_123343_() + 0.5D, HITCSounds.BLOCK_COSMIC_FIRE_EMBER.get(), SoundSource.BLOCKS, 0.3F + pRand.m_188501_() * 0.3F, pRand.m_188501_() * 1.1F + 0.2F, false);
        }

        BlockState blockstate = pLevel.m_8055_(blockpos);
        ParticleOptions particleoptions = HITCParticleTypes.COSMIC_FLAME.get();
        if (!m_7599_(blockstate) && !blockstate.m_60783_(pLevel, blockpos, Direction.UP)) {
            if (m_7599_(pLevel.m_8055_(pPos.m_122024_()))) {
                for(int j = 0; j < 2; ++j) {
                    double d3 = (double)pPos.m_123341_() + pRand.m_188500_() * (double)0.1F;
                    double d8 = (double)pPos.m_123342_() + pRand.m_188500_();
                    double d13 = (double)pPos.m_123343_() + pRand.m_188500_();
                    pLevel.m_7106_(particleoptions, d3, d8, d13, 0.0D, 0.0D, 0.0D);
                }
            }

            if (m_7599_(pLevel.m_8055_(pPos.m_122029_()))) {
                for(int k = 0; k < 2; ++k) {
                    double d4 = (double)(pPos.m_123341_() + 1) - pRand.m_188500_() * (double)0.1F;
                    double d9 = (double)pPos.m_123342_() + pRand.m_188500_();
                    double d14 = (double)pPos.m_123343_() + pRand.m_188500_();
                    pLevel.m_7106_(particleoptions, d4, d9, d14, 0.0D, 0.0D, 0.0D);
                }
            }

            if (m_7599_(pLevel.m_8055_(pPos.m_122012_()))) {
                for(int l = 0; l < 2; ++l) {
                    double d5 = (double)pPos.m_123341_() + pRand.m_188500_();
                    double d10 = (double)pPos.m_123342_() + pRand.m_188500_();
                    double d15 = (double)pPos.m_123343_() + pRand.m_188500_() * (double)0.1F;
                    pLevel.m_7106_(particleoptions, d5, d10, d15, 0.0D, 0.0D, 0.0D);
                }
            }

            if (m_7599_(pLevel.m_8055_(pPos.m_122019_()))) {
                for(int i1 = 0; i1 < 2; ++i1) {
                    double d6 = (double)pPos.m_123341_() + pRand.m_188500_();
                    double d11 = (double)pPos.m_123342_() + pRand.m_188500_();
                    double d16 = (double)(pPos.m_123343_() + 1) - pRand.m_188500_() * (double)0.1F;
                    pLevel.m_7106_(particleoptions, d6, d11, d16, 0.0D, 0.0D, 0.0D);
                }
            }

            if (m_7599_(pLevel.m_8055_(pPos.m_7494_()))) {
                for(int j1 = 0; j1 < 2; ++j1) {
                    double d7 = (double)pPos.m_123341_() + pRand.m_188500_();
                    double d12 = (double)(pPos.m_123342_() + 1) - pRand.m_188500_() * (double)0.1F;
                    double d17 = (double)pPos.m_123343_() + pRand.m_188500_();
                    pLevel.m_7106_(particleoptions, d7, d12, d17, 0.0D, 0.0D, 0.0D);
                }
            }
        } else {
            // Three flame particles at random x and z inside the block and heights from 0.5 to 1.0
            // above its base, with no velocity.
            for(int i = 0; i < 3; ++i) {
                double d0 = (double)pPos.m_123341_() + pRand.m_188500_();
                double d1 = (double)pPos.m_123342_() + pRand.m_188500_() * 0.5D + 0.5D;
                double d2 = (double)pPos.m_123343_() + pRand.m_188500_();
                pLevel.m_7106_(particleoptions, d0, d1, d2, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        // The sound is played only on the client, at volume 0.5, through the ClientLevel cast.
        if (pLevel.f_46443_) {
            ((ClientLevel)pLevel).m_104677_(pPos, HITCSounds.BLOCK_COSMIC_FIRE_EXTINGUISH.get(), SoundSource.BLOCKS, 0.5F, R.t(pLevel.f_46441_, 2.6F, 0.8F), false);
        }

        // m_142387_ runs on both sides. The piglin reaction follows only when the state is in
        // BlockTags.f_13088_, and the game event carries the player and state as context.
        m_142387_(pLevel, pPlayer, pPos, pState);
        if (pState.m_204336_(BlockTags.f_13088_)) {
            PiglinAi.m_34873_(pPlayer, false);
        }

        pLevel.m_220407_(GameEvent.f_157794_, pPos, GameEvent.Context.m_223719_(pPlayer, pState));
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        super.m_6807_(pState, pLevel, pPos, pOldState, pIsMoving);
        // The superclass placement handling runs first, then the fire starts its own tick cycle.
        pLevel.m_186460_(pPos, this, getFireTickDelay(pLevel.f_46441_));
    }

    private static int getFireTickDelay(RandomSource pRand) {
        // Yields 30 plus a draw below 10, so a delay of 30 to 39 ticks.
        return 30 + pRand.m_188503_(10);
    }
}
