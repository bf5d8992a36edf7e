/*
 * Defines a block that returns a fixed value for a per-state integer and refuses piston movement.
 * It drops experience unless silk touch is used and spawns rising stardust above its top face on
 * random display ticks. When a player breaks it, the base destruction logic runs first. Then, only
 * when f_46443_ is false, it calls Celestizen.angerOwner with the same level, position, state and
 * player.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.world.entity.Celestizen;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class CelestialRespawnAnchorBlock extends Block {

    public CelestialRespawnAnchorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public int m_7753_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // Returns 15 for every state, getter and position.
        return 15;
    }

    public PushReaction m_5537_(BlockState pState) {
        // Pistons cannot move this block.
        return PushReaction.BLOCK;
    }

    @Override
    public int getExpDrop(BlockState pState, LevelReader world, RandomSource pRandom, BlockPos pPos, int pFortune, int pSilktouch) {
        // Any silk touch level above 0 gives no experience. Otherwise the total is 15 plus two
        // draws below 15, so between 15 and 43; for example, draws of 3 and 10 give 28.
        return pSilktouch > 0 ? 0 : 15 + pRandom.m_188503_(15) + pRandom.m_188503_(15);
    }

    /**
     * Called when a player destroys this Block
     */
    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        // The parent's destroy logic runs regardless of f_46443_, before the check below.
        super.m_5707_(pLevel, pPos, pState, pPlayer);

        if (pLevel.f_46443_) {
            return;
        }
        Celestizen.angerOwner(pLevel, pPos, pState, pPlayer);
    }

    @Override
    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        // The term 0.5 - r, with r in [0, 1), shifts the point up to half a block either way from
        // the centre; for example, r of 0.2 puts it 0.8 into the block.
        double dX = pPos.m_123341_() + 0.5 + (0.5 - pRandom.m_188500_());
        // Particles start on the block's top surface.
        double dY = pPos.m_123342_() + 1.0;
        double dZ = pPos.m_123343_() + 0.5 + (0.5 - pRandom.m_188500_());
        // Only vertical speed is set, a value below 0.04, so particles drift straight up.
        double speed = pRandom.m_188501_() * 0.04;

        pLevel.m_7106_(HITCParticleTypes.STARDUST_PARTICLE, dX, dY, dZ, 0.0, speed, 0.0);
    }
}
