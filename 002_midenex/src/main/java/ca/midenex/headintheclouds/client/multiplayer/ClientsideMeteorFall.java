/*
 * Turns a meteor fall's tick count into fall progress from 0 to 1, a position between start and
 * landing, and the sounds and particles of its descent. Each tick recomputes progress from
 * ticksActive and keeps the previous progress and position for interpolation. It then moves a
 * one-way status from FAR through CLOSE and FALLING to LANDED. Entering CLOSE plays a sound and a
 * ring of trail particles, entering FALLING starts a tracking fall sound, and landing plays two
 * sounds and a ring of explosion particles. flareTicks, counted during CLOSE and FALLING, feeds
 * the renderer's sky flash, and updateShape lets incoming data overwrite ticksActive.
 */
package ca.midenex.headintheclouds.client.multiplayer;

import ca.midenex.headintheclouds.client.sound.MeteorFallSoundInstance;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.R;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class ClientsideMeteorFall extends MeteorFall
{
    private Vec3 currentPos, previousPos;
    private AABB bb;
    /**
     * A value of -1 marks progress as not yet computed, and getFallProgress then derives it
     * directly from ticksActive.
     */
    private float fallProgress = -1;
    @OnlyIn(Dist.CLIENT)
    private float fallProgressOld;
    @OnlyIn(Dist.CLIENT)
    private ClientStatus clientsideStatus;
    private int flareTicks;

    public ClientsideMeteorFall(BlockPos landingPos, Vec3 startPos, int id, int meteorLevel, int fallDuration, int ticksActive) {
        super(landingPos, startPos, id, meteorLevel, fallDuration, ticksActive);

        fallProgress = fallProgressOld = calculateFallProgress();
        currentPos = previousPos = calculateCurrentPos(fallProgress);
        // A meteor joined mid-fall starts in the stage its progress has reached. A finished fall
        // is LANDED and progress at or below 0.725 is FAR, so the FAR-to-CLOSE cue is not replayed
        // for a meteor already past it.
        clientsideStatus = fallProgress == 1f ? ClientStatus.LANDED : (fallProgress <= 0.725f ? ClientStatus.FAR : (fallProgress <= this.fallDuration-110f ? ClientStatus.CLOSE : ClientStatus.FALLING));
        makeBoundingBox();
    }

    @Override
    public void tick(Level baseLevel) {
        super.tick(baseLevel);
        // A landed meteor keeps its last progress and position and does no further client work,
        // though the base tick still runs.
        if (clientsideStatus == ClientStatus.LANDED) return;

        ClientLevel level = (ClientLevel) baseLevel;
        fallProgressOld = fallProgress;
        fallProgress = calculateFallProgress();
        previousPos = currentPos;
        currentPos = calculateCurrentPos(fallProgress);

        // Every other tick spawns meteorLevel+1 trail particles at the previous position, with
        // velocity scaled by (meteorLevel+1)/6. For example, level 2 gives 3 particles and a
        // factor of 0.5.
        if (ticksActive % 2 == 0) {
            float velocity = (meteorLevel+1) / 6f;
            for (int i = 0; i < meteorLevel+1; i++) {
                level.m_6485_(HITCParticleTypes.METEOR_TRAIL.get(), true,
                        previousPos.f_82479_, previousPos.f_82480_, previousPos.f_82481_,
                        R.t(random,0,0.2) * velocity, R.t(random,0,0.2) * velocity, R.t(random,0,0.2) * velocity);
            }
        }

        switch (clientsideStatus) {
            case FAR -> {
                // The FAR check uses the same 0.725 threshold as the constructor, so the two stay
                // consistent.
                if (fallProgress > 0.725f) {
                    clientsideStatus = ClientStatus.CLOSE;
                    level.m_7785_(currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_, getCloseSound(), SoundSource.WEATHER, 10000.0f, 0.95f + random.m_188501_() * 0.1f - (meteorLevel % 2) * 0.04f, false);
                    float speed = meteorLevel*0.25f;

                    // There are 48 particles at angles i/24·π, which is 7.5° apart around a full
                    // horizontal circle. The outward speed is meteorLevel·0.25, so at level 0 the
                    // ring does not spread.
                    for (int i = 0; i < 48; i++) {
                        float angle = (float) ((i/24.0) * Math.PI);
                        level.m_6485_(HITCParticleTypes.METEOR_TRAIL.get(), true,
                                currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_,
                                Math.sin(angle)*speed*R.t(random,1,0.1), 0, Math.cos(angle)*speed*R.t(random,1,0.1));
                    }
                }
            }
            case CLOSE -> {
                flareTicks++;
                // Switches 110 ticks before the landing tick. With fallDuration 400 this happens
                // at tick 290, and the fall sound then follows this meteor.
                if (ticksActive >= fallDuration - 110f) {
                    clientsideStatus = ClientStatus.FALLING;
                    fallSound(level);
                }
            }
            case FALLING -> {
                flareTicks++;
                if (fallProgress >= 1f) {
                    // Old progress is forced to 1 so interpolation cannot show a point short of
                    // the ground. The return skips the bounding-box update.
                    fallProgressOld = 1f;
                    clientsideStatus = ClientStatus.LANDED;
                    land(level);
                    return;
                }
            }
            default -> {
            }
        }

        bb = makeBoundingBox();
    }

    @Override
    protected void land(Level level) {
        fallProgress = 1f;
        level.m_7785_(landPos.m_123341_(), landPos.m_123342_(), landPos.m_123343_(), SoundEvents.f_11913_, SoundSource.WEATHER, 5.0F, 0.6F - meteorLevel * 0.07f + random.m_188501_() * 0.2f, false);
        level.m_7785_(landPos.m_123341_(), landPos.m_123342_(), landPos.m_123343_(), getLandSound(), SoundSource.WEATHER, 10000.0f, 0.95F - (meteorLevel % 2) * 0.1f + random.m_188501_() * 0.1f, false);
        // The explosion ring radius grows with level, for example 2·1.15+2 = 4.3 blocks at level
        // 2. There are 24 particles placed 15° apart at landing height.
        float radius = meteorLevel * 1.15F + 2F;
        for (int i = 0; i < 24; i++) {
            float angle = (float) ((i/12.0) * Math.PI);
            Vec3 pos = new Vec3(landPos.m_123341_() + Math.sin(angle)*radius, landPos.m_123342_(), landPos.m_123343_() + Math.cos(angle)*radius);
            level.m_7106_(HITCParticleTypes.COSMIC_EXPLOSION.get(),
                    pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
        }
    }

    /**
     * The box reaches 10 blocks from currentPos on every axis, giving a 20-block cube.
     */
    private AABB makeBoundingBox() {
        float horizontal = 10f;
        float vertical = 10f;
        return new AABB(currentPos.f_82479_-horizontal, currentPos.f_82480_-vertical, currentPos.f_82481_-horizontal, currentPos.f_82479_ + horizontal, currentPos.f_82480_+vertical, currentPos.f_82481_+horizontal);
    }

    public Vec3 calculateCurrentPos(float time) {
        // horizontal movement is linear, the vertical drop eases in so the meteor steepens near the end
        return new Vec3(Mth.m_14139_(time, startPos.f_82479_, landPos.m_123341_()), Mth.m_14139_(Math.pow(time, 2.5), startPos.f_82480_, landPos.m_123342_()), Mth.m_14139_(time, startPos.f_82481_, landPos.m_123343_()));
    }

    @NotNull
    protected SoundEvent getCloseSound() {
        return (meteorLevel >= 2 ? HITCSounds.WEATHER_METEOR_CRACKLE : HITCSounds.WEATHER_METEOR_CLOSE).get();
    }

    @NotNull
    protected SoundEvent getFallSound() {
        return (meteorLevel >= 2 ? HITCSounds.WEATHER_METEOR_HOWL : HITCSounds.WEATHER_METEOR_FALL).get();
    }

    @NotNull
    protected SoundEvent getLandSound() {
        return (meteorLevel >= 2 ? HITCSounds.WEATHER_METEOR_CRASH : HITCSounds.WEATHER_METEOR_LAND).get();
    }

    @OnlyIn(Dist.CLIENT)
    public void updateShape(ClientLevel level, int ticksActive) {
        // Only ticksActive changes here. Progress, position and status catch up on the next tick,
        // and the level argument is not used.
        this.ticksActive = ticksActive;
    }

    @OnlyIn(Dist.CLIENT)
    public void fallSound(ClientLevel level) {
        Minecraft.m_91087_().m_91106_().m_120372_(new MeteorFallSoundInstance(getFallSound(), SoundSource.WEATHER, level.f_46441_, 200, this));
    }

    @OnlyIn(Dist.CLIENT)
    public double getX() {
        return currentPos.f_82479_;
    }

    @OnlyIn(Dist.CLIENT)
    public double getY() {
        return currentPos.f_82480_;
    }

    @OnlyIn(Dist.CLIENT)
    public double getZ() {
        return currentPos.f_82481_;
    }

    @OnlyIn(Dist.CLIENT)
    public float getFallProgress() {
        return fallProgress == -1f ? calculateFallProgress() : fallProgress;
    }

    public float getFlareProgress(float subTick) {
        // Adds the partial tick for smooth rendering between ticks, less one, so with flareTicks 5
        // and subTick 0.5 the result is 4.5.
        return (float) flareTicks + subTick - 1f;
    }

    public float calculateFallProgress() {
        // Clamped so ticks past the duration stay at 1. For example, 150 of 300 ticks gives 0.5.
        return Math.min((float) ticksActive / fallDuration, 1f);
    }

    @OnlyIn(Dist.CLIENT)
    public float getFallProgressOld() {
        return fallProgressOld;
    }

    @OnlyIn(Dist.CLIENT)
    public Vec3 getPreviousPos() {
        return previousPos;
    }

    @OnlyIn(Dist.CLIENT)
    public final AABB getBoundingBox() {
        return bb;
    }

    public enum ClientStatus {
        FAR,
        CLOSE,
        FALLING,
        LANDED
    }
}
