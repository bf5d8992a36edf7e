/*
 * Wraps another sound instance and, on each update, shifts the wrapped sound's pitch by how fast
 * the distance between that sound and the camera is changing. The of() factory records the wrapped
 * sound's starting pitch and position. m_7788_ first ticks a tickable wrapped sound, then compares
 * the new sound-to-camera vector with the previous one, and writes the shifted pitch straight into
 * the wrapped instance. Every other query is forwarded to the wrapped sound, so the engine sees
 * the wrapped sound's volume, position and stream through this wrapper.
 */
package ca.midenex.headintheclouds.client.sound;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class DopplerSoundInstance extends AbstractTickableSoundInstance {
    protected static final Minecraft minecraft = Minecraft.m_91087_();

    /**
     * The wrapped sound. Its pitch field is overwritten on every update that detects relative
     * motion.
     */
    protected final AbstractSoundInstance f_119570_;
    protected final float initialPitch;

    protected Vec3 delta; // Direction vector pointing from sound to camera

    protected float dopplerScale;

    public static DopplerSoundInstance of(AbstractSoundInstance sound, float dopplerScale)
    {
        return new DopplerSoundInstance(sound, dopplerScale);
    }

    protected DopplerSoundInstance(AbstractSoundInstance sound, float dopplerScale)
    {
        // The parent gets the event registered under the wrapped sound's location, along with the
        // wrapped sound's source and random.
        super((SoundEvent) Registry.f_122821_.m_7745_(sound.m_7904_()), sound.m_8070_(), sound.f_235066_);
        this.f_119570_ = sound;
        // The base pitch is captured once, so each shift is computed from it rather than from an
        // already shifted value.
        this.initialPitch = this.f_119570_.f_119574_;
        this.delta = new Vec3(sound.m_7772_(), sound.m_7780_(), sound.m_7778_());
        this.dopplerScale = dopplerScale;
    }

    @Override
    public void m_7788_()
    {
        // If the sound is tickable, we need to tick it
        if (f_119570_ instanceof AbstractTickableSoundInstance tickable) {
            // Ticked first so its position is current before delta is recomputed. When it stops
            // itself, this wrapper stops too.
            tickable.m_7788_();
            if (tickable.m_7801_()) {
                m_119609_();
                return;
            }
        }

        // Kept so that the change since the last update can be measured.
        Vec3 previous = delta;

        // Update variables
        Vec3 camera = minecraft.f_91063_.m_109153_().m_90583_();
        delta = camera.m_82546_(new Vec3(f_119570_.m_7772_(), f_119570_.m_7780_(), f_119570_.m_7778_()));

        // Calculate relative velocity
        Vec3 velocity = delta.m_82546_(previous);
        float len = (float) velocity.m_82553_(); // Relative speed
        // With no relative motion the pitch goes back to its base, and the division below is never
        // reached with a zero length.
        if (len == 0) {
            f_119570_.f_119574_ = initialPitch;
            return;
        }
        // Dotting this unit vector with the unit delta and multiplying by len gives how much the
        // distance changed along the line of sight. That amount is negated and scaled, then
        // clamped to 0.5–2. For example, with base 1.0 and scale 0.5, a source closing by 0.4
        // gives a dot of -1, so 1.0 + (-1)(0.4)(-0.5) = 1.2; a receding source gives 0.8.
        Vec3 normalized = velocity.m_82490_(1F / len); // Relative velocity normalized to unit length

        // Do effect
        f_119570_.f_119574_ = Mth.m_14036_(initialPitch + (float) normalized.m_82526_(delta.m_82541_()) * len * -dopplerScale, 0.5F, 2F);
    }


    // Below simply delegates to the wrapped sound

    @Override
    public boolean m_7784_() {
        return f_119570_.m_7784_();
    }

    @Override
    public boolean m_7767_() {
        return f_119570_.m_7767_();
    }

    @Override
    public CompletableFuture<AudioStream> getStream(SoundBufferLibrary soundBufferLibrary, Sound sound, boolean bl) {
        return this.f_119570_.getStream(soundBufferLibrary, sound, bl);
    }

    @Override
    public ResourceLocation m_7904_() {
        return f_119570_.m_7904_();
    }

    @Override
    public WeighedSoundEvents m_6775_(SoundManager soundManager) {
        return f_119570_.m_6775_(soundManager);
    }

    @Override
    public Sound m_5891_() {
        return f_119570_.m_5891_();
    }

    @Override
    public SoundSource m_8070_() {
        return f_119570_.m_8070_();
    }

    @Override
    public boolean m_7775_() {
        return f_119570_.m_7775_();
    }

    @Override
    public int m_7766_() {
        return f_119570_.m_7766_();
    }

    @Override
    public float m_7769_() {
        return f_119570_.m_7769_();
    }

    @Override
    public float m_7783_() {
        return f_119570_.m_7783_();
    }

    @Override
    public double m_7772_() {
        return f_119570_.m_7772_();
    }

    @Override
    public double m_7780_() {
        return f_119570_.m_7780_();
    }

    @Override
    public double m_7778_() {
        return f_119570_.m_7778_();
    }

    @Override
    public SoundInstance.Attenuation m_7438_() {
        return f_119570_.m_7438_();
    }

    @Override
    public boolean m_7796_() {
        return f_119570_.m_7796_();
    }

    @Override
    public String toString() { return "Doppler (" + f_119570_.toString() + ")"; }
}
