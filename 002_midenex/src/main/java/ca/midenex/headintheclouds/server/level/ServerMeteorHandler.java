/*
 * Spawns and tracks falling meteors for one server level. Each meteor is stored by an integer id
 * and broadcast to clients in the dimension. A player tick passes a random gate and the cooldown
 * check, then picks a surface position near the player. spawnMeteorByTick then chooses a power
 * level, applies copper-magnet refusal, magnet redirection or a minimum-distance check, and
 * registers a ServersideMeteorFall. tick counts the cooldown down, advances every meteor and drops
 * stopped ones. serialize and deserialize carry the id counter, the counters and the meteor list,
 * while onLoad fills the capability instance from stored data.
 */
package ca.midenex.headintheclouds.server.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.level.IMeteors;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCPoiTypes;
import ca.midenex.headintheclouds.network.packets.clientbound.MeteorPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.block.decoration.MeteorMagnetBlock;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.T;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public class ServerMeteorHandler extends SavedData implements IMeteors<ServersideMeteorFall>
{
  protected static final String METEORS_FILE_ID = "hitc_meteors";
  protected final ServerLevel level;
  protected final RandomSource random;
  /**
   * Active meteors keyed by their own id, shared by tick, the senders and serialization.
   */
  protected final Map<Integer, ServersideMeteorFall> meteorMap = Maps.newHashMap();
  /**
   * Last id handed out; it is saved so ids keep increasing after a reload.
   */
  protected int nextAvailableID;
  protected int tick;
  /**
   * Ticks before the next player-driven spawn attempt; onPlayerTick only proceeds at 0.
   */
  protected int cooldown;
  protected boolean enabled;
  public ServerMeteorHandler(ServerLevel level)
  {
    this.level = level;
    random = level.f_46441_.m_213769_();

    nextAvailableID = 0;

    m_77762_();
    enabled = level.m_204156_().containsTag(HITCTags.HAS_METEORS);
  }

  @Override
  public final Map<Integer, ServersideMeteorFall> getMeteorMap()
  {
    return meteorMap;
  }

  @Override
  public boolean isEnabled()
  {
    return enabled;
  }

  public static void onLoad(ServerLevel level)
  {
    level.getCapability(HITCCapabilities.LEVEL_METEORS).map(ServerMeteorHandler::cast).ifPresent(h -> {
      String fileId = getFileId(level.m_204156_());
      Optional.ofNullable(level.m_8895_().m_164858_(tag -> {
        if (tag.m_128441_("Deprecated"))
          return null;
        h.deserialize(tag);
        return h;
      }, fileId)).ifPresent(serverMeteorHandler -> level.m_8895_().m_164855_(fileId, h));
    });
  }

  public static void onPlayerTick(ServerPlayer player)
  {
    // nextFloat above 0.1 returns, so only about one player tick in ten even attempts a spawn.
    if (!HITCCommonConfig.get().meteors.canSpawnMeteor() || player.m_217043_().m_188501_() > 0.1F) return;
    player.m_9236_().getCapability(HITCCapabilities.LEVEL_METEORS).filter(IMeteors::isEnabled).map(ServerMeteorHandler::cast).filter(h -> h.cooldown == 0)
        .ifPresent(h -> h.spawnMeteorAroundByTick(player.m_20183_(), player));
  }

  public void spawnMeteorAroundByTick(BlockPos playerPos, ServerPlayer player)
  {
    // Depth 0 gives the widest search multiplier (3) with 20 tries.
    spawnMeteorByTick(findMeteorPos(playerPos, 0, 20), player);
  }

  public void spawnMeteorByTick(BlockPos meteorPos, ServerPlayer player)
  {
    // Random index into the configured power levels.
    int level = random.m_216339_(0, HITCCommonConfig.get().meteors.powerLevels.get().size() - 1);
    // Power levels 0 and 1 are refused near an inverted (copper) magnet, and so is a failed
    // position search; both wait the fail cooldown instead of the normal one.
    if (meteorPos == null || (level < 2 && findCopperMeteorMagnet(meteorPos, this.level)))
    {
      cooldown = HITCCommonConfig.get().meteors.failCooldown.get();
      return;
    }
    var magnet = findMeteorMagnet(meteorPos, this.level, level);
    // A magnet moves the target onto itself and skips the distance check below.
    if (magnet.isPresent())
    {
      meteorPos = magnet.get();
      BlockState magnetState = this.level.m_8055_(meteorPos);
      ((MeteorMagnetBlock) magnetState.m_60734_()).catchMeteor(magnetState, this.level, meteorPos);
    }
    else if (player.m_20182_().m_82554_(Vec3.m_82512_(meteorPos)) < HITCCommonConfig.get().meteors.spawnRadiusMin.get())
    {
      cooldown = HITCCommonConfig.get().meteors.failCooldown.get();
      return;
    }

    sendMeteor(addMeteor(new ServersideMeteorFall(meteorPos, ServersideMeteorFall.generateStartPos(meteorPos, player.m_20183_(), this.random), getUniqueId(), level)));

    cooldown = HITCCommonConfig.get().meteors.cooldown.get();
  }

  public void spawnMeteorAt(BlockPos meteorPos, int level)
  {
    var magnet = findMeteorMagnet(meteorPos, this.level, level);
    if (magnet.isPresent())
    {
      meteorPos = magnet.get();
      BlockState magnetState = this.level.m_8055_(meteorPos);
      ((MeteorMagnetBlock) magnetState.m_60734_()).catchMeteor(magnetState, this.level, meteorPos);
    }

    // Without a player, the start position is generated from the level's random source alone.
    sendMeteor(addMeteor(new ServersideMeteorFall(meteorPos, ServersideMeteorFall.generateStartPos(meteorPos, this.level.m_213780_().m_213769_()), getUniqueId(), level)));
  }

  @Nullable
  private BlockPos findMeteorPos(BlockPos start, int depth, int tries)
  {
    // Depth 0 gives 3, 1 gives 2, 2 gives 1; depth 3 or more gives 0 or less, so the loop never
    // runs and null is returned.
    int depthEffect = depth == 0 ? 3 : 3 - depth;
    var pos = new BlockPos.MutableBlockPos();
    for (int attempt = 0; attempt < tries && depthEffect > 0; attempt++)
    {
      float angle = random.m_188501_() * 6.2831855F;
      // E.g. max 64, min 16 and a roll of 0.5 give 16; times depthEffect 3 that is 48 blocks from
      // start, plus 0–4 blocks of jitter per axis.
      float dist = (float) (random.m_188501_() * HITCCommonConfig.get().meteors.spawnRadiusMax.get() - HITCCommonConfig.get().meteors.spawnRadiusMin.get());
      int x = start.m_123341_() + Mth.m_14143_(Mth.m_14089_(angle) * dist * depthEffect) + random.m_188503_(5);
      int z = start.m_123343_() + Mth.m_14143_(Mth.m_14031_(angle) * dist * depthEffect) + random.m_188503_(5);
      int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
      // One below the motion-blocking height, i.e. the topmost blocking block itself.
      pos.m_122178_(x, y - 1, z);
      if (depth <= 2 && y > 1)
      {
        int downCheckRadius = 10;
        // Skip positions whose surrounding chunks aren't loaded, or that are air or ozone
        if (!level.m_151572_(pos.m_123341_() - downCheckRadius, pos.m_123343_() - downCheckRadius,
            pos.m_123341_() + downCheckRadius, pos.m_123343_() + downCheckRadius) || level.m_8055_(pos).m_60795_()
            || level.m_8055_(pos).m_60713_(HITCBlocks.OZONE.get()))
          continue;
        return pos;
      }
    }
    return null;
  }

  private static Optional<BlockPos> findMeteorMagnet(BlockPos center, ServerLevel level, int meteorLevel)
  {
    // Power level 2 is never redirected by a magnet.
    if (meteorLevel == 2) return Optional.empty();
    // Only magnets within 256 blocks whose block is the topmost surface block (nothing above them)
    // qualify.
    var optional = level.m_8904_().m_148658_(poi -> poi.m_203565_(HITCPoiTypes.METEOR_MAGNET_SMALL.getKey()),
        pos -> pos.m_123342_() == level.m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) - 1,
        center, 256, PoiManager.Occupancy.ANY);
    return optional.isPresent() ? optional.map(poiRecord -> poiRecord) : Optional.empty();
  }

  private static boolean findCopperMeteorMagnet(BlockPos center, ServerLevel level)
  {
    var optional = level.m_8904_().m_148658_(poi -> poi.m_203565_(HITCPoiTypes.METEOR_MAGNET_SMALL_INVERTED.getKey()),
        pos -> pos.m_123342_() == level.m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) - 1,
        center, 256, PoiManager.Occupancy.ANY);
    return optional.isPresent();
  }

  @Override
  public void tick()
  {
    // Still runs while disabled until all meteors have finished.
    if (!enabled && meteorMap.size() == 0) return;
    tick++;
    if (cooldown > 0) cooldown--;
    var it = meteorMap.values().iterator();
    while (it.hasNext())
    {
      MeteorFall meteor = it.next();
      if (meteor.isStopped())
      {
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // map.
        it.remove();
        m_77762_();
        continue;
      }
      meteor.tick(level);
    }
    if (tick % 200 == 0) m_77762_(); // Periodic refresh
  }

  @Override
  public CompoundTag m_7176_(CompoundTag tag)
  {
    // Only a marker is written; files carrying it are skipped on load
    tag.m_128344_("Deprecated", (byte) 1);
    return tag;
  }

  public static String getFileId(Holder<DimensionType> pDimensionType)
  {
    return METEORS_FILE_ID;
  }

  // Sends all active meteors to a single player
  public void sendServerInfo(ServerPlayer player)
  {
    // Stopped or inactive meteors are not sent.
    meteorMap.values().stream().filter(MeteorFall::isActive).forEach(m -> sendMeteor(m, player));
  }

  // Returns a completely unique ID
  public int getUniqueId()
  {
    // Pre-increment, so a fresh handler hands out 1 first.
    return ++nextAvailableID;
  }

  @Override
  public CompoundTag serialize()
  {
    var tag = new CompoundTag();
    tag.m_128405_("NextAvailableID", nextAvailableID);
    tag.m_128405_("Tick", tick);
    tag.m_128405_("Cooldown", cooldown);
    var list = new ListTag();
    list.addAll(meteorMap.values().stream().map(ServersideMeteorFall::save).toList());
    tag.m_128365_("Meteors", list);
    return tag;
  }

  @Override
  public void deserialize(CompoundTag tag)
  {
    nextAvailableID = T.i(tag, "NextAvailableID", nextAvailableID);
    tick = T.i(tag, "Tick", tick);
    cooldown = T.i(tag, "Cooldown", cooldown);
    // Without a Meteors list, only the counters are restored.
    if (!tag.m_128425_("Meteors", Tag.TAG_LIST)) return;
    ListTag meteors = tag.m_128437_("Meteors", Tag.TAG_COMPOUND);
    for (int i = 0; i < meteors.size(); i++)
    {
      CompoundTag meteorTag = meteors.m_128728_(i);
      ServersideMeteorFall meteor = new ServersideMeteorFall(meteorTag, level);
      // Entries are added to whatever the map already holds; a duplicate id replaces the earlier
      // meteor.
      meteorMap.put(meteor.getID(), meteor);
    }
  }

  @Override
  public void syncWithServer()
  {
    // Broadcasts every active meteor to the whole dimension.
    meteorMap.values().stream().filter(MeteorFall::isActive).forEach(this::sendMeteor);
  }

  protected void sendMeteor(MeteorFall meteor, ServerPlayer player)
  {
    HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new MeteorPacket.Add(meteor));
  }

  protected void sendMeteor(MeteorFall meteor)
  {
    HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new MeteorPacket.Add(meteor));
  }

  public static ServerMeteorHandler cast(IMeteors meteors)
  {
    // Throws ClassCastException for any other IMeteors implementation.
    return (ServerMeteorHandler) meteors;
  }
}
