/*
 * Runs one meteor event on both logical sides, from its fall to its removal. The server counts
 * ticks until fallTicks, then lands the meteor: it damages living entities in the landing box,
 * builds a shell of meteor blocks around landPos and spawns guards until a power budget is spent.
 * After landing, it removes blocks over the lifespan while nobody attacks, and ends by despawning
 * or disassembling, sending Update and Remove packets to the dimension. The client copy is built
 * from synced ticks and positions, moves along the fall curve for rendering, and steps through
 * ClientStatus so each sound and particle burst plays once. save and the CompoundTag constructor
 * carry blocks, guard UUIDs and attackers across reloads.
 */
package ca.midenex.headintheclouds.world.meteors;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.client.sound.MeteorFallSoundInstance;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.network.packets.MeteorPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.block.EcoBlock;
import ca.midenex.util.R;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

/**
 * Holds both server and client state in one type; fields marked OnlyIn(Dist.CLIENT) exist only in
 * the client distribution, so server code paths must not touch them.
 */
public class MeteorFall {
    // in ticks, how long a meteor may exist before the server despawns it
    // is updated on config reload
    private static long lifespan = 6000L;

    /**
     * Bounds spawnGuards by failed spawns only, because each successful spawn gives its attempt
     * back.
     */
    private static final int MAX_TRIES = 10;

    /**
     * placeBlock picks this state when its random float is above 0.3, so roughly seven in ten
     * placed blocks use it and the rest use METEOR_METAL.
     */
    private static final RegistryObject<Block> METEOR_BASE = HITCBlocks.METEORITE;
    private static final RegistryObject<Block> METEOR_METAL = HITCBlocks.CELESTIAL_DEBRIS;

    /**
     * placeBlock leaves any position whose current block carries this tag untouched and records
     * nothing for it.
     */
    private static final TagKey<Block> TAG_UNBREAKABLE = HITCTags.IMMUNE_METEOR;

    /**
     * getGuard walks every entry of this register for its weighted pick, skipping types above the
     * remaining power budget.
     */
    private static final DeferredRegister<MeteorGuardType<?>> METEOR_GUARD_TYPES = MeteorGuardType.REGISTRY;

    // position meteor is expected to be in
    private BlockPos landPos;

    // position meteor is expected to start at
    // functionally equivalent to randomly generating a shooting angle
    private Vec3 startPos;

    // id shared between client and server for easy communication
    private final int id;

    // used for init data so that server and client know what size the object/shape is to render
    private int meteorLevel;

    /**
     * -1 marks progress as not yet computed; the server constructor leaves it there, and
     * getFallProgress then calculates it on demand.
     */
    private float fallProgress = -1;

    // ticks the meteor has existed for
    private long ticksActive;

    // ticks the meteor has been in battle for
    private long battleTicks;

    // whether the meteor can tick right now
    private boolean active = true;

    // number of ticks for the meteor to fall down
    private final long fallTicks;

    // max power level that can be passed to the meteor from the config
    private final int maxPowerLevel;

    // initial number of blocks used to determine how fast blocks are to disappear
    private int initialBlockCount;

    // generates numbers
    private final RandomSource random = RandomSource.m_216327_();

    // server-side state of the meteor
    private ServerStatus status = ServerStatus.FALLING;

    // holds all blocks that were used to build the meteor
    // used when the meteor eventually despawns so no blocks are left behind.
    private List<MeteorBlock> blocks = Lists.newArrayList();

    // used to track summoned guards
    // once the last one dies the meteor stops
    private List<UUID> guards = Lists.newArrayList();

    // guards that are notified of new attackers
    // not synced to client
    private List<IMeteorGuard> activeGuards = Lists.newArrayList();

    // various things that are attacking the meteor, stored per meteor attacker
    private List<LivingEntity> attackers = Lists.newArrayList();

    // server side: current interpolated position
    // client side: value used by the client when rendering the meteor
    private Vec3 currentPos;

    // used for client side to interp between this and currentPos
    private Vec3 previousPos;

    // area of the meteor, used for landing damage and rendering
    private AABB bb;

    // used for client side to interp between this and fallProgress
    @OnlyIn(Dist.CLIENT)
    private float fallProgressOld;

    // client-side fall stage
    // ensures that sounds and other client effects do not trigger multiple times
    @OnlyIn(Dist.CLIENT)
    private ClientStatus clientsideStatus;

    /**
     * Reset to 0 by landClient and changed through setFlashTime; this class only stores it for
     * readers of getFlashTime.
     */
    @OnlyIn(Dist.CLIENT)
    private float flashTime;

    /**
     * Server-side constructor for a new meteor; config values are read once here, so later config
     * edits do not change a meteor already in flight.
     */
    public MeteorFall(Vec3 startPos, BlockPos landingPos, int id, int mlevel) {
        this.landPos = landingPos;
        this.startPos = startPos;
        // currentPos must be set before makeBoundingBox, which reads it.
        this.currentPos = startPos;
        this.bb = makeBoundingBox();
        this.id = id;

        fallTicks = HITCCommonConfig.get().meteors.fallTime.get();
        ticksActive = 0L;
        meteorLevel = mlevel;
        List<? extends Integer> powerLevels = HITCCommonConfig.get().meteors.powerLevels.get();
        // Clamps the meteor level to the last configured entry, e.g. a powerLevels list of three
        // values with meteorLevel 5 uses index 2.
        maxPowerLevel = powerLevels.get(Math.min(meteorLevel, powerLevels.size() - 1));

        // Replaces the start-area box with the landing box that landServer uses to find victims;
        // for meteorLevel 2 it spans 3 blocks each way in x and z and 2 blocks up from landPos.
        this.bb = new AABB(
            landingPos.m_7637_(-meteorLevel * 1.5, 0.0D, -meteorLevel * 1.5),
            landingPos.m_7637_(meteorLevel * 1.5, meteorLevel, meteorLevel * 1.5)
        );
    }

    /**
     * Client-side constructor built from synced data; recomputing progress and position here lets
     * a client that joins mid-fall start rendering at the right point.
     */
    @OnlyIn(Dist.CLIENT)
    public MeteorFall(BlockPos landingPos, Vec3 startPos, int id, int meteorLevel, long fallTicks, long ticksActive) {
        this.landPos = landingPos;
        this.startPos = startPos;
        this.id = id;

        this.meteorLevel = meteorLevel;
        this.maxPowerLevel = 0; // unused on client

        // set in height when falling
        this.fallTicks = fallTicks;
        this.ticksActive = ticksActive;
        // Old and new values start equal, so the first interpolated frame does not jump.
        fallProgress = fallProgressOld = calculateFallProgress();
        currentPos = previousPos = calculateCurrentPos(fallProgress);
        flashTime = 0f;

        this.active = true;
        // Picks the starting stage from progress so tick does not replay effects the fall has
        // already passed: full progress starts LANDED, and progress up to 0.725 starts FAR.
        this.clientsideStatus = fallProgress == 1
            ? ClientStatus.LANDED
            : fallProgress <= 0.725f
                ? ClientStatus.FAR
                : fallProgress <= this.fallTicks - 110.0f ? ClientStatus.CLOSE : ClientStatus.FALLING;
    }

    /**
     * Builds a start point from the offset between landingPos and origin plus x and z offsets from
     * R.t scaled by spawnRadius, which comes from the two config radius values; only x and z are
     * kept.
     */
    public static final Vec3 generateStartPos(BlockPos landingPos, BlockPos origin, RandomSource random) {
        BlockPos delta = landingPos.m_121996_(origin);
        float spawnRadius = (float) (random.m_188501_() * (double) HITCCommonConfig.get().meteors.startRadiusMax.get() - (double) HITCCommonConfig.get().meteors.startRadiusMin.get());
        Vec3 startPos = Vec3.m_82539_(landingPos.m_121955_(delta.m_142393_(-1)).m_7637_(R.t(random, 0.0f, spawnRadius), 0.0D, R.t(random, 0.0f, spawnRadius)));
        // The start height is fixed at 1000 whatever the landing height, so every fall begins at
        // the same altitude.
        return new Vec3(startPos.f_82479_, 1000D, startPos.f_82481_);
    }

    // variant without a landing pos origin
    // picks a random direction around the landing pos instead
    public static final Vec3 generateStartPos(BlockPos landingPos, RandomSource random) {
        // between startRadiusMin and startRadiusMax
        double range = HITCCommonConfig.get().meteors.startRadiusMin.get() + (random.m_188500_() * (HITCCommonConfig.get().meteors.startRadiusMax.get() - HITCCommonConfig.get().meteors.startRadiusMin.get()));
        // The angle is uniform over a full turn; e.g. range 100 and angle pi/2 put the start 100
        // blocks along +x with no z shift, since sin is 1 and cos is about 0.
        double angle = random.m_188501_() * Math.PI * 2.0D;
        Vec3 startPos = Vec3.m_82539_(landingPos.m_7637_(Math.sin(angle) * range, 0.0D, Math.cos(angle) * range));
        return new Vec3(startPos.f_82479_, 1000D, startPos.f_82481_);
    }

    /**
     * Called with a dead guard's UUID; unknown UUIDs return early, so repeated death notices
     * cannot send a second Remove.
     */
    public void onDeath(Level level, UUID guard) {
        if (!guards.contains(guard)) {
            return;
        }
        guards.remove(guard);
        // Removing the last tracked guard stops the meteor and tells clients to drop it, even
        // though its blocks remain tracked.
        if (guards.size() <= 0) {
            active = false;
            broadcast(level, new MeteorPacket.Remove(id));
        }
    }

    public void setInBattle(boolean value) {
    }

    /**
     * Restores every tracked block and notifies loaded guards; the blocks list is left as is,
     * because clearing active stops all further ticking.
     */
    private void despawn(ServerLevel lvl) {
        for (int b = 0; b < blocks.size(); b++) {
            removeBlock(lvl, b);
        }

        // Null entries are skipped, and guards the level cannot find by UUID are not notified; the
        // cast assumes every tracked guard entity implements IMeteorGuard.
        for (int g = 0; g < guards.size(); g++) {
            UUID guard = guards.get(g);
            if (guard == null) {
                continue;
            }

            Entity guardEntity = lvl.m_8791_(guard);
            if (guardEntity != null) {
                ((IMeteorGuard) guardEntity).onMeteorDespawn();
            }
        }

        // Only an active meteor sends Remove, so a meteor already stopped by onDeath does not send
        // it twice.
        if (active) {
            broadcast(lvl, new MeteorPacket.Remove(id));
        }
        this.active = false;
    }

    /**
     * Runs once every block has been broken; unlike despawn it restores nothing, since checkBlock
     * found no recorded blocks left, and it always sends Remove.
     */
    private void disassembled(ServerLevel lvl) {
        for (int g = 0; g < guards.size(); g++) {
            UUID guard = guards.get(g);
            if (guard == null) {
                continue;
            }

            Entity guardEntity = lvl.m_8791_(guard);
            if (guardEntity != null) {
                ((IMeteorGuard) guardEntity).onMeteorDisassembled();
            }
        }

        this.active = false;
        broadcast(lvl, new MeteorPacket.Remove(id));
    }

    /**
     * Samples up to tries points on a ring around center and returns the first acceptable ground
     * position, or null. scale gives a radius of 64 blocks at iteration 0, 32 at iteration 1 and 0
     * at iteration 2, plus a small random offset; candidates are only tested once iteration is at
     * least 2.
     */
    @Nullable
    private static BlockPos findMeteorPos(ServerLevel lvl, BlockPos center, int iteration, int tries) {
        // 2x range for the first try
        int scale = iteration == 0 ? 2 : 2 - iteration;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int attempt = 0; attempt < tries; ++attempt) {
            // 6.2831855 is two pi, so the angle covers a full circle in radians.
            float angle = lvl.f_46441_.m_188501_() * 6.2831855f;
            // expand the search then contract it
            int x = center.m_123341_() + Mth.m_14143_(Mth.m_14089_(angle) * 32f * scale) + lvl.f_46441_.m_188503_(5);
            int z = center.m_123343_() + Mth.m_14143_(Mth.m_14031_(angle) * 32f * scale) + lvl.f_46441_.m_188503_(5);
            // y comes from the MOTION_BLOCKING_NO_LEAVES heightmap, so the candidate sits on the
            // top surface and ignores leaves.
            int y = lvl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            pos.m_122178_(x, y, z);

            if (iteration >= 2) {
                int searchRadius = 10;
                // Candidates fail if the level check over a square reaching searchRadius blocks
                // each way in x and z fails, or if the check on pos itself fails; the loop then
                // moves to the next attempt.
                if (!lvl.m_151572_(pos.m_123341_() - searchRadius, pos.m_123343_() - searchRadius, pos.m_123341_() + searchRadius, pos.m_123343_() + searchRadius)
                    || !lvl.m_143340_(pos)) {
                    continue;
                }
                // A candidate is accepted when the ON_GROUND placement check for
                // GREATER_CELESTIZEN passes, or when the block below is Blocks.f_50125_ and the
                // block at pos passes m_60795_.
                if (NaturalSpawner.m_47051_(SpawnPlacements.Type.ON_GROUND, lvl, pos, (EntityType<?>) HITCEntities.GREATER_CELESTIZEN.get())
                    || (lvl.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50125_) && lvl.m_8055_(pos).m_60795_())) {
                    return pos;
                }
            }
        }

        return null;
    }

    /**
     * Same ring search as findMeteorPos, but centered on landPos, drawn from this meteor's own
     * random, and capped at maxDistance. Iteration 0 gives radius min(12, maxDistance), iteration
     * 1 gives min(6, maxDistance) and iteration 2 gives 0; all three iterations that findSpawnPos
     * uses are tested.
     */
    @Nullable
    private BlockPos findRandomSpawnPos(ServerLevel lvl, int iteration, int tries, float maxDistance) {
        // 2x range for the first try
        int scale = iteration == 0 ? 2 : 2 - iteration;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int attempt = 0; attempt < tries; ++attempt) {
            float angle = random.m_188501_() * 6.2831855f;
            // expand the search then contract it
            int x = this.landPos.m_123341_() + Mth.m_14143_(Mth.m_14089_(angle) * Math.min(6f * scale, maxDistance)) + R.t(random, 0, 3);
            int z = this.landPos.m_123343_() + Mth.m_14143_(Mth.m_14031_(angle) * Math.min(6f * scale, maxDistance)) + R.t(random, 0, 3);
            int y = lvl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            pos.m_122178_(x, y, z);

            if (iteration <= 2) {
                int searchRadius = 10;
                if (!lvl.m_151572_(pos.m_123341_() - searchRadius, pos.m_123343_() - searchRadius, pos.m_123341_() + searchRadius, pos.m_123343_() + searchRadius)
                    || !lvl.m_143340_(pos)) {
                    continue;
                }
                if (NaturalSpawner.m_47051_(SpawnPlacements.Type.ON_GROUND, lvl, pos, (EntityType<?>) HITCEntities.GREATER_CELESTIZEN.get())
                    || (lvl.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50125_) && lvl.m_8055_(pos).m_60795_())) {
                    return pos;
                }
            }
        }

        return null;
    }

    /**
     * Tries the three shrinking rings in turn; the guard may shift a candidate through
     * getSpawnOffset and reject it through canSpawn. A null result makes spawnGuard fall back to a
     * point above landPos.
     */
    @Nullable
    private BlockPos findSpawnPos(ServerLevel lvl, IMeteorGuard guard) {
        for (int i = 0; i < 3; i++) {
            BlockPos pos0 = findRandomSpawnPos(lvl, i, guard.maxSpawnTries(), guard.maxSpawnDistance());
            if (pos0 == null) {
                continue;
            }
            BlockPos pos = guard.getSpawnOffset(lvl, pos0);

            if (pos != null && guard.canSpawn(lvl, pos)) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Interpolates all three axes linearly, unlike calculateCurrentPos, which eases the height;
     * only the tag constructor uses it.
     */
    private Vec3 lerpVec(Vec3 start, BlockPos end, float time) {
        return new Vec3(
            Mth.m_14139_(time, start.f_82479_, end.m_123341_()),
            Mth.m_14139_(time, start.f_82480_, end.m_123342_()),
            Mth.m_14139_(time, start.f_82481_, end.m_123343_())
        );
    }

    /**
     * Returns a 20-block cube centered on currentPos; currentPos must already be set, and the
     * client rebuilds this box every falling tick.
     */
    protected AABB makeBoundingBox() {
        float horizontal = 10f;
        float vertical = 10f;
        return new AABB(
            currentPos.f_82479_ - horizontal,
            currentPos.f_82480_ - vertical,
            currentPos.f_82481_ - horizontal,
            currentPos.f_82479_ + horizontal,
            currentPos.f_82480_ + vertical,
            currentPos.f_82481_ + horizontal
        );
    }

    public int getID() {
        return id;
    }

    /**
     * Advances one tick on either side. ticksActive drives fall progress and lifespan, so it only
     * grows while the attacker list is empty; during a fight the server counts battleTicks
     * instead.
     */
    public void tick(Level lvl) {
        if (!active) {
            return;
        }

        // the lifetime only advances while nobody is attacking the meteor
        // otherwise battle ticks are counted on the server
        if (attackers.size() == 0) {
            ticksActive++;
        } else if (!lvl.f_46443_) {
            battleTicks += 1L;
            // Every 120 battle ticks (6 seconds at 20 ticks per second), getRandomAttacker runs
            // for its side effect of pruning invalid attackers; its result is ignored.
            if (battleTicks % 120L == 0L) { // 6sec
                getRandomAttacker();
            }
        }

        // Client branch; the cast to ClientLevel below depends on this check.
        if (lvl.m_5776_()) {
            // A landed client meteor does nothing more, because landClient already played its
            // landing effects once.
            if (clientsideStatus == ClientStatus.LANDED) {
                return;
            }
            ClientLevel level = (ClientLevel) lvl;

            // Keeping last tick's progress and position lets the renderer interpolate through
            // getFallProgressOld and getPreviousPos.
            fallProgressOld = fallProgress;
            fallProgress = calculateFallProgress();

            previousPos = currentPos;
            currentPos = calculateCurrentPos(fallProgress);

            // spawn trail particles
            if (ticksActive % 2L == 0L) {
                float velocity = (meteorLevel + 1) / 6.0f;
                for (int p = 0; p < meteorLevel + 1; p++) {
                    level.m_6485_(
                        HITCParticleTypes.METEOR_TRAIL.get(),
                        true,
                        previousPos.f_82479_,
                        previousPos.f_82480_,
                        previousPos.f_82481_,
                        R.t(random, 0, 0.2) * velocity,
                        R.t(random, 0, 0.2) * velocity,
                        R.t(random, 0, 0.2) * velocity
                    );
                }
            }

            // stages fall through so a meteor can pass several of them in one tick
            switch (clientsideStatus) {
                // Passing 72.5% of the fall moves the stage to CLOSE and plays the close sound;
                // the pitch lies between 0.95 and 1.05 and is lowered by 0.04 for odd levels.
                case FAR:
                    // past 72.5% of the fall
                    if (fallProgress > 0.725f) {
                        clientsideStatus = ClientStatus.CLOSE;
                        level.m_7785_(
                            currentPos.f_82479_,
                            currentPos.f_82480_,
                            currentPos.f_82481_,
                            getCloseSound(),
                            SoundSource.WEATHER,
                            10000.0f,
                            0.95f + random.m_188501_() * 0.1f - ((meteorLevel % 2) * 0.04f),
                            false
                        );

                        // Forty-eight particles spaced pi/24 (7.5 degrees) apart form a flat ring;
                        // at level 0 the speed is 0, so they do not spread.
                        float speed = meteorLevel * 0.25f;

                        for (int a = 0; a < 48; a++) {
                            float angle = (float) ((a / 24D) * Math.PI);
                            level.m_6485_(
                                HITCParticleTypes.METEOR_TRAIL.get(),
                                true,
                                currentPos.f_82479_,
                                currentPos.f_82480_,
                                currentPos.f_82481_,
                                Math.sin(angle) * speed * R.t(random, 1, 0.1),
                                0.0D,
                                Math.cos(angle) * speed * R.t(random, 1, 0.1)
                            );
                        }
                    }
                // FAR has no break and falls into CLOSE, so a meteor that crosses several stages
                // in one tick still gets every effect, in order.
                case CLOSE:
                    // 5.5s out, play fall sound
                    if (ticksActive >= fallTicks - 110.0f) {
                        clientsideStatus = ClientStatus.FALLING;
                        fallSound(level);
                    }
                case FALLING:
                    for (int p = 0; p < meteorLevel + 2; p++) {
                    }
                    // On reaching full progress the old progress is pinned to 1 so rendering stops
                    // interpolating, the stage becomes LANDED, and landClient runs exactly once;
                    // the return skips the bounding-box update.
                    if (fallProgress >= 1f) {
                        fallProgressOld = 1f;
                        clientsideStatus = ClientStatus.LANDED;
                        landClient(level);
                        return;
                    }
                    break;
                default:
                    break;
            }

            // Keeps the client box centered on the moving meteor while it falls.
            this.bb = makeBoundingBox();
        } else {
            ServerLevel level = (ServerLevel) lvl;
            // While falling, the server lands the meteor once ticksActive reaches fallTicks;
            // otherwise it syncs ticksActive to clients every 20 ticks so their progress does not
            // drift. The return means landed logic starts next tick.
            if (status == ServerStatus.FALLING) {
                if (ticksActive >= fallTicks) {
                    landServer(level);
                } else if (ticksActive % 20L == 0L) {
                    broadcast(level, new MeteorPacket.Update(id, getTicksActive()));
                }
                return;
            }

            if (status == ServerStatus.LANDED) {
                // lifespan is the static value refreshed on config reload, and it is compared with
                // ticks counted since creation, fall included.
                long lifeTime = lifespan;
                if (ticksActive > lifeTime) {
                    status = ServerStatus.DESPAWNING;
                    // Returning here defers despawn to the next tick, where the DESPAWNING branch
                    // below handles it.
                    return;
                }
                if (attackers.size() == 0) {
                    // blocks only decay while the meteor isn't under attack,
                    // spread evenly over the lifespan
                    if ((ticksActive + 1L) % (lifeTime / initialBlockCount) == 0L) {
                        if (!blocks.isEmpty()) {
                            int index = random.m_216339_(0, blocks.size());
                            // The entry is dropped only when removeBlock returns true; otherwise
                            // it stays and can be picked again later.
                            if (removeBlock(level, index)) {
                                blocks.remove(index);
                            }
                        }
                    }

                }
                // Samples one random block each tick to notice blocks broken by other means.
                checkBlock(level);
            }

            if (attackers.size() > 0) {
                getRandomAttacker();
            }

            // Both terminal handlers clear active, so the meteor stops ticking after this call;
            // DISASSEMBLED can be set by checkBlock earlier in the same tick.
            if (status == ServerStatus.DESPAWNING) {
                despawn(level);
            } else if (status == ServerStatus.DISASSEMBLED) {
                disassembled(level);
            }
        }
    }

    /**
     * Level 2 meteors use their own sound variants for close, fall and land; every other level
     * shares the default set.
     */
    protected @NotNull SoundEvent getCloseSound() {
        return (meteorLevel == 2 ? HITCSounds.WEATHER_METEOR_CRACKLE : HITCSounds.WEATHER_METEOR_CLOSE).get();
    }

    protected @NotNull SoundEvent getFallSound() {
        return (meteorLevel == 2 ? HITCSounds.WEATHER_METEOR_HOWL : HITCSounds.WEATHER_METEOR_FALL).get();
    }

    protected @NotNull SoundEvent getLandSound() {
        return (meteorLevel == 2 ? HITCSounds.WEATHER_METEOR_CRASH : HITCSounds.WEATHER_METEOR_LAND).get();
    }

    /**
     * Applied from Update packets; only ticksActive changes here, and the next tick recomputes
     * progress and position from it.
     */
    @OnlyIn(Dist.CLIENT)
    public void updateShape(ClientLevel level, long ticksActive) {
        this.ticksActive = ticksActive;
    }

    /**
     * Played once, when the client stage moves from CLOSE to FALLING.
     */
    @OnlyIn(Dist.CLIENT)
    public void fallSound(ClientLevel level) {
        Minecraft.m_91087_().m_91106_().m_120372_(
            new MeteorFallSoundInstance(
                getFallSound(),
                SoundSource.WEATHER,
                level.f_46441_,
                200,
                this
            )
        );
    }

    /**
     * Checks one random recorded block; if the world no longer holds its recorded state it is
     * forgotten, and forgetting the last one marks the meteor DISASSEMBLED.
     */
    private void checkBlock(ServerLevel lvl) {
        if (blocks.size() == 0) {
            return;
        }
        MeteorBlock block = blocks.get(lvl.f_46441_.m_216339_(0, blocks.size()));
        if (block.exists(lvl)) {
            return;
        }
        blocks.remove(block);
        if (blocks.size() == 0) {
            status = ServerStatus.DISASSEMBLED;
        }
    }

    /**
     * Lands the meteor on the server: it damages entities in bb, builds the block shell, then
     * spawns guards and syncs clients. Status is set first, so later ticks take the landed path.
     */
    private void landServer(ServerLevel lvl) {
        status = ServerStatus.LANDED;
        List<LivingEntity> victims = lvl.m_6443_(
            LivingEntity.class,
            this.bb,
            living -> !living.m_20147_()
        );
        boolean easy = lvl.m_46791_() == Difficulty.EASY;
        for (LivingEntity entity : victims) {
            // Damage grows by 4 per level, e.g. 7 + 4 * 2 = 15 for level 2.
            entity.m_6469_(HITCDamageSources.FALLING_METEOR, 7.0f + 4 * meteorLevel);
            // On EASY, victims only take the damage; other difficulties also apply m_20254_(10)
            // and set the cosmic burner capability where present.
            if (easy) {
                continue;
            }

            entity.m_20254_(10);
            entity.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).ifPresent(burner -> ((ICosmicBurner) burner).setBurningAndSync(true));
        }

        // Sets the shell size: level 2 gives hRadius 3 and vRadius 3, a 7 by 7 by 4 grid of 196
        // cells, while level 0 gives a 3 by 3 by 3 grid that is placed in full.
        int hRadius = meteorLevel + 1;
        int vRadius = (int) (meteorLevel * 0.5f + 2.25f);
        for (int x = -hRadius; x <= hRadius; x++) {
            for (int z = -hRadius; z <= hRadius; z++) {
                for (int y = 0; y <= vRadius; y++) {
                    // place blocks
                    MeteorBlock block = placeBlock(lvl, x, y, z, hRadius, vRadius);
                    if (block != null) {
                        blocks.add(block);
                    }
                }
            }
        }

        // Fixed once here; the decay interval in tick divides lifespan by it.
        this.initialBlockCount = blocks.size();

        // If nothing could be placed, e.g. every cell held tagged blocks, the meteor stops at once
        // and spawns no guards.
        if (this.initialBlockCount == 0) {
            active = false;
            broadcast(lvl, new MeteorPacket.Remove(id));
            return;
        }

        spawnGuards(lvl);

        // Sends fallTicks as the tick count, so every client reaches full progress and lands even
        // if earlier updates were missed.
        broadcast(lvl, new MeteorPacket.Update(id, fallTicks));
    }

    /**
     * Plays the two landing sounds and a ring of 24 particles 15 degrees apart, radius level *
     * 1.15 + 2, e.g. 4.3 blocks at level 2; the first sound's pitch falls by 0.07 per level.
     */
    @OnlyIn(Dist.CLIENT)
    private void landClient(ClientLevel lvl) {
        this.flashTime = 0.0f;
        fallProgress = 1f;

        lvl.m_7785_(
            landPos.m_123341_(),
            landPos.m_123342_(),
            landPos.m_123343_(),
            SoundEvents.f_11913_,
            SoundSource.WEATHER,
            5.0f,
            0.6f - meteorLevel * 0.07f + (random.m_188501_() * 0.2f),
            false
        );

        lvl.m_7785_(
            landPos.m_123341_(),
            landPos.m_123342_(),
            landPos.m_123343_(),
            this.getLandSound(),
            SoundSource.WEATHER,
            10000.0f,
            0.95f - (meteorLevel % 2) * 0.1f + (random.m_188501_() * 0.1f),
            false
        );

        float radius = meteorLevel * 1.15f + 2f;
        for (int a = 0; a < 24; a++) {
            float angle = (float) ((a / 12D) * Math.PI);
            Vec3 pos = new Vec3(
                landPos.m_123341_() + Math.sin(angle) * radius,
                landPos.m_123342_(),
                landPos.m_123343_() + Math.cos(angle) * radius
            );
            lvl.m_7106_(
                ParticleTypes.f_123813_,
                pos.f_82479_,
                pos.f_82480_,
                pos.f_82481_,
                0.0D,
                0.0D,
                0.0D
            );
        }
    }

    /**
     * Weighted pick among registered types whose powerLevel fits the budget. With weights 3 and 1,
     * total 4 and a roll of 2.5, the cursor reaches 3 on the first type and returns it. If no type
     * fits, total is 0 and nothing can be returned.
     */
    private static MeteorGuardType<?> getGuard(RandomSource random, int level, int powerLevel) {
        float total = 0.0f;
        for (RegistryObject<MeteorGuardType<?>> guard : METEOR_GUARD_TYPES.getEntries()) {
            // skip guards above the available power level
            if (guard.get().powerLevel > powerLevel) {
                continue;
            }
            total += guard.get().getWeight(level);
        }

        float randomChoice = random.m_188501_() * total;
        float cursor = 0.0f;

        for (RegistryObject<MeteorGuardType<?>> guardType : METEOR_GUARD_TYPES.getEntries()) {
            MeteorGuardType<?> guard = guardType.get();
            if (guard.powerLevel > powerLevel) {
                continue;
            }
            cursor += guard.getWeight(level);
            if (cursor >= randomChoice) {
                return guard;
            }
        }
        return null;
    }

    /**
     * Creates one guard of a weighted type, places it, and records its UUID; null means no type
     * fit the budget.
     */
    private MeteorGuardType<?> spawnGuard(ServerLevel lvl, int powerLevel) {
        MeteorGuardType<?> guardType = getGuard(lvl.m_213780_(), meteorLevel, powerLevel);
        if (guardType == null) {
            return null;
        }

        IMeteorGuard guard = (IMeteorGuard) guardType.entity.m_20615_(lvl);
        BlockPos pos = findSpawnPos(lvl, guard);
        if (pos == null) {
            // Fallback height above landPos, e.g. (int)(2 * 0.5 + 3.25) = 4 blocks for level 2.
            pos = this.landPos.m_6630_((int) (meteorLevel * 0.5F + 3.25F));
        }
        Entity entity = guard.getEntity();

        entity.m_146884_(Vec3.m_82539_(pos));
        guard.register(this, lvl);
        if (entity instanceof Mob mob) {
            // When the Forge special-spawn event does not handle the mob, m_6518_ runs with EVENT
            // as the spawn type.
            if (!ForgeEventFactory.doSpecialSpawn(mob, lvl, (float) entity.m_20185_(), (float) entity.m_20186_(), (float) entity.m_20189_(), null, MobSpawnType.EVENT)) {
                mob.m_6518_(lvl, lvl.m_6436_(entity.m_20183_()), MobSpawnType.EVENT, null, null);
            } else {
                // the special spawn was handled elsewhere, so the guard is no longer tracked as active
                this.removeActiveGuard(guard);
            }
        }

        entity.m_6853_(true);
        guards.add(guard.getGuardUUID());
        if (!lvl.m_7967_(entity)) {
        }

        return guardType;
    }

    /**
     * Spends maxPowerLevel on guards. Each success subtracts its type's powerLevel without using
     * an attempt, so the loop ends when the budget is spent or after MAX_TRIES failed spawns.
     * Example: a budget of 10 with picks costing 4, 4 and 2 ends at 0.
     */
    private void spawnGuards(ServerLevel lvl) {
        lvl.m_8904_().m_27056_(lvl, this.landPos, 40);

        int p = this.maxPowerLevel;
        for (int attempt = 0; p > 0 && attempt < MAX_TRIES; attempt++) {
            MeteorGuardType<?> guard = spawnGuard(lvl, p);
            if (guard != null) {
                p -= guard.powerLevel;
                attempt--;
            }
        }
    }

    /**
     * Puts one meteor block at an offset from landPos, or returns null if the cell is shaped out
     * or holds a tagged block. The waterlogged and replicable flags must be read before the two
     * lines that destroy and replace the existing block, because removeBlock uses them to restore
     * the spot.
     */
    @Nullable
    private MeteorBlock placeBlock(ServerLevel lvl, int x, int y, int z, int radius, int vRadius) {
        if (!shouldPlaceBlock(x, y, z, radius, vRadius)) {
            return null;
        }
        BlockPos position = this.landPos.m_7918_(x, y, z);
        if (lvl.m_8055_(position).m_204336_(TAG_UNBREAKABLE)) {
            return null;
        }
        BlockState state = random.m_188501_() > 0.3f ? ((Block) METEOR_BASE.get()).m_49966_() : ((Block) METEOR_METAL.get()).m_49966_();
        boolean waterlogged = lvl.m_46801_(position);

        boolean replicable = EcoBlock.isReplicable(lvl.m_8055_(position).m_60734_());
        lvl.m_46961_(position, true);
        lvl.m_7731_(position, state, 3);

        return new MeteorBlock(state, position, replicable, waterlogged);
    }

    /**
     * Restores the spot only if the world still holds the recorded meteor state, so blocks placed
     * by others are kept. It restores ECO_BLOCK if the block overwrote a replicable one, else
     * Blocks.f_49990_ if waterlogged, else Blocks.f_50016_. The result of m_46749_ on the position
     * decides whether tick drops the entry.
     */
    private boolean removeBlock(ServerLevel lvl, int index) {
        MeteorBlock block = blocks.get(index);
        if (lvl.m_8055_(block.pos).equals(block.state)) {
            lvl.m_46796_(2001, block.pos, Block.m_49956_(lvl.m_8055_(block.pos)));
            lvl.m_7731_(
                block.pos,
                block.overwrote
                    ? ((Block) HITCBlocks.ECO_BLOCK.get()).m_49966_()
                    : block.waterlogged
                        ? Blocks.f_49990_.m_49966_()
                        : Blocks.f_50016_.m_49966_(),
                3
            );
        }
        return lvl.m_46749_(block.pos);
    }

    /**
     * Level 0 meteors fill their whole grid. Otherwise, score counts how many coordinates lie on
     * the outer boundary: interior 0, face 1, edge 2, corner 3. Since y starts at 0, only the top
     * layer counts for y. A cell is kept when score plus the random term is at most 1, so edges
     * and corners are pruned, which rounds the shell.
     */
    private boolean shouldPlaceBlock(int x, int y, int z, int radius, int vRadius) {
        if (meteorLevel == 0) {
            return true;
        }
        int score = 0;
        if (Math.abs(x) == radius) {
            score++;
        }
        if (Math.abs(y) == vRadius) {
            score++;
        }
        if (Math.abs(z) == radius) {
            score++;
        }
        return score + random.m_216332_(0, 1) <= 1;
    }

    /**
     * Sends only from the server, to every player in the level's dimension; on the client it does
     * nothing.
     */
    private void broadcast(Level level, MeteorPacket packet) {
        if (!level.f_46443_) {
            HITCMod.PACKET_HANDLER.send(
                PacketDistributor.DIMENSION.with(level::m_46472_),
                packet
            );
        }
    }

    public BlockPos getLandingPos() {
        return landPos;
    }

    public Vec3 getStartingPos() {
        return startPos;
    }

    /**
     * x and z move linearly, while height uses progress to the power 2.5, so the meteor drops
     * slowly at first and steeply at the end. At progress 0.5 the height fraction is about 0.177,
     * so a fall from 1000 to 64 is near 834.
     */
    public Vec3 calculateCurrentPos(float fallProgress) {
        return new Vec3(
            Mth.m_14139_(fallProgress, startPos.f_82479_, landPos.m_123341_()),
            Mth.m_14139_(Math.pow(fallProgress, 2.5d), startPos.f_82480_, landPos.m_123342_()),
            Mth.m_14139_(fallProgress, startPos.f_82481_, landPos.m_123343_())
        );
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

    /**
     * Falls back to a fresh calculation while the -1 sentinel is still set.
     */
    @OnlyIn(Dist.CLIENT)
    public float getFallProgress() {
        return fallProgress == -1f
            ? calculateFallProgress()
            : fallProgress;
    }

    public float calculateFallProgress() {
        // Clamped at 1, e.g. 300 of 600 ticks gives 0.5, and 700 of 600 gives 1.
        return Math.min(ticksActive / (float) fallTicks, 1f);
    }

    @OnlyIn(Dist.CLIENT)
    public float getFallProgressOld() {
        return fallProgressOld;
    }

    @OnlyIn(Dist.CLIENT)
    public Vec3 getPreviousPos() {
        return previousPos;
    }

    /**
     * Used to realistically render the shape
     */
    @OnlyIn(Dist.CLIENT)
    public final AABB getBoundingBox() {
        return bb;
    }

    public int getAttackerCount() {
        return attackers.size();
    }

    /**
     * Returns the attacker at index, or removes it and returns null if it is null, fails
     * m_142066_, or is more than 40 blocks from the landing block's center. Removal shifts later
     * entries down, which callers must allow for.
     */
    @Nullable
    public LivingEntity getAttacker(int index) {
        LivingEntity attacker = attackers.get(index);
        if (attacker == null
            || !attacker.m_142066_()
            || attacker.m_20182_().m_82554_(Vec3.m_82512_(this.landPos)) > 40d) {
            attackers.remove(index);
            return null;
        }
        return attacker;
    }

    /**
     * Draws random attackers, pruning invalid ones and any in a PEACEFUL world, until it finds a
     * valid one or the list is empty.
     */
    @Nullable
    public LivingEntity getRandomAttacker() {
        if (attackers.size() == 0) {
            return null;
        }
        LivingEntity attacker = getAttacker(random.m_188503_(attackers.size()));
        if (attacker == null || !attacker.m_142066_() || attacker.f_19853_.m_46791_() == Difficulty.PEACEFUL) {
            while ((attacker == null || !attacker.m_142066_() || attacker.f_19853_.m_46791_() == Difficulty.PEACEFUL) && attackers.size() > 0) {
                int index = random.m_188503_(attackers.size());
                attacker = getAttacker(index);
                // getAttacker does not check difficulty, so peaceful attackers are removed here
                // instead.
                if (attacker != null && attacker.f_19853_.m_46791_() == Difficulty.PEACEFUL) {
                    attackers.remove(index);
                    attacker = null;
                }
            }
        }

        // On a random draw, a Vex attacker is swapped for the entity its m_34026_ returns, if that
        // is not null.
        if (attacker instanceof Vex v && (random.m_188499_() && v.m_34026_() != null)) {
            return v.m_34026_();
        }
        return attacker;
    }

    /**
     * Adds without a duplicate check and without notifying guards; for a Vex it also tries to add
     * the m_34026_ entity through tryAddAttacker.
     */
    public void addAttacker(LivingEntity attacker) {
        attackers.add(attacker);
        if (attacker instanceof Vex vex) {
            tryAddAttacker(vex.m_34026_());
        }
    }

    /**
     * Ignores null or already tracked attackers, and tells every active guard about each new one.
     */
    public boolean tryAddAttacker(LivingEntity attacker) {
        if (attacker == null || this.attackers.contains(attacker)) {
            return false;
        }

        attackers.add(attacker);
        for (IMeteorGuard guard : activeGuards) {
            guard.notifyOfAttacker(attacker);
        }
        return true;
    }

    public List<LivingEntity> getAllAttackers() {
        List<LivingEntity> list = Lists.newArrayList();
        for (int a = 0; a < attackers.size(); a++) {
            LivingEntity attacker = getAttacker(a);
            if (attacker != null && attacker.m_142066_()) {
                list.add(attacker);
            } else {
                // Decrementing re-checks the same index, because getAttacker removed the entry and
                // shifted the next one into its place.
                a--;
            }
        }
        return list;
    }

    public int getMeteorLevel() {
        return meteorLevel;
    }

    public boolean isStopped() {
        return !active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Any state past FALLING counts as landed, including DESPAWNING and DISASSEMBLED.
     */
    public boolean isLanded() {
        return status != ServerStatus.FALLING;
    }

    /**
     * Stores the state needed to rebuild the meteor; status is not stored and is derived from tick
     * counts on load, and attackers are saved as UUIDs only when they pass m_142066_.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Id", id);
        tag.m_128379_("Active", active);
        tag.m_128356_("TicksActive", ticksActive);
        tag.m_128405_("MeteorLevel", meteorLevel);
        tag.m_128405_("InitialBlockCount", initialBlockCount);
        tag.m_128356_("FallTicks", fallTicks);
        tag.m_128365_("Position", NbtUtils.m_129224_(this.landPos));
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
        for (int a = 0; a < attackers.size(); a++) {
            LivingEntity attacker = attackers.get(a);
            if (attacker != null && attacker.m_142066_()) {
                attackerList.add(NbtUtils.m_129226_(attacker.m_20148_()));
            }
        }
        tag.m_128365_("Attackers", attackerList);

        return tag;

    }

    /**
     * Server-side load constructor. Status comes from ticks: with fallTicks 600 and lifespan 6000,
     * 650 ticks loads as LANDED and 6700 as DESPAWNING. Guards, blocks and attackers are restored
     * only for a meteor that is no longer falling.
     */
    public MeteorFall(CompoundTag tag, ServerLevel level) {
        this.id = tag.m_128451_("Id");
        this.active = tag.m_128471_("Active");
        this.ticksActive = tag.m_128454_("TicksActive");
        this.meteorLevel = tag.m_128451_("MeteorLevel");
        List<? extends Integer> powerLevels = HITCCommonConfig.get().meteors.powerLevels.get();
        // The power budget comes from the current config, not the tag.
        this.maxPowerLevel = powerLevels.get(Math.min(meteorLevel, powerLevels.size() - 1));
        this.fallTicks = tag.m_128454_("FallTicks");
        this.initialBlockCount = tag.m_128451_("InitialBlockCount");
        double x = tag.m_128459_("StartX");
        double y = tag.m_128459_("StartY");
        double z = tag.m_128459_("StartZ");
        this.startPos = new Vec3(x, y, z);
        this.landPos = NbtUtils.m_129239_(tag.m_128469_("Position"));
        this.currentPos = lerpVec(this.startPos, this.landPos, (float) ticksActive / fallTicks);
        this.bb = makeBoundingBox();

        if (this.ticksActive > this.fallTicks) {
            this.status = this.ticksActive > this.fallTicks + lifespan
                ? ServerStatus.DESPAWNING
                : ServerStatus.LANDED;
        } else {
            this.status = ServerStatus.FALLING;
        }

        if (this.status != ServerStatus.FALLING) {
            if (tag.m_128441_("Guards")) {
                ListTag list = tag.m_128437_("Guards", 11);
                for (int b = 0; b < list.size(); b++) {
                    this.guards.add(NbtUtils.m_129233_(list.get(b)));
                }
            }
            if (tag.m_128441_("Blocks")) {
                ListTag list = tag.m_128437_("Blocks", 10);
                boolean hasBlocks = false;
                for (int b = 0; b < list.size(); b++) {
                    blocks.add(new MeteorBlock(list.m_128728_(b)));
                    hasBlocks = true;
                }

                // A landed meteor with no saved blocks loads as DISASSEMBLED and returns early,
                // skipping attackers and keeping the 20-block box from makeBoundingBox.
                if (!hasBlocks) {
                    this.status = ServerStatus.DISASSEMBLED;
                    return;
                }
            }
            if (tag.m_128441_("Attackers")) {
                ListTag list = tag.m_128437_("Attackers", 11);
                for (int a = 0; a < list.size(); a++) {
                    UUID attacker = NbtUtils.m_129233_(list.get(a));
                    // Attackers are looked up by UUID; ones the level cannot find, or that are not
                    // living, are dropped.
                    Entity entity = level.m_8791_(attacker);
                    if (entity == null || !(entity instanceof LivingEntity attackerEntity)) {
                        continue;
                    }
                    if (attackerEntity.m_142066_()) {
                        this.attackers.add(attackerEntity);
                    }
                }

            }
        }

        // Uses the same landing box as the server constructor, for meteors that load past the
        // early return.
        this.bb = new AABB(
            this.landPos.m_7637_(-meteorLevel * 1.5, 0.0D, -meteorLevel * 1.5),
            this.landPos.m_7637_(meteorLevel * 1.5, meteorLevel, meteorLevel * 1.5)
        );
    }

    @OnlyIn(Dist.CLIENT)
    public void setFlashTime(float aTime) {
        this.flashTime = aTime;
    }

    @OnlyIn(Dist.CLIENT)
    public float getFlashTime() {
        return this.flashTime;
    }

    public long getFallTicks() {
        return fallTicks;
    }

    public long getTicksActive() {
        return this.ticksActive;
    }

    /**
     * Only lifespan is reloaded; being static, it applies to every meteor at once, while fallTicks
     * and power budgets stay as each instance captured them.
     */
    public static void onConfigUpdated(ModConfigEvent.Reloading e) {
        // Check if we've updated this config, and ignore all others
        if (e.getConfig().getType() == ModConfig.Type.SERVER && "head_in_the_clouds".equals(e.getConfig().getModId())) {
            // reload config values
            lifespan = HITCCommonConfig.get().meteors.lifeTime.get();
        }
    }

    /**
     * Guards added here receive notifyOfAttacker calls from tryAddAttacker.
     */
    public void setActiveGuard(IMeteorGuard guard) {
        activeGuards.add(guard);
    }

    public void removeActiveGuard(IMeteorGuard guard) {
        activeGuards.remove(guard);
    }

    /**
     * Scans all recorded blocks and needs both an equal position and an equal state.
     */
    public boolean isPartOfMeteor(BlockPos pos, BlockState state) {
        return blocks.stream().anyMatch(block -> block.is(pos, state));
    }

    /**
     * Records one placed block with what is needed to restore its spot in removeBlock and to
     * persist it in save.
     */
    public class MeteorBlock {
        private static final String TAG_POS = "Pos";
        private static final String TAG_STATE = "State";
        private static final String TAG_OVERWROTE = "Overwrote";
        private static final String TAG_WATERLOGGED = "Waterlogged";

        public final BlockPos pos;
        public final BlockState state;
        /**
         * True when the replaced block passed EcoBlock.isReplicable; removeBlock then restores
         * ECO_BLOCK at the spot.
         */
        public final boolean overwrote;
        public final boolean waterlogged;

        public MeteorBlock(BlockState state, BlockPos pos, boolean overwrote, boolean waterlogged) {
            this.state = state;
            this.pos = pos;
            this.overwrote = overwrote;
            this.waterlogged = waterlogged;
        }

        public CompoundTag save(CompoundTag tag) {
            tag.m_128365_(TAG_POS, NbtUtils.m_129224_(this.pos));
            tag.m_128365_(TAG_STATE, NbtUtils.m_129202_(this.state));
            tag.m_128379_(TAG_OVERWROTE, overwrote);
            tag.m_128379_(TAG_WATERLOGGED, waterlogged);
            return tag;
        }

        public MeteorBlock(CompoundTag tag) {
            this.pos = NbtUtils.m_129239_(tag.m_128469_(TAG_POS));
            this.state = NbtUtils.m_129241_(tag.m_128469_(TAG_STATE));
            this.overwrote = tag.m_128471_(TAG_OVERWROTE);
            this.waterlogged = tag.m_128471_(TAG_WATERLOGGED);
        }

        /**
         * True while the world holds the recorded state object at pos; checkBlock drops the block
         * once this fails.
         */
        public boolean exists(ServerLevel level) {
            return level.m_8055_(this.pos) == this.state;
        }

        public boolean is(BlockPos pos, BlockState state) {
            return this.pos.equals(pos) && this.state.equals(state);
        }
    }

    /**
     * Server lifecycle: FALLING becomes LANDED, which ends in DESPAWNING or DISASSEMBLED.
     */
    public static enum ServerStatus {
        FALLING, LANDED, DESPAWNING, DISASSEMBLED;

        private static final ServerStatus[] VALUES = values();

        /**
         * Matches names without regard to case; unknown names fall back to LANDED.
         */
        static ServerStatus getByName(String name) {
            for (ServerStatus meteorStatus : VALUES) {
                if (name.equalsIgnoreCase(meteorStatus.name())) {
                    return meteorStatus;
                }
            }
            return LANDED;
        }

        public String getName() {
            // Lowercases with Locale.ROOT so the result does not change with the default locale.
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Client stages only move forward through the fall-through switch in tick, from FAR to LANDED.
     */
    public static enum ClientStatus {
        FAR, CLOSE, FALLING, LANDED;
    }
}
