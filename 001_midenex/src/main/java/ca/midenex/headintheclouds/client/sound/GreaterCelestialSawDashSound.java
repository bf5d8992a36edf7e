/*
 * Plays the buzzsaw sound, without looping, at a Greater Celestizen's current position for at most
 * LENGTH updates. The parent's update moves the sound to getPos and counts time. This override
 * first checks m_213877_ on the entity; if it is true, it resets the counter and stops the sound.
 * It then defers to the parent, which returns early once the sound is stopped.
 */
package ca.midenex.headintheclouds.client.sound;

import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.util.R;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.phys.Vec3;

public class GreaterCelestialSawDashSound extends PositionalSoundInstance {
    public static final int LENGTH = 80;

    private final GreaterCelestizen celestial;

    public GreaterCelestialSawDashSound(GreaterCelestizen celestial)
    {
        super((SoundEvent) HITCSounds.ENTITY_GREATER_CELESTIZEN_BUZZSAW.get(), celestial.m_5720_(), SoundInstance.m_235150_(), LENGTH);
        this.celestial = celestial;
        this.f_119578_ = false;
        this.f_119573_ = 1.7F;
        this.f_119579_ = 0;
        this.f_119574_ = R.t(f_235066_, 1.0F, 0.06F);
    }

    @Override
    public Vec3 getPos()
    {
        return new Vec3(celestial.m_20185_(), celestial.m_20186_(), celestial.m_20189_());
    }

    @Override
    public void m_7788_()
    {
        if (celestial.m_213877_()) {
            time = 0;
            m_119609_();
        }
        super.m_7788_();
    }

    @Override
    public boolean m_7784_()
    {
        return true;
    }
}
