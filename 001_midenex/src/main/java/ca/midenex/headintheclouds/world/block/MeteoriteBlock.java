/*
 * A block that, when a player hook runs outside level.f_46443_, angers nearby guards through
 * AbstractCelestizen. On display ticks it rarely plays an ambient sound. More rarely still it
 * plays a crackle with cosmic flame particles. Both sounds share one position jittered from the
 * block centre through R.t. The flames are skipped when the client's particle option is MINIMAL.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.AbstractCelestizen;
import ca.midenex.util.R;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ParticleStatus;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class MeteoriteBlock extends Block {
    public MeteoriteBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState blockState, Player player) {
        super.m_5707_(level, pos, blockState, player);
        // Guard anger is skipped when level.f_46443_ is true; the parent call above still runs in
        // both cases.
        if (level.f_46443_) {
            return;
        }

        AbstractCelestizen.angerNearbyGuards(level, pos, blockState, player);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.m_214162_(state, level, pos, random);

        // Only a draw of 0 out of 0..79 continues, about 1 call in 80.
        if (random.m_188503_(80) != 0) {
            return;
        }

        // One position shared by both sound branches below.
        var ambientSoundPos = Vec3.m_82512_(pos).m_82520_(
                R.t(random, 0.0, 0.5),
                R.t(random, 0.0, 0.5),
                R.t(random, 0.0, 0.5)
        );
        // Of those, 1 in 40 takes the crackle path, about 1 in 3200 calls overall; the other 39 in
        // 3200 play the ambient sound.
        if (random.m_188503_(40) == 0) {
            var minecraft = Minecraft.m_91087_();
            // Reads the client's particle option; at MINIMAL the eight flames are skipped but the
            // crackle still plays.
            if (minecraft.f_91066_.m_231929_().m_231551_() != ParticleStatus.MINIMAL) {
                for (var i = 0; i < 8; i++) {
                    // Flames spawn with zero velocity, offset from the block's integer coordinates
                    // through R.t.
                    level.m_7106_(
                            HITCParticleTypes.COSMIC_FLAME.get(),
                            pos.m_123341_() + R.t(random, 0.5d, 0.7d),
                            pos.m_123342_() + R.t(random, 0.5d, 0.7d),
                            pos.m_123343_() + R.t(random, 0.5d, 0.7d),
                            0, 0, 0
                    );
                }
            }
            level.m_7785_(
                    ambientSoundPos.f_82479_, ambientSoundPos.f_82480_, ambientSoundPos.f_82481_,
                    HITCSounds.BLOCK_METEORITE_CRACKLE.get(),
                    SoundSource.BLOCKS,
                    R.t(random, 0.07f, 0.02f),
                    R.t(random, 1f, 0.2f),
                    false
            );
        } else {
            level.m_7785_(
                    ambientSoundPos.f_82479_, ambientSoundPos.f_82480_, ambientSoundPos.f_82481_,
                    HITCSounds.BLOCK_METEORITE_AMBIENT.get(),
                    SoundSource.BLOCKS,
                    R.t(random, 0.06f, 0.03f),
                    R.t(random, 1f, 0.2f),
                    false
            );
        }
    }
}
