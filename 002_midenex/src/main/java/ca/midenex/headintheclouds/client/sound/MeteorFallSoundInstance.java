/*
 * Plays a non-looping sound that follows a ClientsideMeteorFall, placing itself on each tick at
 * calculateCurrentPos for the meteor's current fall progress, with f_119573_ set to 100.
 */
package ca.midenex.headintheclouds.client.sound;

import ca.midenex.headintheclouds.client.multiplayer.ClientsideMeteorFall;
import ca.midenex.util.R;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class MeteorFallSoundInstance extends PositionalSoundInstance
{
	private ClientsideMeteorFall meteor;

	public MeteorFallSoundInstance(SoundEvent soundEvent, SoundSource soundSource, RandomSource random, int length, ClientsideMeteorFall meteor)
	{
		super(soundEvent, soundSource, random, length);
		this.meteor = meteor;
		this.f_119578_ = false;
		this.f_119573_ = 100f;

		// The parity of the meteor level feeds the pitch offset weighted by 0.05. In Java, a
		// negative odd level gives -1 here rather than 1.
		this.f_119574_ = R.t(random, 1f, 0.1f) - (0.05f * Mth.m_144944_(meteor.getMeteorLevel()%2));
	}

	@Override
	public Vec3 getPos()
	{
		float t = meteor.getFallProgress();
		return meteor.calculateCurrentPos(t);
	}
}
