// Stand-in for Minecraft's Level: only what this mod calls.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Level extends CapabilityProvider<Level> implements LevelAccessor {
    public static final Codec<ResourceKey<Level>> f_46427_ = ResourceKey.m_195966_(Registries.f_256858_);
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.withDefaultNamespace("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<BlockPos> randomTicking = new LinkedHashSet<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final PriorityQueue<ScheduledTick> scheduledTicks = new PriorityQueue<>();
    private final GameRules gameRules = new GameRules();
    public float f_46438_;
    private long gameTime;
    private int updateDepth;
    private DamageSources damageSources;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        super(Level.class);
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    private record ScheduledTick(BlockPos pos, Object type, long time) implements Comparable<ScheduledTick> {
        @Override
        public int compareTo(ScheduledTick other) {
            return Long.compare(time, other.time);
        }
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    public abstract RecipeManager m_7465_();

    public DamageSources m_269111_() {
        if (damageSources == null) {
            damageSources = new DamageSources(m_9598_());
        }
        return damageSources;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    /**
     * Passes game time where Minecraft passes day time, and zero for the chunk's inhabited time
     * and moon brightness, so regional difficulty here never rises from those.
     */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(m_46791_(), gameTime, 0L, 0.0F);
    }

    public int m_141928_() {
        return m_151558_() - m_141937_();
    }

    public boolean m_46739_(BlockPos pos) {
        return !m_151570_(pos) && pos.m_123341_() >= -30000000 && pos.m_123343_() >= -30000000
                && pos.m_123341_() < 30000000 && pos.m_123343_() < 30000000;
    }

    /**
     * Builds a fresh chunk object on every call, unlike Minecraft, which hands back the loaded
     * chunk.
     */
    public LevelChunk m_46745_(BlockPos pos) {
        return new LevelChunk(this, new ChunkPos(pos));
    }

    @Nullable
    @Override
    public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean require) {
        return new LevelChunk(this, new ChunkPos(x, z));
    }

    /**
     * Takes the top block at x 0, z 0 here; Minecraft reads the spawn saved in the level data.
     */
    public BlockPos m_220360_() {
        return new BlockPos(0, m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (type.m_64299_().test(m_8055_(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return m_141937_();
    }

    public ProfilerFiller m_46473_() {
        return InactiveProfiler.f_18554_;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    public long m_46467_() {
        return gameTime;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public boolean m_7433_(BlockPos pos, Predicate<BlockState> predicate) {
        return predicate.test(m_8055_(pos));
    }

    @Override
    public boolean m_142433_(BlockPos pos, Predicate<FluidState> predicate) {
        return predicate.test(m_6425_(pos));
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) {
            return false;
        }
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (old == state) {
            return false;
        }
        if (state.m_60795_()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        if (state.m_60734_().m_6724_(state)) {
            randomTicking.add(key);
        } else {
            randomTicking.remove(key);
        }
        if (!f_46443_) {
            // isMoving is passed as false here even when flag 64 is set; Minecraft passes that
            // flag on to onRemove and onPlace.
            old.m_60734_().m_6810_(old, this, key, state, false);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock && !old.m_60713_(state.m_60734_())) {
            BlockEntity blockEntity = entityBlock.m_142194_(key, state);
            if (blockEntity != null) {
                m_151523_(blockEntity);
            }
        } else if (blockEntities.containsKey(key)) {
            blockEntities.get(key).m_155250_(state);
        }
        if (!f_46443_) {
            state.m_60734_().m_6807_(state, this, key, old, false);
            if ((flags & 1) != 0) {
                m_46672_(key, state.m_60734_());
            }
            if ((flags & 16) == 0 && updateDepth < 512) {
                updateDepth++;
                for (Direction direction : Direction.values()) {
                    BlockPos neighbor = key.m_121945_(direction);
                    BlockState neighborState = m_8055_(neighbor);
                    BlockState updated = neighborState.m_60734_().m_7417_(neighborState, direction.m_122424_(), state, this, neighbor, key);
                    if (updated != neighborState) {
                        m_7731_(neighbor, updated, flags & ~1);
                    }
                }
                updateDepth--;
            }
        }
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        m_46796_(2001, pos, Block.m_49956_(state));
        if (drop) {
            Block.m_49881_(state, this, pos, m_7702_(pos), null, net.minecraft.world.item.ItemStack.f_41583_);
        }
        return m_7471_(pos, false);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Collection<BlockEntity> blockEntities() {
        return List.copyOf(blockEntities.values());
    }

    @SuppressWarnings("unchecked")
    public void m_151523_(BlockEntity blockEntity) {
        // Stores the block entity even where the block state has none; Minecraft refuses it with a
        // warning, and also marks a replaced block entity removed.
        BlockPos pos = blockEntity.m_58899_().m_7949_();
        blockEntity.m_142339_(this);
        blockEntities.put(pos, blockEntity);
        BlockState state = m_8055_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<BlockEntity> ticker = entityBlock.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) blockEntity.m_58903_());
            if (ticker != null) {
                tickers.put(pos, ticker);
            } else {
                tickers.remove(pos);
            }
        }
    }

    /**
     * Only drops the entries; Minecraft also marks the removed block entity as removed.
     */
    public void m_46747_(BlockPos pos) {
        blockEntities.remove(pos);
        tickers.remove(pos);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        // An entity that went to another level is no longer this one's.
        entities.removeIf(other -> other.m_9236_() != this);
        if (entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    /**
     * Parts of multipart entities are not searched here; Minecraft adds them.
     */
    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player && !entity.m_213877_()) {
                players.add(player);
            }
        }
        return players;
    }

    @Nullable
    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    @Nullable
    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        // Spectators count here; Minecraft skips them when looking for the nearest player.
        for (Player player : m_6907_()) {
            double d = distanceSqr(player, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            if ((distance < 0.0 || d < distance * distance) && d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    public <T extends LivingEntity> List<T> m_45971_(Class<T> type, TargetingConditions conditions, LivingEntity source, AABB box) {
        List<T> found = new ArrayList<>();
        for (T entity : m_6443_(type, box, e -> true)) {
            if (conditions.test(source, entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    @Nullable
    public <T extends LivingEntity> T m_45982_(List<? extends T> candidates, TargetingConditions conditions, @Nullable LivingEntity source, double x, double y, double z) {
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T entity : candidates) {
            if (conditions.test(source, entity)) {
                double d = distanceSqr(entity, x, y, z);
                if (d < best) {
                    best = d;
                    nearest = entity;
                }
            }
        }
        return nearest;
    }

    private static double distanceSqr(Entity entity, double x, double y, double z) {
        double dx = entity.m_20185_() - x, dy = entity.m_20186_() - y, dz = entity.m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : m_6249_(null, box, e -> true)) {
            T cast = test.m_141992_(entity);
            if (cast != null && predicate.test(cast)) {
                found.add(cast);
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : m_6249_(null, box, type::isInstance)) {
            T cast = type.cast(entity);
            if (predicate.test(cast)) {
                found.add(cast);
            }
        }
        return found;
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay));
    }

    /**
     * Queued fluid ticks are polled but never run by tickContents, since a Fluid never equals the
     * block found there; Minecraft runs them.
     */
    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), fluid, gameTime + delay));
    }

    public void tickContents() {
        gameTime++;
        while (!scheduledTicks.isEmpty() && scheduledTicks.peek().time() <= gameTime) {
            ScheduledTick tick = scheduledTicks.poll();
            BlockState state = m_8055_(tick.pos());
            if (this instanceof ServerLevel serverLevel && tick.type() == state.m_60734_()) {
                state.m_60734_().m_213897_(state, serverLevel, tick.pos(), f_46441_);
            }
        }
        if (this instanceof ServerLevel serverLevel) {
            for (BlockPos pos : List.copyOf(randomTicking)) {
                // A fixed 3 in 4096 chance per block matches the mean of Minecraft's default
                // randomTickSpeed of 3 per 16×16×16 section; the rule itself is not read here.
                if (f_46441_.m_188503_(4096) < 3) {
                    BlockState state = m_8055_(pos);
                    state.m_60734_().m_213898_(state, serverLevel, pos, f_46441_);
                }
            }
        }
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> entry : List.copyOf(tickers.entrySet())) {
            BlockEntity blockEntity = blockEntities.get(entry.getKey());
            if (blockEntity != null) {
                entry.getValue().m_155252_(this, entry.getKey(), m_8055_(entry.getKey()), blockEntity);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_() && entity.m_9236_() == this) {
                entity.m_8119_();
            }
        }
        Iterator<Entity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            Entity entity = iterator.next();
            if (entity.m_213877_() || entity.m_9236_() != this) {
                iterator.remove();
            }
        }
    }

    /**
     * This and the sound, particle, level-event, game-event, entity-event and block-update methods
     * below do nothing here; in Minecraft they reach clients or listeners.
     */
    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void m_6485_(ParticleOptions particle, boolean force, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void m_7107_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    @Override
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    @Override
    public void m_214171_(GameEvent event, Vec3 position, GameEvent.Context context) {
    }

    public void m_7605_(Entity entity, byte event) {
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.m_121945_(direction);
            BlockState state = m_8055_(neighbor);
            // Only the neighbours' own signals count here; Minecraft also counts a conducting
            // neighbour that is strongly powered from its other sides.
            if (state.m_60734_().m_6378_(state, this, neighbor, direction) > 0 || state.m_60734_().m_6376_(state, this, neighbor, direction) > 0) {
                return true;
            }
        }
        return false;
    }

    public void m_46672_(BlockPos pos, Block block) {
        // Neighbours are told in Direction.values() order (down, up, north, south, west, east);
        // Minecraft's order is west, east, down, up, north, south.
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.m_121945_(direction);
            BlockState state = m_8055_(neighbor);
            state.m_60734_().m_6861_(state, this, neighbor, block, pos, false);
        }
    }

    public void m_142052_(BlockPos pos, BlockState state) {
    }

    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
        if (!this.f_46443_) {
            explosion.explode();
        }
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
