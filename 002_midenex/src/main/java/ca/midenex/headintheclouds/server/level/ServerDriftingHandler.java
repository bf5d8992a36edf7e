/*
 * Runs a timed on/off "drifting" cycle for one server level and ramps a level value between 0 and
 * 1 toward whichever state is current. Each tick, onTick looks up the level's drifting capability
 * and calls advanceDriftingCycle. That method counts down driftingTime, flips isDrifting when the
 * count reaches zero, and then draws a new random duration or cooldown. It then moves
 * driftingLevel by 1/warmup and sends packets to the dimension whenever the state or the level
 * changes. onLoad fills the same capability instance from the level's stored data, through
 * deserialize.
 */
package ca.midenex.headintheclouds.server.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCWorldEventPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.network.PacketDistributor;

public class ServerDriftingHandler extends SavedData implements IDrifting
{
  private static final String DRIFTING_FILE_ID = "hitc_drifting";
  private final ServerLevel level;
  private final RandomSource random;

  /**
   * Fixed at construction from whether the dimension type carries the drifting tag; when false,
   * advanceDriftingCycle still lets an active drift fade out.
   */
  private boolean enabled;
  /**
   * Ticks left in the current phase (drifting or cooldown); 0 makes the next tick draw a fresh
   * duration or cooldown instead of flipping.
   */
  private int driftingTime;
  private boolean isDrifting = false;

  /**
   * Value of driftingLevel before the latest tick, kept only so getDriftingLevel(float) can blend
   * between ticks.
   */
  public float oDriftingLevel;
  public float driftingLevel;

  public ServerDriftingHandler(ServerLevel level)
  {
    this.level = level;
    this.random = level.f_46441_.m_213769_();

    m_77762_();
    enabled = level.m_204156_().containsTag(HITCTags.HAS_DRIFTING_EVENTS);
  }

  public ServerDriftingHandler(ServerLevel level, int driftingTime)
  {
    // Delegating first means the timer is set after the primary constructor has run, so it is not
    // reset there.
    this(level);
    this.driftingTime = driftingTime;
  }

  @Override
  public float getDriftingLevel()
  {
    return driftingLevel;
  }

  @Override
  public float getDriftingLevel(float partialTick)
  {
    // Blends from the previous tick's value to the current one, e.g. partialTick 0.5 between 0.2
    // and 0.4 gives 0.3.
    return Mth.m_14179_(partialTick, oDriftingLevel, driftingLevel);
  }

  @Override
  public void setDriftingLevel(float level)
  {
    // Both values get the clamped number, so interpolation does not blend from a stale previous
    // value; e.g. 1.5 becomes 1 for both.
    level = Mth.m_14036_(level, 0F, 1F);
    oDriftingLevel = level;
    this.driftingLevel = level;
  }

  @Override
  public void setDrifting(boolean isDrifting)
  {
    this.isDrifting = isDrifting;
  }

  @Override
  public boolean isDrifting()
  {
    return isDrifting;
  }

  public int getDriftingTime()
  {
    return driftingTime;
  }

  public void setDriftingTime(int driftingTime)
  {
    this.driftingTime = driftingTime;
  }


  // Should interact by the respective handler only
  public static void onLoad(ServerLevel level)
  {
    // A stored tag carrying the Deprecated marker yields null, so nothing is read or registered.
    // Otherwise the live capability instance is filled and registered under the file id, so later
    // saves go through the same object.
    level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(ServerDriftingHandler::cast).ifPresent(h -> {
      String fileId = getFileId(level.m_204156_());
      Optional.ofNullable(level.m_8895_().m_164858_(tag -> {
        if (tag.m_128441_("Deprecated"))
          return null;
        h.deserialize(tag);
        return h;
      }, fileId)).ifPresent(serverDriftingHandler -> level.m_8895_().m_164855_(fileId, h));
    });
  }

  // Should interact by the respective handler only
  public static void onTick(ServerLevel level)
  {
    level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(ServerDriftingHandler::cast).ifPresent(ServerDriftingHandler::advanceDriftingCycle);
  }

  @Override
  public CompoundTag m_7176_(CompoundTag tag)
  {
    // Only a marker is written; files carrying it are skipped on load
    tag.m_128344_("Deprecated", (byte) 1);
    return tag;
  }

  public static int cooldown(RandomSource random)
  {
    // Tick count drawn between the configured minimum and maximum cooldown; used by both the
    // disable path and the timer.
    return Mth.m_216287_(random, HITCCommonConfig.get().drifting.minCooldown.get(), HITCCommonConfig.get().drifting.maxCooldown.get());
  }

  public static int duration(RandomSource random)
  {
    return Mth.m_216287_(random, HITCCommonConfig.get().drifting.minDuration.get(), HITCCommonConfig.get().drifting.maxDuration.get());
  }

  public void advanceDriftingCycle()
  {
    if (!HITCCommonConfig.get().drifting.enabled.get() || !isEnabled())
    {
      // Already fully faded, so only the flag needs clearing and the timer is left untouched.
      if (this.driftingLevel == 0F)
      {
        if (isDrifting)
        {
          isDrifting = false;
        }
        return;
      }
      // A fresh cooldown is drawn here, so re-enabling later begins with a wait rather than
      // mid-drift.
      if (isDrifting) {
        setDrifting(false);
        setDriftingTime(cooldown(random));
        m_77762_();
      }
      // No return statement for a smooth fadeout after it's been disabled
    }

    // Snapshot taken before the timer step, so the flip packets below fire only on the tick the
    // state actually changed.
    boolean wasDrifting = this.isDrifting;

    if (level.m_46469_().m_46207_(GameRules.f_46150_)) {
      int time = getDriftingTime();
      // Toggle drifting when the timer runs out; otherwise start a new duration or cooldown
      boolean onOff = isDrifting();
      // E.g. time 1 and not drifting: it drops to 0 and drifting turns on; on the next tick, time
      // 0 with drifting on draws a new duration.
      if (time > 0) {
        time--;
        if (time == 0)
          onOff = !onOff;
      } else if (onOff) {
        time = duration(random);
        m_77762_();
      } else {
        time = cooldown(random);
        m_77762_();
      }

      // Refresh every ~1 minute
      if (time % 1200 == 0)
        m_77762_();

      setDriftingTime(time);
      setDrifting(onOff);
    }

    oDriftingLevel = driftingLevel;

    // E.g. a warmup of 200 moves the level by 0.005 per tick, so a full fade in or out takes 200
    // ticks.
    float warmupAmount = 1 / HITCCommonConfig.get().drifting.warmup.get().floatValue();
    if (isDrifting())
      driftingLevel += warmupAmount;
    else
      driftingLevel -= warmupAmount;
    driftingLevel = Mth.m_14036_(driftingLevel, 0F, 1F);

    // Fires only on the tick the level rises through the threshold; staying above it, or falling,
    // does not repeat the award or sound.
    if (driftingLevel >= UNFETTERED_THRESHOLD && oDriftingLevel < UNFETTERED_THRESHOLD)
    {
      final var ADV = level.m_7654_().m_129889_().m_136041_(HITCAdvancements.LOCATION_UNFETTERED);
      for (ServerPlayer player : level.m_6907_())
      {
        player.m_8960_().m_135988_(ADV, "nothing_lol");
        player.m_6330_(HITCSounds.WEATHER_FULL_DRIFTING.get(), SoundSource.WEATHER, 0.7F, 1F);
      }
    }

    // At rest at 0 or 1 the level does not change, so no level packets are sent on those ticks.
    if (oDriftingLevel != driftingLevel) {
      HITCMod.PACKET_HANDLER.send(
          PacketDistributor.DIMENSION.with(level::m_46472_),
          new HITCWorldEventPacket(HITCWorldEventPacket.UNFETTERING_LEVEL_CHANGE, driftingLevel)
      );
    }
    if (wasDrifting != isDrifting) {
      // On a flip, clients get the start or stop event followed by the current level.
      if (wasDrifting)
        HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new HITCWorldEventPacket(HITCWorldEventPacket.STOP_UNFETTERING, 0F));
      else
        HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new HITCWorldEventPacket(HITCWorldEventPacket.START_UNFETTERING, 0F));
      HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new HITCWorldEventPacket(HITCWorldEventPacket.UNFETTERING_LEVEL_CHANGE, driftingLevel));
    }
  }

  /**
   * Sends the same start/stop and level packets as syncWithServer, but to one player only.
   */
  public void sendLevelInfo(ServerPlayer player)
  {
    if (isDrifting)
      HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new HITCWorldEventPacket(HITCWorldEventPacket.START_UNFETTERING, 0F));
    else
      HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new HITCWorldEventPacket(HITCWorldEventPacket.STOP_UNFETTERING, 0F));
    HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new HITCWorldEventPacket(HITCWorldEventPacket.UNFETTERING_LEVEL_CHANGE, getDriftingLevel()));
  }

  //runs ONLY on the server
  public void setDriftingParameters(int duration, boolean isDrifting)
  {
    setDrifting(isDrifting);
    setDriftingTime(duration);
    // The tick sends only the changes it makes itself, so a state set here is sent now.
    syncWithServer();
  }

  @SuppressWarnings("unused")
  public static String getFileId(Holder<DimensionType> pDimensionType)
  {
    return DRIFTING_FILE_ID;
  }

  @Override
  public void syncWithServer()
  {
    if (isDrifting)
      HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new HITCWorldEventPacket(HITCWorldEventPacket.START_UNFETTERING, 0F));
    else
      HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new HITCWorldEventPacket(HITCWorldEventPacket.STOP_UNFETTERING, 0F));
    HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new HITCWorldEventPacket(HITCWorldEventPacket.UNFETTERING_LEVEL_CHANGE, getDriftingLevel()));
  }

  @Override
  public CompoundTag serialize()
  {
    var tag = new CompoundTag();
    tag.m_128379_("IsDrifting", isDrifting());
    tag.m_128405_("DriftingTime", driftingTime);
    tag.m_128350_("DriftingLevel", driftingLevel);
    return tag;
  }

  @Override
  public void deserialize(CompoundTag tag)
  {
    // Each key is read only when present with the expected type; a missing key leaves that field
    // as it was.
    if (tag.m_128425_("IsDrifting", Tag.TAG_BYTE))
      this.isDrifting = tag.m_128471_("IsDrifting");
    if (tag.m_128425_("DriftingTime", Tag.TAG_INT))
      this.driftingTime = tag.m_128451_("DriftingTime");
    if (tag.m_128425_("DriftingLevel", Tag.TAG_FLOAT))
      driftingLevel = oDriftingLevel = tag.m_128457_("DriftingLevel");
  }

  /**
   * Throws ClassCastException if the capability holds any other IDrifting implementation.
   */
  public static ServerDriftingHandler cast(IDrifting drifting) {return (ServerDriftingHandler) drifting;}

  public RandomSource getRandom()
  {
    return random;
  }

  @Override
  public boolean isEnabled()
  {
    return enabled;
  }
}
