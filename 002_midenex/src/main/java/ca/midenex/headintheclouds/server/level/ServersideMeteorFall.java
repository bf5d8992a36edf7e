/*
 * Runs one meteor on the server. It falls for a configured number of ticks, then lands: it damages
 * living entities nearby, builds a cluster of meteor blocks around the landing position, and
 * spawns guard mobs until a power budget is spent. While landed, blocks are taken away one at a
 * time over the lifespan, unless attackers are being tracked. When the lifespan runs out,
 * everything is torn down; if every block goes missing first, the guards are told the meteor was
 * disassembled. The caller must call tick every game tick with a ServerLevel, which moves the
 * meteor through Status. Clients follow along through MeteorPacket updates and removals sent to
 * the dimension, and save plus the CompoundTag constructor round-trip the state.
 */
package ca.midenex.headintheclouds.server.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.network.packets.clientbound.MeteorPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.registry.LevelEvents;
import ca.midenex.headintheclouds.world.block.soil.EcoBlock;
import ca.midenex.headintheclouds.world.meteors.IMeteorGuard;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.headintheclouds.world.meteors.MeteorGuardType;
import ca.midenex.util.R;

import com.google.common.collect.Lists;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ServersideMeteorFall extends MeteorFall {

	/**
	 * Only failed guard picks count against this limit, because spawnGuards undoes the attempt
	 * increment after each successful pick.
	 */
	private static final int MAX_TRIES = 10;

	private static final RegistryObject<Block> METEOR_BASE = HITCBlocks.METEORITE;

	private static final RegistryObject<Block> METEOR_METAL = HITCBlocks.CELESTIAL_DEBRIS;

	private static final TagKey<Block> TAG_UNBREAKABLE = HITCTags.IMMUNE_METEOR;

	private static final DeferredRegister<MeteorGuardType<?>> METEOR_GUARD_TYPES = MeteorGuardType.REGISTRY;

	/**
	 * Meteor-owned random source used for block choice, attacker picks and guard spawn rings;
	 * findMeteorPos and checkBlock draw from the level's random instead.
	 */
	private final RandomSource random = RandomSource.m_216327_();

	/**
	 * Guard power budget, taken from the configured powerLevels at index meteorLevel, clamped to
	 * the last entry; with [2, 4, 6] and level 5 the index is 2, giving 6.
	 */
	private final int maxPowerLevel;
	
	private Status status = Status.FALLING;

	/**
	 * Meteor blocks recorded on landing; entries are dropped when removed on schedule or found
	 * changed in the world, and an empty list after landing leads to DISASSEMBLED.
	 */
	private List<MeteorBlock> blocks = Lists.newArrayList();
	
	/**
	 * UUIDs of spawned guards; onDeath removes them, and emptying the list deactivates the meteor.
	 */
	private List<UUID> guards = Lists.newArrayList();
	
	/**
	 * Guards registered through setActiveGuard; tryAddAttacker notifies each of them of a newly
	 * added attacker.
	 */
	private List<IMeteorGuard> activeGuards = Lists.newArrayList();

	/**
	 * While this list is non-empty, tick skips the base tick and landed meteors stop removing
	 * blocks on schedule.
	 */
	private List<LivingEntity> attackers = Lists.newArrayList();
	
	/**
	 * Queued here by spareAttacker and removed from attackers on a landed tick that takes away no
	 * block.
	 */
	private List<LivingEntity> spared = Lists.newArrayList();
	
	/**
	 * Once false, tick returns immediately and isStopped reports true.
	 */
	private boolean active = true;
	
	/**
	 * Counts ticks spent with attackers; every 120th one prunes invalid attackers through
	 * getRandomAttacker.
	 */
	private int battleTicks;

	/**
	 * Divisor for the block-removal interval; set in land and restored from save.
	 */
	private int initialBlockCount;



	/**
	 * Creates a new meteor with the configured fall time and zero ticks active.
	 */
	public ServersideMeteorFall(BlockPos landingPos, Vec3 startPos, int id, int meteorLevel) {
		super(landingPos, startPos, id, meteorLevel, HITCCommonConfig.get().meteors.fallTime.get(), 0);
		List<? extends Integer> powerLevels = HITCCommonConfig.get().meteors.powerLevels.get();
		this.maxPowerLevel = powerLevels.get(Math.min(this.meteorLevel, powerLevels.size() - 1));
	}

	/**
	 * Restores a meteor written by save. A meteor that is still falling returns before any guards,
	 * blocks or attackers are read.
	 */
	@SuppressWarnings("null")
	public ServersideMeteorFall(CompoundTag tag, ServerLevel level) {
		super(
			NbtUtils.m_129239_(tag.m_128469_("Position")),
			new Vec3(tag.m_128459_("StartX"), tag.m_128459_("StartY"), tag.m_128459_("StartZ")), 
			tag.m_128451_("Id"),
			tag.m_128451_("MeteorLevel"),
			Optional.ofNullable(tag.m_128451_("FallTicks")).orElseGet(() -> {
				return new Double(tag.m_128454_("FallTicks")).intValue();
			}),
			Optional.ofNullable(tag.m_128451_("TicksActive")).orElseGet(() -> {
				return new Double(tag.m_128454_("TicksActive")).intValue();
			})
		);
		this.active = ca.midenex.util.T.b(tag, "Active", false);

		List<? extends Integer> powerLevels = HITCCommonConfig.get().meteors.powerLevels.get();
		this.maxPowerLevel = powerLevels.get(Math.min(this.meteorLevel, powerLevels.size() - 1));
		this.initialBlockCount = tag.m_128451_("InitialBlockCount");

		// Status follows from the elapsed ticks; with fallDuration 200 and lifespan 1000, a count
		// of 150 gives FALLING, 500 gives LANDED and 1300 gives DESPAWNING.
		if (this.ticksActive > this.fallDuration) {
			this.status = ticksActive > this.fallDuration + this.lifespan ? Status.DESPAWNING : Status.LANDED;
		} else {
			this.status = Status.FALLING;
		}
		
		if (status == Status.FALLING)
			return;
		
		// Guard UUIDs are read as int-array elements, the form save writes them in.
		if (tag.m_128425_("Guards", Tag.TAG_LIST)) {
			ListTag guardList = tag.m_128437_("Guards", Tag.TAG_INT_ARRAY);
			for (int b = 0; b < guardList.size(); b++) {
				this.guards.add(NbtUtils.m_129233_(guardList.get(b)));
			}

		}
		
		// A Blocks list that is present but empty marks the meteor DISASSEMBLED and skips reading
		// attackers; a missing list leaves blocks empty without changing status.
		if (tag.m_128425_("Blocks", Tag.TAG_LIST)) {
			HolderLookup<Block> lookup = level.m_246945_(Registries.f_256747_);
			ListTag blockList = tag.m_128437_("Blocks", Tag.TAG_COMPOUND);
			boolean flag = false;
			for (int b = 0; b < blockList.size(); b++) {
				this.blocks.add(new MeteorBlock(blockList.m_128728_(b), lookup));
				flag = true;
			}

			if (!flag) {
				this.status = Status.DISASSEMBLED;
				return;
			}
		}
		
		// Attackers are looked up by UUID in this level; only living entities that are found and
		// pass the same check save applies are kept, and the rest are dropped.
		if (tag.m_128425_("Attackers", Tag.TAG_LIST)) {
			ListTag attackerList = tag.m_128437_("Attackers", Tag.TAG_INT_ARRAY);
			for (int a = 0; a < attackerList.size(); a++) {
				UUID attacker = NbtUtils.m_129233_(attackerList.get(a));
				Entity e = level.m_8791_(attacker);
				if (e != null && e instanceof LivingEntity) {
					LivingEntity attackerEntity = (LivingEntity) e;
					if (attackerEntity.m_142066_()) {
						this.attackers.add(attackerEntity);
					}
				}
			}
		}

	}

	/**
	 * The level passed in must be a ServerLevel because of the cast below; an inactive meteor does
	 * nothing.
	 */
	@Override
	public void tick(Level lvl) {
		if (!this.active) {
			// don't tick fall time if inactive
			return;
		}
		if (this.attackers.size() == 0) {
			super.tick(lvl);
		} else {
			/* attacked meteors don't tick to despawn */
			this.battleTicks++;
			// Prunes the attacker list every 120 battle ticks; the picked attacker itself is not
			// used here.
			if (battleTicks % 120 == 0)
				getRandomAttacker();
			
			
		}

		ServerLevel level = (ServerLevel) lvl;

		if (status == Status.FALLING) {
			if (this.ticksActive >= this.fallDuration) {
				land(level);
			} else {
				// Sends a progress update every 20 falling ticks so clients keep the fall in step.
				if (this.ticksActive % 20 == 0)
					broadcast(level, new MeteorPacket.Update(id, this.getTicksActive()));
			}
			return;
		}

		if (status == Status.LANDED) {
			long lifeTime = this.lifespan;
			// Only switches status here; the actual despawn runs on the next tick.
			if (this.ticksActive > lifeTime) {
				status = Status.DESPAWNING;
				return;
			}

			// The removal interval is lifespan divided by initialBlockCount; with lifespan 2400
			// and 48 blocks, one block goes every 50 ticks, when ticksActive is 49, 99 and so on.
			if (this.attackers.size() == 0 &&  (this.ticksActive + 1) % (lifeTime / this.initialBlockCount) == 0L && !blocks.isEmpty()) {
				int index = random.m_216339_(0, blocks.size());
				// The entry is dropped only when removeBlock returns true; otherwise it stays and
				// can be picked again later.
				if (removeBlock(level, index))
					blocks.remove(index);
			} else if (spared.size() > 0) {
				this.attackers.removeAll(spared);
				spared.clear();
			}

			checkBlock(level);
		}

		// This pruning also runs for DESPAWNING and DISASSEMBLED meteors, before their teardown
		// below.
		if (this.attackers.size() > 0) {
			this.getRandomAttacker();
		}

		// despawn clears active, so later ticks stop at the first check and the teardown runs only
		// once.
		if (status == Status.DESPAWNING) {
			this.despawn(level);
			return;
		}

		if (status == Status.DISASSEMBLED) {
			this.disassembled(level);
		}
		
	}

	/**
	 * Switches to LANDED first, so this runs only once. Entities in the ±10 box that pass the
	 * filter take 7 + 4 × meteorLevel damage (15 at level 2), and outside EASY difficulty they are
	 * also set burning with the capability flag synced.
	 */
	@Override
	protected void land(Level level) {
		this.status = Status.LANDED;

		List<LivingEntity> victims = level.m_6443_(LivingEntity.class, makeBoundingBox(),
				(living) -> !living.m_20147_());
		boolean easy = level.m_46791_() == Difficulty.EASY;
		for (LivingEntity entity : victims) {
			entity.m_6469_(HITCDamageSources.FALLING_METEOR.apply(level), 7.0f + 4 * this.meteorLevel);
			if (easy)
				continue;
			
			entity.m_20254_(10);
			entity.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(cap -> cap.setBurningAndSync(true));
		}
		
		// Radii grow with the level: level 0 gives 1 and 2, so a 3×3×3 box of candidates; level 3
		// gives 4 and 3, because 0.5 × 3 + 2.25 = 3.75 truncates to 3.
		int hRadius = this.meteorLevel + 1;
		int vRadius = (int) ((float) this.meteorLevel * 0.5f + 2.25f);

		for (int x = -hRadius; x <= hRadius; x++) {
			for (int z = -hRadius; z <= hRadius; z++) {
				for (int y = 0; y <= vRadius; y++) {
					MeteorBlock block = placeBlock(level, x, y, z, hRadius, vRadius);
					if (block != null) {
						blocks.add(block);
					}
				}
			}
		}

		// If nothing could be placed, the meteor deactivates and clients remove it, and no guards
		// spawn.
		this.initialBlockCount = blocks.size();
		if (this.initialBlockCount == 0) {
			this.active = false;
			broadcast(level, new MeteorPacket.Remove(id));
			return;
		}
		
		spawnGuards((ServerLevel) level);

		// The update carries fallDuration so clients show the meteor as landed.
		broadcast(level, new MeteorPacket.Update(id, fallDuration));
	}

	/**
	 * Offsets the landing position by the landing-to-origin delta scaled by −1, then adds two
	 * horizontal offsets bounded by spawnRadius and fixes the height at 1000. spawnRadius is a
	 * random fraction of the maximum start radius minus the minimum; with a roll of 0.5, a max of
	 * 200 and a min of 50, it is 50.
	 */
	public static final Vec3 generateStartPos(BlockPos landingPos, BlockPos origin, RandomSource random) {
		BlockPos delta = landingPos.m_121996_(origin);
		float spawnRadius = ((float) (random.m_188501_() * (double) HITCCommonConfig.get().meteors.startRadiusMax.get()
				- (double) HITCCommonConfig.get().meteors.startRadiusMin.get()));
		Vec3 startPos = Vec3
				.m_82539_(landingPos.m_121955_(delta.m_142393_(-1)).m_7918_((int) R.t(random, 0.0f, spawnRadius), 0,
						(int) R.t(random, 0.0f, spawnRadius)));
		return new Vec3(startPos.f_82479_, 1000, startPos.f_82481_);
	}

	/**
	 * Chooses a point on a circle around the landing position, with radius uniform between the min
	 * and max start radius, and fixes the height at 1000; with min 50, max 150, a radius roll of
	 * 0.5 and angle 0, the offset is (0, 100).
	 */
	public static final Vec3 generateStartPos(BlockPos landingPos, RandomSource random) {
		double range = (double) HITCCommonConfig.get().meteors.startRadiusMin.get()
				+ random.m_188500_() * ((double) HITCCommonConfig.get().meteors.startRadiusMax.get()
						- (double) HITCCommonConfig.get().meteors.startRadiusMin.get());

		double angle = random.m_188501_() * Math.PI * 2d;

		Vec3 startPos = Vec3.m_82539_(landingPos.m_7918_((int) (Math.sin(angle) * range),
				0, (int) (Math.cos(angle) * range)));
		return new Vec3(startPos.f_82479_, 1000, startPos.f_82481_);
	}

	/**
	 * UUIDs that are not guards of this meteor are ignored. When the last guard dies, the meteor
	 * stops and clients remove it; its blocks stay in the world, because despawn is never reached
	 * while inactive.
	 */
	@Override
	public void onDeath(Level level, UUID guard) {
		if (!this.guards.contains(guard))
			return;

		this.guards.remove(guard);
		if (this.guards.isEmpty()) {
			this.active = false;
			broadcast(level, new MeteorPacket.Remove(id));
		}
	}

	/**
	 * Restores every recorded block but leaves the list as it is, then calls onMeteorDespawn on
	 * each guard still present in the level, casting every guard entity to IMeteorGuard.
	 */
	private void despawn(ServerLevel lvl) {
		for (int b = 0; b < blocks.size(); b++) {
			removeBlock(lvl, b);

		}
		
		for (int g = 0; g < guards.size(); g++) {			
			UUID guard = guards.get(g);
			if (guard != null) {
				Entity guardEntity = lvl.m_8791_(guard);
				if (guardEntity != null) {
					((IMeteorGuard) guardEntity).onMeteorDespawn();
				}
			}
		}
		
		// The removal packet goes out only if no earlier path has already deactivated the meteor.
		if (this.active) {
			broadcast(lvl, new MeteorPacket.Remove(id));
		}
		this.active = false;
	}
	
	/**
	 * Tells each guard still present that the meteor was disassembled, then stops the meteor and
	 * sends the removal packet.
	 */
	private void disassembled(ServerLevel lvl) {		
		for (int g = 0; g < this.guards.size(); g++) {			
			UUID guard = this.guards.get(g);
			if (guard != null) {
				Entity guardEntity = lvl.m_8791_(guard);
				if (guardEntity != null) {
					((IMeteorGuard) guardEntity).onMeteorDisassembled();
				}
			}
		}
		
		this.active = false;
		broadcast(lvl, new MeteorPacket.Remove(id));
	}

	/**
	 * Searches a ring of radius 32 × i around center, where iteration 0 gives i = 2 (64 blocks), 1
	 * gives 32 and 2 gives 0, plus 0–4 blocks of jitter. Only iteration 2 or above gets past the
	 * skip and can return a position. The returned position is the shared mutable instance.
	 */
	@SuppressWarnings("deprecation")
	@Nullable
	private static BlockPos findMeteorPos(ServerLevel lvl, BlockPos center, int iteration, int tries) {
		int i = iteration == 0 ? 2 : 2 - iteration;
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		for (int t = 0; t < tries; t++) {
			float angle = lvl.f_46441_.m_188501_() * (float) Math.PI * 2;
			int posX = center.m_123341_() + Mth.m_14143_(Mth.m_14089_(angle) * 32.0f * (float) i)
					+ lvl.f_46441_.m_188503_(5);
			int posZ = center.m_123343_() + Mth.m_14143_(Mth.m_14031_(angle) * 32.0f * (float) i)
					+ lvl.f_46441_.m_188503_(5);
			// Places the candidate on the surface height that ignores leaves.
			int j = lvl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, posX, posZ);
			pos.m_122178_(posX, j, posZ);

			if (iteration < 2)
				continue;

			int j1 = 10;
			if (!lvl.m_151572_(pos.m_123341_() - j1, pos.m_123343_() - j1, pos.m_123341_() + j1,
					pos.m_123343_() + j1)) {
				continue;
			}

			if (!lvl.m_143340_(pos))
				continue;

			// The position is accepted if a greater celestizen could spawn on the ground there, or
			// if a particular block lies below and the passes check holds at the position.
			if (NaturalSpawner.m_47051_(SpawnPlacements.Type.ON_GROUND, lvl, pos,
					HITCEntities.GREATER_CELESTIZEN.get())
					|| lvl.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50125_) && lvl.m_8055_(pos).m_60795_()) {
				return pos;
			}

		}

		return null;
	}

	/**
	 * Like findMeteorPos, but around landPos with ring radius min(6 × i, maxDistance): iteration 0
	 * gives 12, 1 gives 6 and 2 gives 0, so with maxDistance 8, iteration 0 uses 8. Iterations
	 * above 2 can never return a position.
	 */
	@Nullable
	private BlockPos findRandomSpawnPos(ServerLevel lvl, int iteration, int tries, float maxDistance) {
		int i = iteration == 0 ? 2 : 2 - iteration;
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		for (int t = 0; t < tries; t++) {
			float angle = random.m_188501_() * (float) Math.PI * 2;
			int posX = landPos.m_123341_()
					+ Mth.m_14143_(Mth.m_14089_(angle) * Math.min(6.0f * (float) i, maxDistance)) + R.t(random, 0, 3);
			int posZ = landPos.m_123343_()
					+ Mth.m_14143_(Mth.m_14031_(angle) * Math.min(6.0f * (float) i, maxDistance)) + R.t(random, 0, 3);
			int j = lvl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, posX, posZ);
			pos.m_122178_(posX, j, posZ);

			if (iteration > 2)
				continue;

			int j1 = 10;
			if (!lvl.m_151572_(pos.m_123341_() - j1, pos.m_123343_() - j1, pos.m_123341_() + j1,
					pos.m_123343_() + j1)) {
				continue;
			}

			if (!lvl.m_143340_(pos))
				continue;

			if (NaturalSpawner.m_47051_(SpawnPlacements.Type.ON_GROUND, lvl, pos,
					HITCEntities.GREATER_CELESTIZEN.get())
					|| lvl.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50125_) && lvl.m_8055_(pos).m_60795_()) {
				return pos;
			}

		}

		return null;
	}

	/**
	 * Tries the three rings from widest to the landing point itself; the guard can shift each
	 * candidate through getSpawnOffset and reject it through canSpawn.
	 */
	@Nullable
	private BlockPos findSpawnPos(ServerLevel lvl, IMeteorGuard guard) {
		for (int i = 0; i < 3; i++) {
			BlockPos pos0 = findRandomSpawnPos(lvl, i, guard.maxSpawnTries(), guard.maxSpawnDistance());
			if (pos0 != null) {
				BlockPos pos = guard.getSpawnOffset(lvl, pos0);
				if (pos != null && guard.canSpawn(lvl, pos)) {
					return pos;
				}
			}
		}

		return null;
	}

	/**
	 * Samples one random block per tick, so blocks changed by others are found gradually; when the
	 * last one is dropped, the meteor becomes DISASSEMBLED.
	 */
	private void checkBlock(ServerLevel lvl) {
		if (blocks.size() == 0)
			return;

		MeteorBlock block = blocks.get(lvl.f_46441_.m_216339_(0, blocks.size()));
		if (block.exists(lvl))
			return;

		blocks.remove(block);
		if (blocks.size() == 0) {
			status = Status.DISASSEMBLED;
		}

	}

	/**
	 * Weighted pick among types whose powerLevel fits the budget. With weights A = 1 and B = 3 and
	 * a roll of 0.5 × 4 = 2, the cursor reaches 1 (below 2) and then 4, so B is returned. Returns
	 * null when no type fits.
	 */
	private static MeteorGuardType<?> getGuard(RandomSource random, int level, int powerLevel) {
		float total = 0;
		for (RegistryObject<MeteorGuardType<?>> guard : METEOR_GUARD_TYPES.getEntries()) {
			if (guard.get().powerLevel > powerLevel)
				continue;
			total += guard.get().getWeight(level);
		}

		float randomChoice = random.m_188501_() * total;
		float cursor = 0;
		for (RegistryObject<MeteorGuardType<?>> guardType : METEOR_GUARD_TYPES.getEntries()) {
			MeteorGuardType<?> guard = guardType.get();
			if (guard.powerLevel > powerLevel)
				continue;
			cursor += guard.getWeight(level);
			if (cursor >= randomChoice)
				return guard;
		}
		return null;
	}

	/**
	 * Creates the guard entity and places it at the found position. If none is found, it is placed
	 * above landPos by meteorLevel × 0.5 + 3.25 blocks, truncated, which is 4 at level 2. The
	 * guard is registered before the spawn event runs, and a null event result only removes it
	 * from the active guards. Its UUID is recorded either way.
	 */
	private MeteorGuardType<?> spawnGuard(ServerLevel lvl, int powerLevel) {
		MeteorGuardType<?> guardType = getGuard(lvl.m_213780_(), this.meteorLevel, powerLevel);

		if (guardType == null)
			return null;

		IMeteorGuard guard = (IMeteorGuard) guardType.entity.m_20615_(lvl);
		BlockPos pos = findSpawnPos(lvl, guard);
		if (pos == null) {
			pos = landPos.m_6630_((int) (this.meteorLevel * 0.5f + 3.25f));
		}
		Entity entity = guard.getEntity();
		entity.m_146884_(Vec3.m_82539_(pos));
		guard.register(this, lvl);
		if(entity instanceof Mob mob && ForgeEventFactory.onFinalizeSpawn(mob, lvl, lvl.m_6436_(entity.m_20183_()), MobSpawnType.EVENT, null, null) == null) {
			this.removeActiveGuard(guard);
		}
		
		entity.m_6853_(true);
		this.guards.add(guard.getGuardUUID());
		if (!lvl.m_7967_(entity)) {
			//unsuccessful spawn
		}
		
		return guardType;
	}

	/**
	 * Spends the power budget on guards; with a budget of 5, picking a power-3 type leaves 2, and
	 * a power-2 type then leaves 0.
	 */
	private void spawnGuards(ServerLevel lvl) {
		lvl.m_8904_().m_27056_(lvl, this.landPos, 40);
		int remaining = this.maxPowerLevel;

		for (int attempt = 0; remaining > 0 && attempt < MAX_TRIES; attempt++) {
			MeteorGuardType<?> guard = spawnGuard(lvl, remaining);
			if (guard == null)
				continue;
			remaining -= guard.powerLevel;
			// Undoes the increment so only failed picks use up MAX_TRIES.
			attempt--;
		}
	}

	/**
	 * Skips positions trimmed by shouldPlaceBlock or holding a block tagged immune. A 70% roll
	 * gives the base block and 30% gives the metal. Water and whether the old block is replicable
	 * are read before the existing block is cleared and the meteor state is set.
	 */
	@SuppressWarnings("deprecation")
	@Nullable
	private MeteorBlock placeBlock(Level lvl, int x, int y, int z, int radius, int vRadius) {
		if (!shouldPlaceBlock(x, y, z, radius, vRadius))
			return null;

		BlockPos position = landPos.m_7918_(x, y, z);
		if (lvl.m_8055_(position).m_204336_(TAG_UNBREAKABLE))
			return null;

		BlockState state = random.m_188501_() > 0.3f ? METEOR_BASE.get().m_49966_() : METEOR_METAL.get().m_49966_();
		boolean water = lvl.m_46801_(position);
		boolean flag = EcoBlock.isReplicable(lvl.m_8055_(position).m_60734_());

		lvl.m_46961_(position, true);

		lvl.m_7731_(position, state, 3);
		return new MeteorBlock(state, position, flag, water);
	}

	/**
	 * Restores the block only if the world still holds the exact recorded state, so a block
	 * changed since then is not overwritten. It puts back the eco block if the original was
	 * replicable (with a purple bonemeal effect), else water if the spot was waterlogged, else the
	 * default block. Returns the level's check on the position, which tick uses to decide whether
	 * to drop the entry.
	 */
	private boolean removeBlock(Level lvl, int index) {
		MeteorBlock block = blocks.get(index);
		BlockState state = lvl.m_8055_(block.pos);
		if (state.equals(block.state)) {
			lvl.m_46796_(2001, block.pos, Block.m_49956_(lvl.m_8055_(block.pos)));
			lvl.m_7731_(block.pos, block.overwrote ? HITCBlocks.ECO_BLOCK.get().m_49966_()
					: block.waterlogged ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_(), 3);
			if (block.overwrote)
				LevelEvents.send(lvl, LevelEvents.BONEMEAL_PURPLE, block.pos, -10);
		}
		return lvl.m_46749_(block.pos);
	}

	/**
	 * Level 0 fills the whole box. Otherwise score counts how many of x, z and top-layer y sit on
	 * the boundary, and a random term from 0 to 1 is added. Interior cells always pass, faces pass
	 * only when the random term is 0, and edges and corners never pass. y only runs upward, so the
	 * bottom layer is never trimmed.
	 */
	private boolean shouldPlaceBlock(int x, int y, int z, int radius, int vRadius) {
		if (this.meteorLevel == 0)
			return true;
		int score = 0;
		if (Math.abs(x) == radius)
			score++;
		if (Math.abs(y) == vRadius)
			score++;
		if (Math.abs(z) == radius)
			score++;

		return score + random.m_216332_(0, 1) <= 1;
	}

	/**
	 * Sends to every player in the level's dimension.
	 */
	private void broadcast(Level level, MeteorPacket packet) {
		HITCMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), packet);
	}

	private AABB makeBoundingBox() {
		return new AABB(landPos, landPos).m_82400_(10);
	}

	/**
	 * True for every status except FALLING.
	 */
	public boolean isLanded() {
		return status != Status.FALLING;
	}

	/**
	 * Writes all the state the loading constructor reads back, keeping only attackers that pass
	 * the same check used on load.
	 */
	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("Id", id);
		tag.m_128379_("Active", this.active);
		tag.m_128356_("TicksActive", ticksActive);
		tag.m_128405_("MeteorLevel", meteorLevel);
		tag.m_128405_("InitialBlockCount", initialBlockCount);
		tag.m_128356_("FallTicks", fallDuration);
		tag.m_128365_("Position", NbtUtils.m_129224_(landPos));
		tag.m_128347_("StartX", startPos.f_82479_);
		tag.m_128347_("StartY", startPos.f_82480_);
		tag.m_128347_("StartZ", startPos.f_82481_);
		ListTag blocksList = new ListTag();
		for (int b = 0; b < blocks.size(); b++) {
			blocksList.add(blocks.get(b).save(new CompoundTag()));
		}
		tag.m_128365_("Blocks", blocksList);
		ListTag guardsList = new ListTag();
		for (int b = 0; b < guards.size(); b++) {
			guardsList.add(NbtUtils.m_129226_(guards.get(b)));
		}
		tag.m_128365_("Guards", guardsList);
		ListTag attackerList = new ListTag();
		for (int a = 0; a < this.attackers.size(); a++) {
			LivingEntity attacker = this.attackers.get(a);
			if (attacker != null && attacker.m_142066_()) {
				attackerList.add(NbtUtils.m_129226_(attacker.m_20148_()));
			}
		}
		tag.m_128365_("Attackers", attackerList);
		return tag;
	}
	
	/**
	 * Reacts only to the server config of this mod, and updates the lifespan shared by all
	 * meteors.
	 */
	public static void onConfigUpdated(ModConfigEvent.Reloading event) {
		if (event.getConfig().getType() != ModConfig.Type.SERVER || !"head_in_the_clouds".equals(event.getConfig().getModId()))
			return;

		lifespan = HITCCommonConfig.get().meteors.lifeTime.get();
	}
	
	@Override
	public void setActiveGuard(IMeteorGuard guard) {
		this.activeGuards.add(guard);
	}
	
	@Override
	public void removeActiveGuard(IMeteorGuard guard) {
		this.activeGuards.remove(guard);
	}

	/**
	 * Requires both the position and the state to match a recorded block.
	 */
	@Override
	public boolean isPartOfMeteor(BlockPos pos, BlockState state) {
		return this.blocks.stream().anyMatch(block -> block.is(pos, state));
	}

	/**
	 * An attacker that is null, fails the check, sits in a peaceful level or is more than 40
	 * blocks from the landing center is removed from the list and returned as null, so the list
	 * shrinks under callers.
	 */
	@Nullable
	public LivingEntity getAttacker(int index) {
		LivingEntity attacker = this.attackers.get(index);
		if (attacker == null || !attacker.m_142066_() || attacker.m_9236_().m_46791_() == Difficulty.PEACEFUL
				|| attacker.m_20182_().m_82554_(Vec3.m_82512_(this.landPos)) > 40) {
			this.attackers.remove(index);
			return null;
		}
		return attacker;
	}

	/**
	 * Keeps drawing until a valid attacker is found or the list is empty; each invalid draw
	 * removes its entry, so the loop ends.
	 */
	@Override
	@Nullable
	public LivingEntity getRandomAttacker() {
		if (this.attackers.size() == 0)
			return null;
		LivingEntity attacker;
		do {
			attacker = getAttacker(random.m_188503_(this.attackers.size()));
		} while ((attacker == null || !attacker.m_142066_() || attacker.m_9236_().m_46791_() == Difficulty.PEACEFUL) && this.attackers.size() > 0);

		return attacker;
	}

	/**
	 * Adds the attacker without a duplicate check. With smart recognition on, a public getOwner
	 * method is called through reflection, and a living owner is added through tryAddAttacker;
	 * reflection failures are ignored.
	 */
	@Override
	public void addAttacker(LivingEntity attacker) {
		this.attackers.add(attacker);
		
		if (HITCCommonConfig.get().meteors.smartAttackerRecognition.get()) {		
			try {
				Method getOwner = attacker.getClass().getMethod("getOwner");
				if (getOwner.invoke(attacker) instanceof LivingEntity owner) {	
					tryAddAttacker(owner);
				}
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			}
		}
	}

	/**
	 * Rejects null and attackers already listed, so only a newly added attacker triggers
	 * notifications to the active guards.
	 */
	@Override
	public boolean tryAddAttacker(LivingEntity attacker) {
		if (attacker == null || this.attackers.contains(attacker))
			return false;
		
		this.addAttacker(attacker);
		for (IMeteorGuard guard : this.activeGuards) {
			guard.notifyOfAttacker(attacker);
		}
				
		return true;
	}

	@Override
	public void spareAttacker(LivingEntity attacker) {
		if (attacker == null)
			return;
		this.spared.add(attacker);
	}
	
	/**
	 * getAttacker removes invalid entries in place, so the index steps back to visit the entry
	 * that slid into that slot.
	 */
	@Override
	public List<LivingEntity> getAllAttackers() {
		List<LivingEntity> list = Lists.newArrayList();
		for (int a = 0; a < this.attackers.size(); a++) {
			LivingEntity attacker = this.getAttacker(a);
			if (attacker == null || !attacker.m_142066_())
				a--;
			else
				list.add(attacker);
		}
		return list;
	}
	
	@Override
	public boolean isStopped() {
		return !this.active;
	}
	
	@Override
	public boolean isActive() {
		return this.active;
	}

	/**
	 * getByName falls back to LANDED for an unknown name and ignores case.
	 */
	public enum Status {
		FALLING, LANDED, DESPAWNING, DISASSEMBLED;

		private static final Status[] VALUES = values();

		static Status getByName(String name) {
			for (Status meteorStatus : VALUES) {
				if (name.equalsIgnoreCase(meteorStatus.name())) {
					return meteorStatus;
				}
			}

			return LANDED;
		}

		public String getName() {
			return this.name().toLowerCase(Locale.ROOT);
		}
	}
	
	/**
	 * One placed meteor block; overwrote and waterlogged decide what removeBlock puts back.
	 */
	public class MeteorBlock {
		
		private static final String TAG_POS = "Pos";
		private static final String TAG_STATE = "State";
		private static final String TAG_OVERWROTE = "Overwrote";
		private static final String TAG_WATERLOGGED = "Waterlogged";

		public final BlockPos pos;
		public final BlockState state;
		public final boolean overwrote;
		public final boolean waterlogged;
		
		public MeteorBlock(BlockState state, BlockPos pos, boolean overwrote, boolean waterlogged) {
			this.state = state;
			this.pos = pos;
			this.overwrote = overwrote;
			this.waterlogged = waterlogged;
		}
		
		public CompoundTag save(CompoundTag tag) {
			tag.m_128365_(TAG_POS, NbtUtils.m_129224_(pos));
			tag.m_128365_(TAG_STATE, NbtUtils.m_129202_(state));
			tag.m_128379_(TAG_OVERWROTE, overwrote);
			tag.m_128379_(TAG_WATERLOGGED, waterlogged);
			return tag;
		}
		
		/**
		 * Resolves the saved state through the given block lookup.
		 */
		public MeteorBlock(CompoundTag tag, HolderGetter<Block> lookup) {
			this.pos = NbtUtils.m_129239_(tag.m_128469_(TAG_POS));
			this.state = NbtUtils.m_247651_(lookup, tag.m_128469_(TAG_STATE));
			this.overwrote = tag.m_128471_(TAG_OVERWROTE);
			this.waterlogged = tag.m_128471_(TAG_WATERLOGGED);
		}
		
		/**
		 * Compares by reference, whereas is uses equals.
		 */
		public boolean exists(Level level) {
			return level.m_8055_(pos) == state;
		}
		
		public boolean is(BlockPos pos, BlockState state) {
			return this.pos.equals(pos) && this.state.equals(state);
		}
		
	}

}
