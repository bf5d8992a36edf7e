/*
 * Keeps the overcast and fog state for the STRATOS dimension as saved data held in one static
 * instance, and pushes its changes to clients in that dimension through HITCWorldEventPacket.
 * onLoad fetches or builds the instance from the level's data storage under a fixed file id,
 * onSave writes it back, and onTick drives advanceWeatherCycle, so onLoad has to run before any
 * other static method touches the instance. Each tick counts down two independent timers that flip
 * the overcast and fog flags, then steps both levels by 0.0025 toward those flags. Packets go out
 * when a level or fogginess changes, or when a level crosses the 0.2 threshold. Command-style
 * setters and sendLevelInfo act on the same shared instance.
 */
package ca.midenex.headintheclouds.server.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCWorldEventPacket;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.world.saveddata.IWeather;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.network.PacketDistributor;

public class ServerWeather extends SavedData implements IWeather
{

    private static final String WEATHER_FILE_ID = "hitc_weather";
    private static final ResourceKey<Level> STRATOS = HITCResourceKeys.STRATOS;
    /**
     * Assigned by onLoad and replaced on each call; every static method reads and writes this one
     * object.
     */
    private static ServerWeather instance;

    /**
     * Taken from the level at construction; it rolls timer lengths and random fogginess values.
     */
    private final RandomSource random;
    /**
     * Ticks left before isOvercast flips; at 0, advanceWeatherCycle rolls a new duration instead
     * of counting down.
     */
    private int overcastTime;
    private int foggyTime;
    private boolean isOvercast;
    /**
     * Last tick's overcast level; getOvercastLevel blends it with overcastLevel using
     * partialTicks.
     */
    public float oOvercastLevel;
    public float overcastLevel;
    private boolean isFoggy;
    public float oFogLevel;
    public float fogLevel;
    /**
     * Fogginess as of the previous tick; advanceWeatherCycle compares against it to decide whether
     * to send FOGGINESS_CHANGE.
     */
    public float oFogginess;
    public float fogginess;

    public ServerWeather(RandomSource random)
    {
        this.random = random;
        this.m_77762_();
    }

    public static ServerWeather getInstance()
    {
        return instance;
    }

    @Override
    public void setOvercastLevel(float level)
    {
        // Bounds the input with the same 0 and 1 bounds used in advanceWeatherCycle, then writes
        // both the previous and current fields so the pair passed to Mth.m_14036_ agree.
        level = (Mth.m_14036_(level, 0f, 1f));
        this.oOvercastLevel = level;
        this.overcastLevel = level;
    }

    @Override
    public void setOvercast(boolean isOvercast)
    {
        this.isOvercast = isOvercast;
    }

    @Override
    public boolean isOvercast()
    {
        return this.isOvercast;
    }

    public boolean isOvercast2()
    {
        // Tests the level rather than the flag: true once the level read at partialTicks 1 passes
        // 0.2, which at 0.0025 per tick takes about 81 ticks from 0.
        return this.getOvercastLevel(1f) > .2;
    }

    @Override
    public float getOvercastLevel(float partialTicks)
    {
        return Mth.m_14179_(partialTicks, this.oOvercastLevel, this.overcastLevel);
    }

    @Override
    public float getFogLevel(float partialTicks)
    {
        return Mth.m_14179_(partialTicks, this.oFogLevel, this.fogLevel);
    }

    @Override
    public void setFogLevel(float level)
    {
        level = (Mth.m_14036_(level, 0f, 1f));
        this.oFogLevel = level;
        this.fogLevel = level;
    }

    @Override
    public float getFogginess()
    {
        return this.fogginess;
    }

    @Override
    public void setFogginess(float fogginess)
    {
        this.fogginess = fogginess;
    }

    @Override
    public void setFog(boolean isFoggy)
    {
        this.isFoggy = isFoggy;
    }

    @Override
    public boolean isFoggy()
    {
        return this.isFoggy;
    }

    public boolean isFoggy2()
    {
        return this.getFogLevel(1f) > .2;
    }

    public static void onLoad(ServerLevel level)
    {
        var dataStorage = level.m_8895_();
        // Passes both a loader that rebuilds from a tag and a supplier of a fresh instance, keyed
        // by the file id; whatever m_164861_ returns becomes the shared instance.
        instance = (dataStorage.m_164861_(compoundTag -> load(level, compoundTag),
                () -> new ServerWeather(level.f_46441_), getFileId(level.m_204156_())));
    }

    public static void onSave(ServerLevel level)
    {
        var dataStorage = level.m_8895_();
        // Always stores the shared instance, whichever level is passed in, marked dirty so its
        // current timers are written.
        instance.m_77762_();
        // getFileId ignores its argument, so every level stores under the same id.
        dataStorage.m_164855_(getFileId(level.m_204156_()), instance);
    }

    public static void onTick(ServerLevel level)
    {
        instance.advanceWeatherCycle(level);
    }

    /**
     * Restores timers, flags, current levels and fogginess. oFogginess stays 0, so the first tick
     * after loading sends FOGGINESS_CHANGE whenever the stored fogginess is nonzero.
     */
    public static ServerWeather load(ServerLevel serverLevel, CompoundTag compoundTag)
    {
        ServerWeather weather = new ServerWeather(serverLevel.f_46441_);
        weather.isOvercast = compoundTag.m_128471_("IsOvercast");
        weather.overcastTime = compoundTag.m_128451_("OvercastTime");
        weather.overcastLevel = compoundTag.m_128457_("OvercastLevel");
        weather.isFoggy = compoundTag.m_128471_("IsFoggy");
        weather.fogLevel = compoundTag.m_128457_("FogLevel");
        weather.foggyTime = compoundTag.m_128451_("FoggyTime");
        weather.fogginess = compoundTag.m_128457_("Fogginess");
        return weather;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag)
    {
        tag.m_128379_("IsOvercast", isOvercast());
        tag.m_128405_("OvercastTime", overcastTime);
        tag.m_128350_("OvercastLevel", overcastLevel);
        tag.m_128379_("IsFoggy", isFoggy());
        tag.m_128405_("FoggyTime", foggyTime);
        tag.m_128350_("FogLevel", fogLevel);
        tag.m_128350_("Fogginess", fogginess);
        return tag;
    }

    public int getOvercastTime()
    {
        return overcastTime;
    }

    public void setOvercastTime(int overcastTime)
    {
        this.overcastTime = overcastTime;
    }

    public int getFoggyTime()
    {
        return foggyTime;
    }

    public void setFoggyTime(int foggyTime)
    {
        this.foggyTime = foggyTime;
    }

    public void advanceWeatherCycle(ServerLevel level)
    {
        // Threshold states are read before anything changes, so START or STOP packets are sent
        // only on the tick the 0.2 line is crossed.
        boolean wasOvercast = this.isOvercast2();
        boolean wasFoggy = this.isFoggy2();
        // Timers and flags move only while this game rule is true. The levels below still step
        // toward the current flags either way.
        if (level.m_46469_().m_46207_(GameRules.f_46150_))
        {
            int overcastTime = this.getOvercastTime();
            int foggyTime = this.getFoggyTime();
            boolean isOvercast = this.isOvercast();
            boolean isFoggy = this.isFoggy();

            // A running timer decrements and flips the flag on the tick it reaches 0. A timer
            // already at 0 rolls a new duration instead: 12000 to 60000 for an overcast spell,
            // 12000 to 120000 for a clear one. For example, a timer of 1 with a clear sky reaches
            // 0 and turns overcast; the next tick rolls that spell's length.
            if (overcastTime > 0)
            {
                overcastTime--;
                if (overcastTime == 0)
                {
                    isOvercast = !isOvercast;
                }
            } else if (isOvercast)
            {
                overcastTime = Mth.m_216287_(this.random, 12000, 60000);
                this.m_77762_();
            } else
            {
                overcastTime = Mth.m_216287_(this.random, 12000, 120000);
                this.m_77762_();
            }

            if (foggyTime > 0)
            {
                foggyTime--;
                if (foggyTime == 0)
                {
                    isFoggy = !isFoggy;
                }
            } else if (isFoggy)
            {
                // Starting a fog spell also rolls a new fogginess, which later triggers a
                // FOGGINESS_CHANGE packet.
                foggyTime = Mth.m_216287_(this.random, 6000, 40000);
                this.setFogginess(random.m_188501_());
                this.m_77762_();
            } else
            {
                foggyTime = Mth.m_216287_(this.random, 12000, 120000);
                this.m_77762_();
            }

            // Calls m_77762_ whenever the overcast timer lands on a multiple of 1200, including 0.
            if (overcastTime % 1200 == 0)
            {
                this.m_77762_();
            }

            this.setOvercastTime(overcastTime);
            this.setOvercast(isOvercast);
            this.setFoggyTime(foggyTime);
            this.setFog(isFoggy);
        }

        // The previous value is captured before stepping, so the pair spans exactly this tick's
        // change.
        this.oOvercastLevel = this.overcastLevel;
        if (this.isOvercast())
        {
            this.overcastLevel = this.overcastLevel + 0.0025F;
        } else
        {
            this.overcastLevel = this.overcastLevel - 0.0025F;
        }

        this.oFogLevel = this.fogLevel;
        if (this.isFoggy())
        {
            this.fogLevel = this.fogLevel + 0.0025F;
        } else
        {
            this.fogLevel = this.fogLevel - 0.0025F;
        }

        // Passes both stepped levels through Mth.m_14036_ with bounds 0 and 1, the same bounds the
        // setters use.
        this.overcastLevel = Mth.m_14036_(this.overcastLevel, 0f, 1f);
        this.fogLevel = Mth.m_14036_(this.fogLevel, 0f, 1f);

        // A level packet is sent only on ticks where the stored level differs from last tick's
        // value.
        if (this.oOvercastLevel != this.overcastLevel)
        {
            HITCMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> STRATOS),
                    new HITCWorldEventPacket(HITCWorldEventPacket.OVERCAST_LEVEL_CHANGE, this.overcastLevel)
            );
        }
        // On a crossing, START or STOP is followed by the current level, so that level can go out
        // twice in one tick.
        if (wasOvercast != this.isOvercast2())
        {
            if (wasOvercast)
            {
                HITCMod.PACKET_HANDLER.send(
                        PacketDistributor.DIMENSION.with(() -> STRATOS),
                        new HITCWorldEventPacket(HITCWorldEventPacket.STOP_OVERCAST, 0)
                );
            } else
            {
                HITCMod.PACKET_HANDLER.send(
                        PacketDistributor.DIMENSION.with(() -> STRATOS),
                        new HITCWorldEventPacket(HITCWorldEventPacket.START_OVERCAST, 0)
                );
            }
            HITCMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> STRATOS),
                    new HITCWorldEventPacket(HITCWorldEventPacket.OVERCAST_LEVEL_CHANGE, this.overcastLevel)
            );
        }
        if (this.oFogLevel != this.fogLevel)
        {
            HITCMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> STRATOS),
                    new HITCWorldEventPacket(HITCWorldEventPacket.FOG_LEVEL_CHANGE, this.fogLevel)
            );
        }
        // The change may come from the roll above or from setFogParameters. oFogginess is updated
        // only after this comparison, so each change is sent once.
        if (this.fogginess != this.oFogginess)
        {
            HITCMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> STRATOS),
                    new HITCWorldEventPacket(HITCWorldEventPacket.FOGGINESS_CHANGE, this.fogginess)
            );
        }
        this.oFogginess = this.fogginess;

        if (wasFoggy != this.isFoggy2())
        {
            if (wasFoggy)
            {
                HITCMod.PACKET_HANDLER.send(
                        PacketDistributor.DIMENSION.with(() -> STRATOS),
                        new HITCWorldEventPacket(HITCWorldEventPacket.STOP_FOGGY, 0)
                );
            } else
            {
                HITCMod.PACKET_HANDLER.send(
                        PacketDistributor.DIMENSION.with(() -> STRATOS),
                        new HITCWorldEventPacket(HITCWorldEventPacket.START_FOGGY, 0)
                );
            }
            HITCMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> STRATOS),
                    new HITCWorldEventPacket(HITCWorldEventPacket.FOG_LEVEL_CHANGE, this.fogLevel)
            );
        }
    }

    /**
     * Sends START packets based on the flags, and fogginess only while foggy, then both current
     * levels. Everything goes to the STRATOS dimension.
     */
    public static void sendLevelInfo(ServerPlayer serverPlayer, ServerLevel level)
    {
        if (instance.isOvercast())
        {
            HITCMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> STRATOS),
                    new HITCWorldEventPacket(HITCWorldEventPacket.START_OVERCAST, 0)
            );
        }
        if (instance.isFoggy())
        {
            HITCMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> STRATOS),
                    new HITCWorldEventPacket(HITCWorldEventPacket.START_FOGGY, 0)
            );

            HITCMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> STRATOS),
                    new HITCWorldEventPacket(HITCWorldEventPacket.FOGGINESS_CHANGE, instance.getFogginess())
            );
        }

        HITCMod.PACKET_HANDLER.send(
                PacketDistributor.DIMENSION.with(() -> STRATOS),
                new HITCWorldEventPacket(HITCWorldEventPacket.FOG_LEVEL_CHANGE, instance.getFogLevel(1))
        );
        HITCMod.PACKET_HANDLER.send(
                PacketDistributor.DIMENSION.with(() -> STRATOS),
                new HITCWorldEventPacket(HITCWorldEventPacket.OVERCAST_LEVEL_CHANGE, instance.getOvercastLevel(1))
        );
    }

    /**
     * Sets the flag and timer together. The level then moves toward the new flag at 0.0025 per
     * tick, for example from 0 to 1 in 400 ticks.
     */
    public static void setWeatherParameters(int overcastTime, boolean isOvercast)
    {
        instance.setOvercast(isOvercast);
        instance.setOvercastTime(overcastTime);
    }

    public static void setFogParameters(int foggyTime, float fogginess, boolean isFoggy)
    {
        // Only when fog turns on from off does fogginess take the argument, or a random value for
        // -1. Otherwise the current fogginess is kept.
        if (isFoggy && !instance.isFoggy())
        {
            // -1 asks for a random fogginess
            if (fogginess == -1f)
            {
                instance.setFogginess(instance.random.m_188501_());
            } else
            {
                instance.setFogginess(fogginess);
            }
        } else
        {
            if (fogginess == instance.fogginess)
            {
                instance.setFogginess(fogginess);
            }
        }
        instance.setFog(isFoggy);
        instance.setFoggyTime(foggyTime);
    }

    /**
     * Returns the same id for any dimension type, so every dimension shares one file name.
     */
    public static String getFileId(Holder<DimensionType> dimensionTypeRegistration)
    {
        return WEATHER_FILE_ID;
    }
}
