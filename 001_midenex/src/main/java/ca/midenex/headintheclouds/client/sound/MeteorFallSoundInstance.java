/*
 * Plays a non-looping sound that follows a falling meteor. On each update it reads the meteor's
 * fall progress and places the sound at the point calculateCurrentPos returns for that progress.
 */
package ca.midenex.headintheclouds.client.sound;

import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.R;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class MeteorFallSoundInstance extends PositionalSoundInstance {
    private MeteorFall meteor;

    public MeteorFallSoundInstance(SoundEvent event, SoundSource source, RandomSource random, int length, MeteorFall meteor)
    {
        super(event, source, random, length);
        this.meteor = meteor;
        this.f_119578_ = false;
        this.f_119573_ = 100.0F;
        // Pitch is lowered by 0.05 times Mth.m_144944_ of the level's parity, which is 0 or 1 for
        // non-negative levels, so only odd levels are shifted.
        this.f_119574_ = R.t(random, 1.0F, 0.1F) - 0.05F * Mth.m_144944_(meteor.getMeteorLevel() % 2);
    }

    @Override
    public Vec3 getPos()
    {
        float t = meteor.getFallProgress();
        return meteor.calculateCurrentPos(t);
    }
}
