/*
 * Plays a Doppler-shifted sound with scale 0.1 whose position comes from a supplier on each tick,
 * and ends it through m_119609_ once shouldContinue reports false. The inherited length check can
 * also end it, so whichever condition is reached first wins.
 */
package ca.midenex.headintheclouds.client.sound;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class ChargeAttackSoundInstance extends DopplerSoundInstance
{
	protected final BooleanSupplier shouldContinue;
	protected final Supplier<Vec3> posGetter;

	/**
	 * Uses pitch 1 and no looping.
	 */
	public ChargeAttackSoundInstance(SoundEvent soundEvent, SoundSource soundSource, RandomSource random, int length, BooleanSupplier shouldContinue, Supplier<Vec3> pos)
	{
		this(soundEvent, soundSource, random, 1f, false, length, shouldContinue, pos);
	}

	public ChargeAttackSoundInstance(SoundEvent soundEvent, SoundSource soundSource, RandomSource random, float pitch, boolean loop, int length, BooleanSupplier shouldContinue, Supplier<Vec3> pos)
	{
		super(soundEvent, soundSource, random, length, pitch, 0.1F);
		this.f_119578_ = loop;
		this.shouldContinue = shouldContinue;
		this.posGetter = pos;
		this.f_119574_ = pitch;
	}

	public ChargeAttackSoundInstance withVolume(float volume)
	{
		this.f_119573_ = volume;
		return this;
	}

	@Override
	public void m_7788_()
	{
		if (!m_7801_())
		{
			// f_119579_ is forced back to 0 on every live tick, which overrides any other value
			// set for it.
			if (f_119579_ != 0) f_119579_ = 0;
			// This check runs before the superclass update, so the stop is requested in the same
			// tick the supplier turns false.
			if (!shouldContinue.getAsBoolean()) m_119609_();
		}
		super.m_7788_();
	}

	@Override
	public Vec3 getPos()
	{
		return posGetter.get();
	}
}
