/*
 * A block with two separate behaviours. When m_5707_ runs on the side where level.f_46443_ is
 * false, it asks AbstractCelestizen to anger nearby guards. m_214162_ occasionally plays ambient
 * or crackle sounds and, for the crackle case, spawns cosmic flame particles. It reads client
 * options through Minecraft.m_91087_().
 */
package ca.midenex.headintheclouds.world.block.stone;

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
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		super.m_5707_(level, pos, state, player);

		// Returning here when f_46443_ is set means angerNearbyGuards runs only on the other side
		// of that flag. super still runs on both sides.
		if (level.f_46443_) return;
		AbstractCelestizen.angerNearbyGuards(level, pos, state, player);
	}

	@Override
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		super.m_214162_(state, level, pos, random);
		// Only 1 call in 80 goes on to produce any sound.
		if (random.m_188503_(80) != 0) return;

		Vec3 soundPos = Vec3.m_82512_(pos)
							.m_82520_(R.t(random, 0D, 0.5), R.t(random, 0D, 0.5), R.t(random, 0D, 0.5));

		// Of those 80-to-1 calls, 1 in 40 crackles, so a crackle happens about once in 3200 calls.
		// The other 39 in 40 play the ambient sound.
		if (random.m_188503_(40) == 0) {
			//particles
			Minecraft minecraft = Minecraft.m_91087_();
			// With the MINIMAL particle setting the eight flames are skipped, but the crackle
			// sound below still plays.
			if (minecraft.f_91066_.m_231929_().m_231551_() != ParticleStatus.MINIMAL) {
				for (int p = 0; p < 8; p++) {
					level.m_7106_(HITCParticleTypes.COSMIC_FLAME.get(), pos.m_123341_() + R.t(random, 0.5, 0.7), pos.m_123342_() + R.t(random, 0.5, 0.7), pos.m_123343_() + R.t(random, 0.5, 0.7), 0, 0, 0);
				}
			}

			level.m_7785_(soundPos.f_82479_, soundPos.f_82480_, soundPos.f_82481_, HITCSounds.BLOCK_METEORITE_CRACKLE.get(),
						  SoundSource.BLOCKS, R.t(random, 0.07f, 0.02f), R.t(random, 1f, 0.2f), false
			);

		} else {
			level.m_7785_(soundPos.f_82479_, soundPos.f_82480_, soundPos.f_82481_, HITCSounds.BLOCK_METEORITE_AMBIENT.get(),
						  SoundSource.BLOCKS, R.t(random, 0.06f, 0.03f), R.t(random, 1f, 0.2f), false
			);
		}
	}
}
