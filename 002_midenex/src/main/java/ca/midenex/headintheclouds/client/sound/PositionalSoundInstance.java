/*
 * Base for tickable sounds that follow a moving point. On each live tick it copies getPos into the
 * sound's coordinates and counts time, and once time passes length it ends the sound through
 * m_119609_.
 */
package ca.midenex.headintheclouds.client.sound;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class PositionalSoundInstance extends AbstractTickableSoundInstance
{
	public int length;
	protected int time;

	public PositionalSoundInstance(SoundEvent soundEvent, SoundSource soundSource, RandomSource random, int length)
	{
		super(soundEvent, soundSource, random);
		this.length = length;
	}

	@Override
	public void m_7788_()
	{
		// Example: with length 80, position updates happen at time 0 through 80. On the next tick
		// 81 > 80, so time resets and m_119609_ is called.
		if (time > length)
		{
			time = 0;
			m_119609_();
		}
		if (m_7801_()) return;

		this.setPos(getPos());
		time++;
	}

	public abstract Vec3 getPos();

	protected void setPos(Vec3 pos)
	{
		this.f_119575_ = (float) pos.f_82479_;
		this.f_119576_ = (float) pos.f_82480_;
		this.f_119577_ = (float) pos.f_82481_;
	}

	@Override
	public boolean m_7767_()
	{
		return !m_7801_();
	}
}
