/*
 * Keeps the server-side set of meteor falls for one level, decides when and where new ones land,
 * and broadcasts them to clients. A player tick is gated by the common config, a random float of
 * at most 0.1, the level capability being enabled and a zero cooldown. It then reaches
 * spawnMeteorByTick, which picks a surface spot, may redirect it to a small meteor magnet,
 * registers a MeteorFall under a fresh id and sends an Add packet to the dimension. tick counts
 * the shared cooldown down, advances each fall and drops stopped ones, while serialize and
 * deserialize carry the counters and meteors through a CompoundTag.
 */
package ca.midenex.headintheclouds.server.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.level.IMeteors;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCPoiTypes;
import ca.midenex.headintheclouds.network.packets.MeteorPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.block.MeteorMagnetBlock;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.T;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

/**
 * @apiNote This class is server-sided only!
 */
public class ServerMeteorHandler extends SavedData implements IMeteors {
	
	/**
	 * Returned by getFileId whatever dimension type is passed, so every level uses this one
	 * storage id.
	 */
	protected final static String METEORS_FILE_ID = "hitc_meteors";
	
	protected final ServerLevel level;
	protected final RandomSource random;
	/**
	 * Keyed by MeteorFall id, which comes from getUniqueId for new meteors and from the saved tag
	 * for loaded ones.
	 */
	protected final Map<Integer, MeteorFall> meteorMap = Maps.newHashMap();
	
	/**
	 * Pre-incremented by getUniqueId, so the first id handed out is 1; it is saved so that ids
	 * keep counting up after a reload.
	 */
	protected int nextAvailableID;
	protected int tick;
	/**
	 * Ticks left before player ticks may try again; set from the config cooldown after a spawn and
	 * from failCooldown after a failed attempt.
	 */
	protected int cooldown;
	protected boolean enabled;

	public ServerMeteorHandler(ServerLevel pLevel) {
		this.level = pLevel;
		this.random = pLevel.f_46441_.m_213769_();
		this.nextAvailableID = 0;
		this.m_77762_();
		// Fixed at construction from the HAS_METEORS tag on the dimension type and not written by
		// serialize.
		this.enabled = pLevel.m_204156_().containsTag(HITCTags.HAS_METEORS);
	}
	
	@Override
	public final Map<Integer, MeteorFall> getMeteorMap() {
		return this.meteorMap;
	}
	
	@Override
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public static void onLoad(ServerLevel level) {
		level.getCapability(HITCCapabilities.LEVEL_METEORS).map(ServerMeteorHandler::cast).ifPresent(cap -> {
			String fileID = getFileId(level.m_204156_());
			// The loader returns null for tags that pass the Deprecated check, so
			// Optional.ofNullable skips the m_164855_ call; otherwise the stored data is read into
			// the existing capability object.
			Optional.ofNullable((ServerMeteorHandler) level.m_8895_().m_164858_(tag -> {
				if (tag.m_128441_("Deprecated")) {
					return null;
				}
				cap.deserialize(tag);
				return cap;
			}, fileID)).ifPresent(c -> {
				level.m_8895_().m_164855_(fileID, cap);
			});
		});
	}
	
	public static void onPlayerTick(ServerPlayer player) {
		// Cheap config and chance checks come first, so the capability lookup below runs on only a
		// fraction of player ticks.
		if (!HITCCommonConfig.get().meteors.enabled.get() || player.m_217043_().m_188501_() > 0.1f) return;
		player.f_19853_.getCapability(HITCCapabilities.LEVEL_METEORS).filter(IMeteors::isEnabled).map(ServerMeteorHandler::cast).filter(cap -> cap.cooldown == 0).ifPresent(cap -> {
			cap.spawnMeteorAroundByTick(player.m_20183_(), player);
		});
	}
	
	public void spawnMeteorAroundByTick(BlockPos pos, ServerPlayer player) {
		// Multiplier 0 scales the offset by 3 over 20 tries; a null result makes spawnMeteorByTick
		// apply the fail cooldown.
		this.spawnMeteorByTick(this.findMeteorPos(pos, 0, 20), player);
	}
	
	public void spawnMeteorByTick(BlockPos landingPos, ServerPlayer player) {
		// Size 2 is passed on to findMeteorMagnet, which never redirects meteors of that size.
		int meteorLevel = this.random.m_216339_(0, 3);
		// A copper (inverted) magnet within 256 blocks cancels the spawn and leads to the fail
		// cooldown at the bottom.
		if (landingPos != null && !findCopperMeteorMagnet(landingPos, this.level)) {
			// A found magnet replaces the landing spot and is told through catchMeteor, and it
			// also skips the minimum-distance check below.
			Optional<BlockPos> optional = findMeteorMagnet(landingPos, this.level, meteorLevel);
			if (optional.isPresent()) {
				landingPos = optional.get();
				BlockState state = this.level.m_8055_(landingPos);
				((MeteorMagnetBlock) state.m_60734_()).catchMeteor(state, this.level, landingPos);
			} else if (player.m_20182_().m_82554_(Vec3.m_82512_(landingPos)) < HITCCommonConfig.get().meteors.spawnRadiusMin.get()) {
				// Without a magnet, a landing spot closer to the player than spawnRadiusMin is
				// rejected.
				this.cooldown = HITCCommonConfig.get().meteors.failCooldown.get();
				return;
			}
			// The start position is derived from both the landing spot and the player's position.
			MeteorFall meteor = this.addMeteor(new MeteorFall(MeteorFall.generateStartPos(landingPos, player.m_20183_(), this.random), landingPos, this.getUniqueId(), meteorLevel));
			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_), new MeteorPacket.Add(meteor.getID(), landingPos, meteor.getStartingPos(), meteor.getMeteorLevel(), meteor.getFallTicks(), meteor.getTicksActive()));
			this.cooldown = HITCCommonConfig.get().meteors.cooldown.get();
			return;
		}
		// Reached when no landing spot was found or a copper magnet blocked the spawn.
		cooldown = HITCCommonConfig.get().meteors.failCooldown.get();
	}
	
	/**
	 * Forced spawn: it ignores cooldown, copper magnets and player distance, and draws the start
	 * position from the level's random instead of a player.
	 */
	public void spawnMeteorAt(BlockPos pos, int size) {
		Optional<BlockPos> optional = findMeteorMagnet(pos, this.level, size);
		if (optional.isPresent()) {
			pos = optional.get();
			BlockState state = this.level.m_8055_(pos);
			((MeteorMagnetBlock) state.m_60734_()).catchMeteor(state, this.level, pos);
		}
		MeteorFall meteor = this.addMeteor(new MeteorFall(MeteorFall.generateStartPos(pos, this.level.m_213780_().m_213769_()), pos, this.getUniqueId(), size));
		HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_), new MeteorPacket.Add(meteor.getID(), pos, meteor.getStartingPos(), meteor.getMeteorLevel(), meteor.getFallTicks(), meteor.getTicksActive()));
	}
	
	@Nullable
	private BlockPos findMeteorPos(BlockPos pos, int multiplier, int tries) {
		// Scale factor: multiplier 0 gives 3, 1 gives 2, 2 gives 1, and 3 or more gives 0 or less,
		// which ends the loop at once and returns null.
		int i = multiplier == 0 ? 3 : 3 - multiplier;
		BlockPos.MutableBlockPos mutablepos = new BlockPos.MutableBlockPos();
		for (int j = 0; j < tries; ++j) {
			if (i <= 0) break;
			float f = this.random.m_188501_() * ((float) Math.PI * 2f);
			// Example with max 64, min 16 and a random 0.5: r = 32 - 16 = 16; at angle 0 with
			// scale 3 the x offset is 48 plus a 0–4 jitter.
			float r = (float) (this.random.m_188501_() * HITCCommonConfig.get().meteors.spawnRadiusMax.get() - HITCCommonConfig.get().meteors.spawnRadiusMin.get());
			int xi = pos.m_123341_() + Mth.m_14143_(Mth.m_14089_(f) * r * i) + this.random.m_188503_(5);
			int zi = pos.m_123343_() + Mth.m_14143_(Mth.m_14031_(f) * r * i) + this.random.m_188503_(5);
			int yi = this.level.m_6924_(Heightmap.Types.MOTION_BLOCKING, xi, zi);
			// One below the MOTION_BLOCKING height targets the topmost blocking block itself
			// rather than the space above it.
			mutablepos.m_122178_(xi, yi - 1, zi);
			
			// A height of 1 or less is skipped.
			if (multiplier <= 2 && yi > 1) {
				int offset = 10;
				// The 21×21 square from x-10,z-10 to x+10,z+10 must pass the level's m_151572_
				// check before the block is read.
				if (this.level.m_151572_(mutablepos.m_123341_() - offset, mutablepos.m_123343_() - offset, mutablepos.m_123341_() + offset, mutablepos.m_123343_() + offset)) {
					if (!this.level.m_8055_(mutablepos).m_60795_() && !this.level.m_8055_(mutablepos).m_60713_((Block) HITCBlocks.OZONE.get())) {
						// Returns the shared mutable instance, which is no longer changed because
						// the loop ends here.
						return mutablepos;
					}
				}
			}
		}
		return null;
	}
	
	private static Optional<BlockPos> findMeteorMagnet(BlockPos pos, ServerLevel level, int size) {
		// Size-2 meteors are never redirected to a magnet.
		if (size == 2) {
			return Optional.empty();
		}
		// Only small meteor magnets are searched
		Optional<BlockPos> optional = level.m_8904_().m_148658_(holder -> holder.m_203565_(HITCPoiTypes.METEOR_MAGNET_SMALL.getKey()), poipos -> {
			// Only a magnet whose block is the top surface block of its column (WORLD_SURFACE
			// height minus one) is accepted, within a 256-block search at any occupancy.
			return poipos.m_123342_() == level.m_6924_(Heightmap.Types.WORLD_SURFACE, poipos.m_123341_(), poipos.m_123343_()) - 1;
		}, pos, 256, PoiManager.Occupancy.ANY);
		return optional.map(poipos -> {
			return poipos;
		});
	}
	
	private static boolean findCopperMeteorMagnet(BlockPos pos, ServerLevel level) {
		// Same surface-level search as findMeteorMagnet but for the inverted type; any match
		// counts.
		Optional<BlockPos> optional = level.m_8904_().m_148658_(holder -> holder.m_203565_(HITCPoiTypes.METEOR_MAGNET_SMALL_INVERTED.getKey()), poipos -> {
			return poipos.m_123342_() == level.m_6924_(Heightmap.Types.WORLD_SURFACE, poipos.m_123341_(), poipos.m_123343_()) - 1;
		}, pos, 256, PoiManager.Occupancy.ANY);
		return optional.isPresent();
	}

	@Override
	public void tick() {
		// A disabled level that still holds meteors keeps ticking until they have all stopped and
		// been removed.
		if (!this.enabled && this.meteorMap.size() == 0) return;
		
		++this.tick;
		if (this.cooldown > 0) {
			--this.cooldown;
		}
		// Removing through the iterator lets stopped meteors leave the map during the loop itself.
		Iterator<MeteorFall> iter = this.meteorMap.values().iterator();
		while (iter.hasNext()) {
			MeteorFall meteor = iter.next();
			if (meteor.isStopped()) {
				iter.remove();
				this.m_77762_();
			} else {
				meteor.tick(this.level);
			}
		}
		// Every 200 ticks m_77762_ is called even when nothing was removed.
		if (this.tick % 200 == 0) {
			this.m_77762_();
		}
	}
	
	@Override
	public CompoundTag m_7176_(CompoundTag pCompoundTag) {
		// Writes only the Deprecated marker; the real state goes through serialize, and onLoad's
		// loader rejects tags carrying this marker.
		pCompoundTag.m_128344_("Deprecated", (byte) 1);
		return pCompoundTag;
	}
	
	public static String getFileId(Holder<DimensionType> type) {
		return METEORS_FILE_ID;
	}
	
	public void sendServerInfo(ServerPlayer player) {
		// Only active meteors are sent, and only to this player, unlike syncWithServer, which
		// sends to the whole dimension.
		this.meteorMap.values().stream().filter(MeteorFall::isActive).forEach(meteor -> {
			HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new MeteorPacket.Add(meteor.getID(), meteor.getLandingPos(), meteor.getStartingPos(), meteor.getMeteorLevel(), meteor.getFallTicks(), meteor.getTicksActive()));
		});
	}
	
	public int getUniqueId() {
		return ++this.nextAvailableID;
	}

	@Override
	public CompoundTag serialize() {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("NextAvailableID", this.nextAvailableID);
		tag.m_128405_("Tick", this.tick);
		tag.m_128405_("Cooldown", this.cooldown);
		
		ListTag listtag = new ListTag();
		listtag.addAll(this.meteorMap.values().stream().map(MeteorFall::save).toList());
		tag.m_128365_("Meteors", listtag);
		
		return tag;
	}

	@Override
	public void deserialize(CompoundTag tag) {
		this.nextAvailableID = T.i(tag, "NextAvailableID", this.nextAvailableID);
		this.tick = T.i(tag, "Tick", this.tick);
		this.cooldown = T.i(tag, "Cooldown", this.cooldown);
		// Tag type 9 is a list and 10 a compound; without a Meteors list only the counters are
		// restored, and an entry whose id is already in the map replaces the entry held there.
		if (!tag.m_128425_("Meteors", 9)) return;
		
		ListTag listtag = tag.m_128437_("Meteors", 10);
		for(int i = 0; i < listtag.size(); ++i) {
			CompoundTag compoundtag = listtag.m_128728_(i);
			MeteorFall meteor = new MeteorFall(compoundtag, this.level);
			this.meteorMap.put(meteor.getID(), meteor);
		}
	}

	@Override
	public void syncWithServer() {
		this.meteorMap.values().stream().filter(MeteorFall::isActive).forEach(meteor -> {
			HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(this.level::m_46472_), new MeteorPacket.Add(meteor.getID(), meteor.getLandingPos(), meteor.getStartingPos(), meteor.getMeteorLevel(), meteor.getFallTicks(), meteor.getTicksActive()));
		});
	}
	
	public static ServerMeteorHandler cast(IMeteors meteors) {
		// Throws ClassCastException when the capability holds a different IMeteors implementation.
		return (ServerMeteorHandler) meteors;
	}
	
}
