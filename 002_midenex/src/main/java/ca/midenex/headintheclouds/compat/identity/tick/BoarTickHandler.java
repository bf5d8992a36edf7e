/*
 * Runs each tick for a player disguised as a Boar. The server copies m_21231_().m_19295_() into
 * the entity through m_7870_ and advances the dig countdown started by BlossieBoarAbility. Either
 * side restarts the countdown when the block below fails Boar.isValidBlock and may play a dig
 * sound; the client also adds block particles.
 */
package ca.midenex.headintheclouds.compat.identity.tick;

import ca.midenex.headintheclouds.world.entity.animal.Boar;

import draylar.identity.api.IdentityTickHandler;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class BoarTickHandler implements IdentityTickHandler<Boar> {
    @Override
    public void tick(Player playerEntity, Boar entity) {
        boolean client = playerEntity.m_9236_().f_46443_;
        RandomSource random = playerEntity.m_217043_();
        // time is read once, so whenever the ground is valid, the 41 written below is replaced by
        // time - 1 later in the same server tick.
        int time = entity.getDigTime();
        if (!client) {
            int anger = playerEntity.m_21231_().m_19295_();
            entity.m_7870_(anger);
            if (time > 0) {
                entity.setDigTime(41);
            }
        }
        if (time == 0) {
            return;
        }
        BlockState originalBelow = playerEntity.m_20075_();

        // Leaving valid ground restarts the countdown at 41 instead of pausing it.
        if (!Boar.isValidBlock(originalBelow)) {
            entity.setDigTime(41);
            return;
        }

        if (random.m_188503_(20) == 1) {
            playerEntity.m_5496_(
                    originalBelow.m_60734_().getSoundType(originalBelow, playerEntity.m_9236_(), playerEntity.m_20097_(), playerEntity).m_56778_(),
                    0.5F, 0.7F
            );
        }
        if (!client) {
            if (time > 0) {
                entity.setDigTime(time - 1);
                // Trace: after a use sets 41, consecutive valid ticks read 41, 40, ..., 1. The
                // tick that reads 1, the 41st, writes 0 and digs up truffles.
                if (time == 1) {
                    entity.digUpTruffles(playerEntity.m_9236_());
                }
            }
            return;
        }

        if (random.m_188501_() < 0.5F) {
            return;
        }

        //client only particles
        for (int particle_i = 0; particle_i < 8; particle_i++) {
            // Offset example: a draw of 0.75 with m_20205_ of 0.6 gives (1.5 - 1) * 0.6 * 0.5 =
            // 0.15.
            float x = ((random.m_188501_() * 2f) - 1f) * playerEntity.m_20205_() * 0.5F;
            float y = ((random.m_188501_() * 2f) - 1f) * playerEntity.m_20205_() * 0.5F;
            playerEntity.m_9236_().m_7106_(
                new BlockParticleOption(ParticleTypes.f_123794_, originalBelow),
                    playerEntity.m_20185_() + x,
                    playerEntity.m_20186_() + 0.2d,
                    playerEntity.m_20189_() + y,
                    0.1d, 0.2d, 0.1d
            );
        }
    }
}
