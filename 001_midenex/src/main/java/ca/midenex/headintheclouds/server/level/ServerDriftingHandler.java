/*
 * Drives a per-level drifting cycle on the server: a countdown alternates between cooldown and
 * active periods, and a drifting level moves by a configured step each tick toward the current
 * state. onTick looks up the LEVEL_DRIFTING capability, casts it to this class and calls
 * advanceDriftingCycle, which sends START_UNFETTERING, STOP_UNFETTERING and
 * UNFETTERING_LEVEL_CHANGE packets to the level's dimension. State moves in and out as a
 * CompoundTag through serialize and deserialize, and onLoad feeds saved data into the capability
 * instance. sendLevelInfo and syncWithServer resend the current state to one player or to the
 * whole dimension.
 */
package ca.midenex.headintheclouds.server.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.network.packets.ClientboundHITCEventPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.network.PacketDistributor;

// Server-side drifting state of a level; clients are informed through packets.

public class ServerDriftingHandler extends SavedData implements IDrifting {
    /**
     * Used both to read the game rule that gates the countdown and to address dimension-wide
     * packets through its m_46472_.
     */
    private final ServerLevel level;
    private final RandomSource random;

    // Whether the level's dimension type has drifting events.
    private boolean enabled;
    // Time until next change in state.
    private int driftingTime;
    // Whether the level is currently Drifting
    private boolean isDrifting;

    /**
     * oDriftingLevel holds the value from before the latest advance, so
     * getDriftingLevel(partialTicks) can blend between that value and driftingLevel.
     */
    public float oDriftingLevel;
    public float driftingLevel;

    public ServerDriftingHandler(ServerLevel level) {
        this.level = level;
        // Source for the cooldown and duration draws.
        this.random = level.f_46441_.m_213769_();
        m_77762_();
        // Read once from the dimension type's tags; isEnabled returns this fixed value.
        this.enabled = level.m_204156_().containsTag(HITCTags.HAS_DRIFTING_EVENTS);
    }

    public ServerDriftingHandler(ServerLevel level, int driftingTime) {
        this(level);
        // Replaces the default of 0; with 0 and no drifting, the first advance draws a cooldown.
        this.driftingTime = driftingTime;

    }

    @Override
    public float getDriftingLevel() {
        return this.driftingLevel;
    }

    @Override
    public float getDriftingLevel(float partialTicks) {
        // Blends the previous-tick and current values with Mth.m_14179_ using partialTicks.
        return Mth.m_14179_(partialTicks, this.oDriftingLevel, this.driftingLevel);
    }

    @Override
    public void setDriftingLevel(float value) {
        // Bounds the input with Mth.m_14036_ to 0 and 1, then writes both fields so there is no
        // blend from an older value.
        value = Mth.m_14036_(value, 0.0F, 1.0F);
        this.driftingLevel = value;
        this.oDriftingLevel = value;
    }

    @Override
    public void setDrifting(boolean value) {
        // Changes only the flag; no packets are sent and the timer is untouched, so callers
        // usually pair it with setDriftingTime.
        isDrifting = value;
    }

    @Override
    public boolean isDrifting() {
        return isDrifting;
    }

    public int getDriftingTime() {
        return driftingTime;
    }

    public void setDriftingTime(int value) {
        driftingTime = value;
    }

    public static void onLoad(ServerLevel level) {
        level.getCapability(HITCCapabilities.LEVEL_DRIFTING)
                .map(ServerDriftingHandler::cast)
                .ifPresent(cap -> {
                    // getFileId ignores the dimension type, so every level looks up the same id.
                    String fileId = getFileId(level.m_204156_());
                    Optional.ofNullable(
                            level.m_8895_().m_164858_(tag -> {
                                // m_7176_ writes exactly this marker, so data saved by this class
                                // is skipped and the capability keeps its constructor state.
                                if (tag.m_128441_("Deprecated")) {
                                    return null;
                                }

                                // The loaded tag is read into the capability itself, and that same
                                // object is returned as the saved data.
                                cap.deserialize(tag);
                                return cap;
                            }, fileId)).ifPresent(savedData -> level.m_8895_().m_164855_(fileId, cap)
                            );
                });
    }

    public static void onTick(ServerLevel level) {
        // A level without the capability is skipped; any other IDrifting implementation makes the
        // cast throw.
        level.getCapability(HITCCapabilities.LEVEL_DRIFTING)
                .map(ServerDriftingHandler::cast)
                .ifPresent(ServerDriftingHandler::advanceDriftingCycle);
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Only a marker byte is written here; the drifting fields go out through serialize
        // instead.
        tag.m_128344_("Deprecated", (byte) 1);
        return tag;
    }

    public static int cooldown(RandomSource random) {
        // Draws a tick count between the configured minCooldown and maxCooldown via Mth.m_216287_;
        // duration does the same with minDuration and maxDuration.
        return Mth.m_216287_(random, HITCCommonConfig.get().drifting.minCooldown.get(), HITCCommonConfig.get().drifting.maxCooldown.get());
    }

    public static int duration(RandomSource random) {
        return Mth.m_216287_(random, HITCCommonConfig.get().drifting.minDuration.get(), HITCCommonConfig.get().drifting.maxDuration.get());
    }

    // Responsible for advancing the state of the Drifting, as well as sending the correct messages to the client.
    public void advanceDriftingCycle() {
        // Runs when the config switch or the dimension disables drifting.
        if (!HITCCommonConfig.get().drifting.enabled.get() || !isEnabled()) {
            // If no Drifting effect is active, and the config or current dimension prevents us from starting one, nothing should be done.
            if (driftingLevel == 0f) {
                return;
            } else {
                // Otherwise, the effect needs to be turned off.
                if (isDrifting) {
                    // The method continues past this block, so the level keeps ramping down on
                    // later calls until it reaches 0 and the early return applies.
                    setDrifting(false);
                    setDriftingTime(cooldown(random));
                    m_77762_();
                }
            }
        }
        // Read after the shutdown block above, so the comparison further down covers only changes
        // made by the countdown.
        boolean wasDrifting = isDrifting;
        // The countdown runs only while game rule f_46150_ is true; otherwise the state holds but
        // the level still ramps.
        if (this.level.m_46469_().m_46207_(GameRules.f_46150_)) {
            int time = getDriftingTime();
            boolean curDrifting = isDrifting();
            if (time > 0) {
                --time;
                // Example: time 1 becomes 0 and the flag flips; on the next call time is 0, so a
                // fresh duration or cooldown is drawn for the new state.
                if (time == 0) {
                    curDrifting = !curDrifting;
                }
            } else if (curDrifting) {
                time = duration(random);
                this.m_77762_();
            } else {
                time = cooldown(random);
                this.m_77762_();
            }

            // Zero also matches, so the flip tick and draws such as 2400 call m_77762_.
            if (time % 1200 == 0) {
                this.m_77762_();
            }
            setDriftingTime(time);
            setDrifting(curDrifting);
        }
        this.oDriftingLevel = this.driftingLevel;
        // With warmup 20, delta is 0.05, so a full ramp between 0 and 1 takes 20 calls.
        float delta = 1f / HITCCommonConfig.get().drifting.warmup.get().floatValue();
        if (this.isDrifting()) {
            this.driftingLevel = this.driftingLevel + delta;
        } else {
            this.driftingLevel = this.driftingLevel - delta;
        }

        // Bounded to 0 and 1 via Mth.m_14036_, so once a limit is reached the old and new values
        // match and no packet is sent.
        this.driftingLevel = Mth.m_14036_(this.driftingLevel, 0.0F, 1.0F);
        // Only notify clients when the level actually changed.
        if (this.oDriftingLevel != this.driftingLevel) {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
                    new ClientboundHITCEventPacket(ClientboundHITCEventPacket.UNFETTERING_LEVEL_CHANGE, driftingLevel));
        }
        // On a flip tick the level packet can go out twice: once above and again after START or
        // STOP, so clients see the new level after the state change.
        if (wasDrifting != isDrifting()) {
            if (wasDrifting) {
                HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
                        new ClientboundHITCEventPacket(ClientboundHITCEventPacket.STOP_UNFETTERING, 0f));
            } else {
                HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
                        new ClientboundHITCEventPacket(ClientboundHITCEventPacket.START_UNFETTERING, 0f));
            }
            HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
                    new ClientboundHITCEventPacket(ClientboundHITCEventPacket.UNFETTERING_LEVEL_CHANGE, driftingLevel));
        }
    }

    /**
     * Sends the same three-packet sequence as syncWithServer, but only to the given player.
     */
    public void sendLevelInfo(ServerPlayer player) {
        if (isDrifting) {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
                    new ClientboundHITCEventPacket(ClientboundHITCEventPacket.START_UNFETTERING, 0f));
        } else {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
                    new ClientboundHITCEventPacket(ClientboundHITCEventPacket.STOP_UNFETTERING, 0f));
        }
        HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
                new ClientboundHITCEventPacket(ClientboundHITCEventPacket.UNFETTERING_LEVEL_CHANGE, getDriftingLevel()));
    }

    /**
     * Sets flag and timer together without sending packets; clients learn of it on the next
     * advance or sync.
     */
    public void setDriftingParameters(int driftingTime, boolean drifting) {
        setDrifting(drifting);
        setDriftingTime(driftingTime);
    }


    public static String getFileId(Holder<DimensionType> dimensionType) {
        // Same text as DRIFTING_FILE_ID.
        return "hitc_drifting";
    }

    @Override
    public void syncWithServer() {
        // Broadcasts the current drifting state to every player in the dimension.
        if (isDrifting) {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
                    new ClientboundHITCEventPacket(ClientboundHITCEventPacket.START_UNFETTERING, 0f));
        } else {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
                    new ClientboundHITCEventPacket(ClientboundHITCEventPacket.STOP_UNFETTERING, 0f));
        }
        HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
                new ClientboundHITCEventPacket(ClientboundHITCEventPacket.UNFETTERING_LEVEL_CHANGE, getDriftingLevel()));
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        // Keys match those read back in deserialize; oDriftingLevel is not written.
        tag.m_128379_("IsDrifting", this.isDrifting());
        tag.m_128405_("DriftingTime", this.driftingTime);
        tag.m_128350_("DriftingLevel", this.driftingLevel);
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        // NBT type ids: 1 is byte (booleans are stored as bytes), 3 is int, and 5 is float;
        // missing or wrong-typed keys leave the current values alone.
        if (tag.m_128425_("IsDrifting", 1)) {
            this.isDrifting = tag.m_128471_("IsDrifting");
        }

        if (tag.m_128425_("DriftingTime", 3)) {
            this.driftingTime = tag.m_128451_("DriftingTime");
        }

        if (tag.m_128425_("DriftingLevel", 5)) {
            // Both values are set so the first partial-tick blend after loading does not jump.
            this.driftingLevel = this.oDriftingLevel = tag.m_128457_("DriftingLevel");
        }
    }

    public static ServerDriftingHandler cast(IDrifting cap) {
        // Throws ClassCastException for any IDrifting that is not this class.
        return (ServerDriftingHandler) cap;
    }

    public RandomSource getRandom() {
        return random;
    }

    private static final String DRIFTING_FILE_ID = "hitc_drifting";

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
