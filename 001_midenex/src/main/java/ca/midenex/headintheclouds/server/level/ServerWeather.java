/*
 * Runs an overcast cycle and a fog cycle as saved data and pushes their changes to clients in the
 * STRATOS dimension. One static instance is set by onLoad, and onTick, onSave, sendLevelInfo and
 * the static setters all act on it, so onLoad must run before them. Each cycle counts a timer down
 * and flips its flag when the timer reaches zero; on the next tick, with the timer still zero, it
 * draws a fresh random duration. The visible levels then ramp by 0.0025 per tick between 0 and 1,
 * and the methods ending in 2 compare them with 0.2 to detect start and stop.
 */
package ca.midenex.headintheclouds.server.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.network.packets.ClientboundHITCEventPacket;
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

@SuppressWarnings("deprecation")
public class ServerWeather extends SavedData implements IWeather {

	private final static String WEATHER_FILE_ID = "hitc_weather";
	/**
	 * Every packet from this class is addressed to this dimension, whichever level ran the tick.
	 */
	private final static ResourceKey<Level> STRATOS = HITCResourceKeys.STRATOS;
	
	/**
	 * Overwritten by each onLoad call; because getFileId ignores the dimension, every level reads
	 * the same storage.
	 */
	private static ServerWeather instance;
	
	// Env
	private final RandomSource random;
	
	// Overcast
	private int overcastTime;
	private boolean isOvercast;
	/**
	 * Value between 0 and 1, increasing when overcast and decreasing otherwise
	 */
	public float oOvercastLevel;
	/**
	 * Value between 0 and 1, increasing when overcast and decreasing otherwise
	 */
	public float overcastLevel;
	
	// Foggy
	private boolean isFoggy;
	/**
	 * Value from the previous tick, kept for interpolation in getFogLevel.
	 */
	public float oFogLevel;
	public float fogLevel;
	/**
	 * Ticks until isFoggy flips, with the same zero rule as overcastTime.
	 */
	private int foggyTime;
	/**
	 * Value between 0 and 1
	 */
	public float oFogginess;
	/**
	 * Value between 0 and 1
	 */
	public float fogginess;
	
	public ServerWeather(RandomSource random) {
		this.random = random;
		this.m_77762_();
	}

	@Override
	public void setOvercastLevel(float level) {
		// Setting the previous and current value together makes interpolation jump straight to the
		// new level without ramping.
		level = Mth.m_14036_(level, 0f, 1f);
		this.overcastLevel = level;
		this.oOvercastLevel = level;
	}

	@Override
	public void setOvercast(boolean value) {
		this.isOvercast = value;
	}
	
	@Override
	public boolean isOvercast() {
		return this.isOvercast;
	}

	public boolean isOvercast2() {
		// Threshold test on the ramped level rather than the flag; for example, 0.25 counts as
		// overcast even after the flag has turned off.
		return this.getOvercastLevel(1.0F) > 0.2;
	}

	@Override
	public float getOvercastLevel(float partialTick) {
		// Interpolates by partialTick between the previous and current tick, so 1.0 yields the
		// current value.
		return Mth.m_14179_(partialTick, this.oOvercastLevel, this.overcastLevel);
	}
	
	@Override
	public float getFogLevel(float partialTick) {
		return Mth.m_14179_(partialTick, this.oFogLevel, this.fogLevel);
	}

	@Override
	public void setFogLevel(float level) {
		level = Mth.m_14036_(level, 0f, 1f);
		this.oFogLevel = level;
		this.fogLevel = level;
	}
	
	@Override
	public float getFogginess() {
		return this.fogginess;
	}
	
	@Override
	public void setFogginess(float value) {
		// Not clamped, unlike the fog and overcast levels.
		this.fogginess = value;
	}

	@Override
	public void setFog(boolean value) {
		this.isFoggy = value;
	}
	
	@Override
	public boolean isFoggy() {
		return this.isFoggy;
	}

	public boolean isFoggy2() {
		return this.getFogLevel(1.0F) > 0.2;
	}
	
	public static void onLoad(ServerLevel level) {
		// Loads from the stored tag when present, otherwise creates a fresh instance seeded with
		// the level's random.
		instance = (ServerWeather) level.m_8895_().m_164861_(tag -> {
			return load(level, tag);
		}, () -> {
			return new ServerWeather(level.f_46441_);
		}, getFileId(level.m_204156_()));
	}
	
	public static void onSave(ServerLevel level) {
		level.m_8895_().m_164855_(getFileId(level.m_204156_()), instance);
	}

	public static void onTick(ServerLevel level) {
		instance.advanceWeatherCycle(level);
	}

	/**
	 * The previous-tick fields and oFogginess are not restored and start at 0, so a loaded
	 * non-zero fogginess is sent on the first tick after loading.
	 */
	public static ServerWeather load(ServerLevel level, CompoundTag tag) {
		ServerWeather weather = new ServerWeather(level.f_46441_);

		weather.isOvercast = tag.m_128471_("IsOvercast");
		weather.overcastTime = tag.m_128451_("OvercastTime");
		weather.overcastLevel = tag.m_128457_("OvercastLevel");
		
		weather.isFoggy = tag.m_128471_("IsFoggy");
		weather.fogLevel = tag.m_128457_("FogLevel");
		weather.foggyTime = tag.m_128451_("FoggyTime");
		weather.fogginess = tag.m_128457_("Fogginess");
		return weather;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128379_("IsOvercast", this.isOvercast());
		tag.m_128405_("OvercastTime", this.overcastTime);
		tag.m_128350_("OvercastLevel", this.overcastLevel);
		
		tag.m_128379_("IsFoggy", this.isFoggy());
		tag.m_128405_("FoggyTime", this.foggyTime);
		tag.m_128350_("FogLevel", this.fogLevel);
		tag.m_128350_("Fogginess", this.fogginess);
		
		return tag;
	}

	public int getOvercastTime() {
		return this.overcastTime;
	}

	public void setOvercastTime(int time) {
		this.overcastTime = time;
	}

	public int getFoggyTime() {
		return this.foggyTime;
	}

	public void setFoggyTime(int time) {
		this.foggyTime = time;
	}

	public void advanceWeatherCycle(ServerLevel level) {
		// Captured before this tick's ramp so that crossings of the 0.2 threshold can be detected
		// below.
		boolean wasOvercast = this.isOvercast2();
		boolean wasFoggy = this.isFoggy2();
		// The timers and flags advance only while game rule f_46150_ is on; the level ramps below
		// run either way.
		if (level.m_46469_().m_46207_(GameRules.f_46150_)) {
			int i = this.getOvercastTime();
			int j = this.getFoggyTime();
			
			boolean isOvercast = this.isOvercast();
			boolean isFoggy = this.isFoggy();

			// OVERCAST
			if (i > 0) {
				--i;
				// Example: timer 1 becomes 0 and the flag flips; on the next tick the timer is 0
				// and a new duration is drawn for the new state.
				if (i == 0) {
					isOvercast = !isOvercast;
				}
			} else if (isOvercast) {
				// Overcast spells draw 12000–60000 ticks, while clear spells draw 12000–120000.
				i = Mth.m_216287_(this.random, 12000, 60000);
				this.m_77762_();
			} else {
				i = Mth.m_216287_(this.random, 12000, 120000);
				this.m_77762_();
			}

			// FOGGY
			if (j > 0) {
				--j;
				if (j == 0) {
					isFoggy = !isFoggy;
				}
			} else if (isFoggy) {
				j = Mth.m_216287_(this.random, 6000, 40000);
				// A new fogginess is drawn whenever a foggy spell starts its duration.
				this.setFogginess(this.random.m_188501_());
				this.m_77762_();
			} else {
				j = Mth.m_216287_(this.random, 12000, 120000);
				this.m_77762_();
			}
			
			// Also true on the tick the timer reaches 0, because 0 % 1200 is 0.
			if (i % 1200 == 0) {
				// Save every minute
				this.m_77762_();
			}

			this.setOvercastTime(i);
			this.setOvercast(isOvercast);
			
			this.setFoggyTime(j);
			this.setFog(isFoggy);
		}

		this.oOvercastLevel = this.overcastLevel;
		if (this.isOvercast()) {
			// At 0.0025 per tick, a full ramp from 0 to 1 takes 400 ticks.
			this.overcastLevel = this.overcastLevel + 0.0025F;
		} else {
			this.overcastLevel = this.overcastLevel - 0.0025F;
		}
		
		this.oFogLevel = this.fogLevel;
		if (this.isFoggy()) {
			this.fogLevel = this.fogLevel + 0.0025F;
		} else {
			this.fogLevel = this.fogLevel - 0.0025F;
		}

		this.overcastLevel = Mth.m_14036_(this.overcastLevel, 0f, 1f);
		this.fogLevel = Mth.m_14036_(this.fogLevel, 0f, 1f);
		
		// Kept so the level sent after a threshold crossing matches this tick's clamped value.
		float currentOvercastLevel = this.overcastLevel;

		// Once the level is clamped at 0 or 1 the values match and no packet is sent.
		if (this.oOvercastLevel != this.overcastLevel) {
			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
				return STRATOS;
			}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.OVERCAST_LEVEL_CHANGE, this.overcastLevel));
		}

		// For example, a rise from 0.2 to 0.2025 sends START_OVERCAST followed by the current
		// level.
		if (wasOvercast != this.isOvercast2()) {
			if (wasOvercast) {
				HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
					return STRATOS;
				}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.STOP_OVERCAST, 0.0f));
			} else {
				HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
					return STRATOS;
				}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.START_OVERCAST, 0.0f));
			}

			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
				return STRATOS;
			}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.OVERCAST_LEVEL_CHANGE, currentOvercastLevel));
		}

		if (this.oFogLevel != this.fogLevel) {
			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
				return STRATOS;
			}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.FOG_LEVEL_CHANGE, this.fogLevel));
		}
		
		if (this.fogginess != this.oFogginess) {
			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
				return STRATOS;
			}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.FOGGINESS_CHANGE, this.fogginess));
		}
		
		// Updated after the comparison so that a later change is detected only once.
		this.oFogginess = this.fogginess;
		
		if (wasFoggy != this.isFoggy2()) {
			if (wasFoggy) {
				HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
					return STRATOS;
				}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.STOP_FOGGY, 0f));
			} else {
				HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
					return STRATOS;
				}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.START_FOGGY, 0f));
			}

			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
				return STRATOS;
			}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.FOG_LEVEL_CHANGE, this.fogLevel));
		}
	}
	
	/**
	 * Sends to the whole STRATOS dimension rather than only to the player; start packets depend on
	 * the flags, while both levels are always sent.
	 */
	public static void sendLevelInfo(ServerPlayer player, ServerLevel level) {
		if (instance.isOvercast()) {
			// Send start overcast
			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
				return STRATOS;
			}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.START_OVERCAST, 0f));
		}
		
		if (instance.isFoggy()) {
			// Send start fog
			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
				return STRATOS;
			}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.START_FOGGY, 0f));
			// Send foginess
			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
				return STRATOS;
			}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.FOGGINESS_CHANGE, instance.getFogginess()));
		}
		
		// Send fog level
		HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
			return STRATOS;
		}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.FOG_LEVEL_CHANGE, instance.getFogLevel(1.0F)));

		// Send overcast level
		HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(() -> {
			return STRATOS;
		}), new ClientboundHITCEventPacket(ClientboundHITCEventPacket.OVERCAST_LEVEL_CHANGE, instance.getOvercastLevel(1.0F)));
	}

	/**
	 * Sets the timer and flag directly; a timer of 0 makes the next enabled tick draw a new
	 * duration.
	 */
	public static void setWeatherParameters(int overcastTime, boolean isOvercast) {
		instance.setOvercast(isOvercast);
		instance.setOvercastTime(overcastTime);
	}
	
	public static void setFogParameters(int foggyTime, boolean isFoggy) {
		// A new fogginess is drawn only when fog turns on, so repeated calls with fog already on
		// keep the current value.
		if (isFoggy && !instance.isFoggy()) {
			instance.setFogginess(instance.random.m_188501_());
		}
		instance.setFog(isFoggy);
		instance.setFoggyTime(foggyTime);
	}
	
	public static String getFileId(Holder<DimensionType> type) {
		return WEATHER_FILE_ID;
	}
}
