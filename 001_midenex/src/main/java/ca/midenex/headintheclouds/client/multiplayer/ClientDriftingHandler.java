/*
 * Holds the client-side copy of the drifting weather state and turns it into star particles and an
 * occasional ambient sound around the camera. One handler at a time is registered in the static
 * instance: the constructor sets it, and create carries state over from the PreLoaded stand-by.
 * onUnload puts the shared stand-by back, so values set between levels reach the next level's
 * handler. tick reads the level's drifting capability, which must be a ClientDriftingHandler,
 * rather than necessarily this object.
 */
package ca.midenex.headintheclouds.client.multiplayer;

import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.util.R;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ParticleStatus;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class ClientDriftingHandler implements IDrifting {

    private static Minecraft minecraft = Minecraft.m_91087_();

    // Constructing EMPTY below registers it as the instance until a level is loaded
    protected static ClientDriftingHandler instance = ClientDriftingHandler.EMPTY;
    protected static final PreLoaded EMPTY = new PreLoaded();
    /**
     * Null for the PreLoaded stand-by and after onUnload; tick dereferences it, which is why
     * PreLoaded overrides tick.
     */
    protected ClientLevel level;

    private boolean isDrifting;
    public float oDriftingLevel;
    public float driftingLevel;
    /**
     * Counts ticks with a chosen particle position since the last ambient sound; it lives on this
     * handler, not on the capability handler that tick reads its levels from.
     */
    private int soundTime = 0;

    public ClientDriftingHandler(ClientLevel newLevel) {
        this.level = newLevel;
        instance = this;
    }

    /**
     * When the registered instance is the stand-by, its drifting levels and its isDrifted() value
     * are copied, so state received before the level existed is kept; otherwise the new handler
     * starts from zero. Either way the constructor makes the new handler the instance.
     */
    public static ClientDriftingHandler create(ClientLevel level) {
        if (instance instanceof PreLoaded preLoaded) {
            ClientDriftingHandler clientDriftingHandler = new ClientDriftingHandler(level);
            clientDriftingHandler.driftingLevel = preLoaded.driftingLevel;
            clientDriftingHandler.oDriftingLevel = preLoaded.oDriftingLevel;
            clientDriftingHandler.isDrifting = preLoaded.isDrifted();
            return clientDriftingHandler;
        }
        return new ClientDriftingHandler(level);
    }

    public static ClientDriftingHandler getInstance() {
        return instance;
    }

    /**
     * Resets to the one shared EMPTY object, not a fresh stand-by, so anything written to it
     * persists until create copies it.
     */
    public void onUnload() {
        this.level = null;
        instance = EMPTY;
    }

    public void tick(Entity camera, int ticks) {
        // Acts only when the level's drifting capability reports isDrifted; the cast throws if
        // that capability is some other IDrifting type.
        this.level.getCapability(HITCCapabilities.LEVEL_DRIFTING).filter(IDrifting::isDrifted).map(ClientDriftingHandler::cast).ifPresent((driftingHandler) -> {
            // The full-tick drifting level is halved unless Minecraft.m_91405_() returns true, so
            // a level of 1.0 gives a fraction of 1.0 or 0.5.
            float driftingFraction = driftingHandler.getDriftingLevel(1.0F) / (Minecraft.m_91405_() ? 1.0F : 2.0F);
            if (driftingFraction > 0.0F) {
                // Seeding from the tick count makes the particle offsets and sound timing repeat
                // for the same tick value.
                RandomSource randomsource = RandomSource.m_216335_(ticks * 312987231L);
                BlockPos blockpos = BlockPos.m_274446_(camera.m_20182_());
                BlockPos blockpos1 = null;
                // The count grows with the square of the fraction, then is integer-divided by 2 on
                // DECREASED particles. Fraction 1.0 gives 6 (3 when decreased), 0.5 gives (int)1.5
                // = 1 (0 when decreased), and anything below about 0.41 gives none.
                int particleCount = (int)(6.0F * driftingFraction * driftingFraction) / (minecraft.f_91066_.m_231929_().m_231551_() == ParticleStatus.DECREASED ? 2 : 1);
                ParticleOptions particleoptions = HITCParticleTypes.DRIFTING_STAR.get();

                for(int i = 0; i < particleCount; ++i) {
                    int offsetX = R.t(randomsource, 0, 64);
                    int offsetY = (int)(Mth.m_14207_(randomsource.m_188501_()) * 64.0F - 32.0F);
                    int offsetZ = R.t(randomsource, 0, 64);
                    blockpos1 = blockpos.m_7918_(offsetX, offsetY, offsetZ);
                    // On MINIMAL particles the loop stops after choosing the first position but
                    // before spawning, so no stars appear, yet blockpos1 is set and the sound can
                    // still play.
                    if (minecraft.f_91066_.m_231929_().m_231551_() == ParticleStatus.MINIMAL) break;
                    double jitterX = randomsource.m_188500_();
                    double jitterZ = randomsource.m_188500_();
                    double jitterY = randomsource.m_188500_();
                    // Each star spawns at the chosen block plus three random jitters, moving only
                    // along Y at 0.1.
                    driftingHandler.level.m_7106_(particleoptions, blockpos1.m_123341_() + jitterX, blockpos1.m_123342_() + jitterY, blockpos1.m_123343_() + jitterZ, 0, 0.1, 0);
                }

                // blockpos1 stays null when particleCount is 0, and the && then skips both the
                // random bound and the soundTime increment. Otherwise the post-incremented counter
                // is compared with a fresh bound from m_216339_(120, 300) each tick; once the
                // counter passes it, the sound plays and the count resets.
                if (blockpos1 != null && randomsource.m_216339_(120, 300) < this.soundTime++) {
                    this.soundTime = 0;
                    // The sound aims at the centre of the camera's own block, not at any particle
                    // position.
                    double soundX = (double)blockpos.m_123341_() + 0.5D;
                    double soundY = (double)blockpos.m_123342_() + 0.5D;
                    double soundZ = (double)blockpos.m_123343_() + 0.5D;
                    double dx = soundX - camera.m_20185_();
                    double dy = soundY - camera.m_20188_();
                    double dz = soundZ - camera.m_20189_();
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // Dividing by the distance places the sound one block from the camera along
                    // the direction to that centre, at volume 0.2 on the WEATHER source.
                    SimpleSoundInstance simplesoundinstance = new SimpleSoundInstance(HITCSounds.WEATHER_UNFETTERED.get(), SoundSource.WEATHER, 0.2F, R.t(randomsource, 1.0F, 0.03F), randomsource, camera.m_20185_() + dx / distance, camera.m_20188_() + dy / distance, camera.m_20189_() + dz / distance);
                    minecraft.m_91106_().m_120367_(simplesoundinstance);
                }
            }
        });
    }


    @Override
    public float getDriftingLevel(float subTick) {
        return Mth.m_14179_(subTick, this.oDriftingLevel, this.driftingLevel);
    }

    @Override
    public void setDriftingLevel(float pDriftingLevel) {
        // The previous and current levels get the same value from Mth.m_14036_ with bounds 0 and
        // 1, so the two fields are equal after every call.
        float f = Mth.m_14036_(pDriftingLevel, 0.0F, 1.0F);
        this.oDriftingLevel = f;
        this.driftingLevel = f;
    }

    @Override
    public void setDrifting(boolean pIsDrifting) {
        this.isDrifting = pIsDrifting;
    }

    @Override
    public boolean isDrifting() {
        return this.isDrifting;
    }

    @Override
    public void syncWithServer() {

    }

    /**
     * The client copy keeps nothing to save: serialize returns an empty tag, and deserialize and
     * syncWithServer do nothing.
     */
    @Override
    public CompoundTag serialize() {
        return new CompoundTag();
    }

    @Override
    public void deserialize(CompoundTag tag) {

    }

    public static ClientDriftingHandler cast(IDrifting cap) {
        return (ClientDriftingHandler) cap;
    }

    @Override
    public float getDriftingLevel() {
        return this.driftingLevel;
    }

    /**
     * Stand-by used while no level is loaded: it has no level, so tick and onUnload are no-ops,
     * while the setters still store values for create to copy.
     */
    public static class PreLoaded extends ClientDriftingHandler {

        public PreLoaded() {
            super(null);
        }

        @Override
        public void onUnload() {

        }

        @Override
        public void tick(Entity camera, int ticks) {

        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
