package ca.midenex.headintheclouds.client.sound;

import ca.midenex.headintheclouds.world.level.attack.AbstractBeamAttack;
import ca.midenex.util.R;

import javax.annotation.Nonnull;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/**
 * {@link #beam} should not be null for optimal functioning.<br>
 * If the {@link AbstractBeamAttack#getTarget target} becomes null<br>
 * and {@link #beam} is not null, the sound stops following the beam.
 */
public class BeamAttackSoundInstance extends PositionalSoundInstance
{
	protected final AbstractBeamAttack beam;

	public BeamAttackSoundInstance(SoundEvent soundEvent, SoundSource soundSource, RandomSource random, @Nonnull AbstractBeamAttack beam)
	{
		super(soundEvent, soundSource, random, 0);
		// A beam sound plays once and never loops.
		this.f_119578_ = false;

		this.beam = beam;
		// Starts at the beam end so the first frame is not played at the origin.
		this.setPos(this.getPos());
		this.f_119574_ = R.t(random, 1f, 0.1f);
	}

	public BeamAttackSoundInstance withVolume(float volume)
	{
		this.f_119573_ = volume;
		return this;
	}

	@Override
	public void m_7788_()
	{
		// A null or stopped beam ends the sound at once, before any other check.
		if (beam == null || beam.isStopped())
		{
			m_119609_();
			return;
		}
		if (m_7801_()) return;
		// With no target the sound stays at its last position and no longer follows the beam.
		if (beam.getTarget() == null) return;

		this.setPos(this.getPos());
	}

	@Override
	public Vec3 getPos()
	{
		return beam.getEnd();
	}
}
