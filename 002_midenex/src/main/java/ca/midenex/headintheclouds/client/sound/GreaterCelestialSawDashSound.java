/*
 * Plays the buzzsaw sound at the given GreaterCelestizen's position, offset by 1.5 on its second
 * coordinate, with a Doppler scale of 0.14. It is cut off after LENGTH (80) ticks by the inherited
 * length check, or earlier once the entity reports m_213877_ or m_21224_.
 */
package ca.midenex.headintheclouds.client.sound;

import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.util.R;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.phys.Vec3;

public class GreaterCelestialSawDashSound extends DopplerSoundInstance
{
	public static final int LENGTH = 80;
	private final GreaterCelestizen celestial;

	public GreaterCelestialSawDashSound(GreaterCelestizen celestial)
	{
		super(HITCSounds.ENTITY_GREATER_CELESTIZEN_BUZZSAW.get(), celestial.m_5720_(), celestial.m_217043_(), LENGTH,
				R.t(celestial.m_217043_(), 1f, 0.06f), 0.14f);
		this.celestial = celestial;
		this.f_119578_ = false;
		this.f_119573_ = 1.7F;
		this.f_119579_ = 0;
	}

	@Override
	public Vec3 getPos()
	{
		return new Vec3(celestial.m_20185_(), celestial.m_20186_() + 1.5, celestial.m_20189_());
	}

	@Override
	public void m_7788_()
	{
		if (celestial.m_213877_() || celestial.m_21224_())
		{
			// Zeroing time first keeps the inherited length check from also firing during the same
			// superclass update.
			time = 0;
			m_119609_();
		}
		super.m_7788_();
	}

	public boolean m_7784_()
	{
		return true;
	}
}
