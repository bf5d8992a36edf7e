/*
 * Base class for client sounds that follow a moving point. Subclasses supply getPos, and each
 * update copies that position into the sound's coordinates and advances a counter. When the
 * counter has passed length, the sound is stopped. Updates then return before moving it, so it is
 * placed length + 1 times at most.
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
public abstract class PositionalSoundInstance extends AbstractTickableSoundInstance {
    public int length;
    protected int time;

    public PositionalSoundInstance(SoundEvent event, SoundSource source, RandomSource random, int length)
    {
        super(event, source, random);
        this.length = length;
    }

    @Override
    public void m_7788_()
    {
        if (time > length) {
            time = 0;
            m_119609_();
        }
        if (m_7801_()) return;
        setPos(getPos());
        time++;
    }

    public abstract Vec3 getPos();

    protected void setPos(Vec3 pos)
    {
        this.f_119575_ = (float) pos.f_82479_;
        this.f_119576_ = (float) pos.f_82480_;
        this.f_119577_ = (float) pos.f_82481_;
    }
}
