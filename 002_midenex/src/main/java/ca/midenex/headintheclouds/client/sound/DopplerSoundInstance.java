/*
 * Recomputes the pitch on each live tick from how fast the offset between objectPos and getPos
 * changes along the line joining them, and writes the result to f_119574_. The superclass update
 * runs first. initialPitch is kept so the pitch can return to it whenever nothing moves.
 */
package ca.midenex.headintheclouds.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/**
 * Shifts the pitch around {@link #initialPitch} based on how fast the sound moves
 * towards or away from the camera.
 */
public abstract class DopplerSoundInstance extends PositionalSoundInstance
{
	protected static final Minecraft minecraft = Minecraft.m_91087_();
	protected final float initialPitch;
	protected Vec3 delta;
	protected float dopplerScale;

	protected DopplerSoundInstance(SoundEvent soundEvent, SoundSource soundSource, RandomSource random, int length, float initialPitch, float dopplerScale)
	{
		super(soundEvent, soundSource, random, length);
		this.f_119574_ = initialPitch;
		this.initialPitch = initialPitch;
		this.delta = Vec3.f_82478_;
		this.dopplerScale = dopplerScale;
	}

	public DopplerSoundInstance dopplerScale(float factor)
	{
		this.dopplerScale = factor;
		return this;
	}

	@Override
	public void m_7788_()
	{
		if (m_7801_())
		{
			super.m_7788_();
			return;
		}

		Vec3 oldDelta = delta;
		super.m_7788_();
		Vec3 objectPos = minecraft.f_91063_.m_109153_().m_90583_();

		// direction * unit
		delta = objectPos.m_82546_(getPos());

		Vec3 direction = delta.m_82546_(oldDelta); // m/t
		float unit = (float) direction.m_82553_(); // m/t

		// When there is no movement since the last tick, the pitch resets to initialPitch instead
		// of dividing by zero.
		if (unit == 0)
		{
			this.f_119574_ = initialPitch;
			return;
		}

		// Example: initialPitch 1, dopplerScale 0.1, and an offset going from (10,0,0) to (8,0,0)
		// give direction (-1,0,0) and unit 2. The dot product with the unit offset is -1, so the
		// pitch is 1 + (-1)(2)(-0.1) = 1.2, clamped to the range 0.5 to 2.0.
		direction = direction.m_82490_(1 / unit);
		// m/t * dir/delta * 1/speed * scale
		this.f_119574_ = Mth.m_14036_(initialPitch + (float) direction.m_82526_(delta.m_82541_()) * unit * (-dopplerScale), 0.5f, 2.0f);
	}

	@Override
	public String toString()
	{
		return "Doppler (" + this.f_119570_.toString() + ")";
	}
}
