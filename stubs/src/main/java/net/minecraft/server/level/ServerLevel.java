// Stand-in for Minecraft's ServerLevel: only what this mod calls. Builds on the Level stand-in; biomes come from the resolver it is given. Its saved data and capabilities are kept in its folder of the server's world; POIs follow the blocks set; every player in it sees every entity in it.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final Holder<DimensionType> dimensionType;
    private final Function<BlockPos, Holder<Biome>> biomes;
    private final ServerChunkCache chunkSource;
    private final DimensionDataStorage dataStorage;
    private final PoiManager poiManager = new PoiManager();
    private final Map<UUID, Entity> entitiesById = new LinkedHashMap<>();
    private final SavedData capabilities = new SavedData() {
        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            return serializeCaps();
        }

        @Override
        public boolean m_77764_() {
            return true;
        }
    };
    private final Map<BlockPos, Holder<Biome>> biomeCells = new HashMap<>();
    private final Map<BlockPos, Holder<Structure>> structureStarts = new LinkedHashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType, ChunkGenerator generator,
                       Function<BlockPos, Holder<Biome>> biomes) {
        super(dimension, false);
        this.server = server;
        this.dimensionType = dimensionType;
        this.biomes = biomes;
        this.chunkSource = new ServerChunkCache(this, generator);
        // Every dimension but the overworld keeps its data under dimensions/<namespace>/<path>,
        // the nether and the end included, which Minecraft keeps in DIM-1 and DIM1.
        Path folder = dimension == Level.f_46428_ ? server.worldFolder() : server.worldFolder().resolve("dimensions").resolve(dimension.m_135782_().m_135827_()).resolve(dimension.m_135782_().m_135815_());
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"));
        dataStorage.m_164858_(tag -> {
            deserializeCaps(tag);
            return capabilities;
        }, "capabilities");
        dataStorage.m_164855_("capabilities", capabilities);
    }

    public void save() {
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Save(this));
        dataStorage.m_78151_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (!super.m_7731_(pos, state, flags)) return false;
        if (old != state) {
            poiManager.remove(pos);
            ForgeRegistries.POI_TYPES.getKeys().stream().map(ForgeRegistries.POI_TYPES::getValue).filter(type -> type.is(state)).findFirst()
                    .ifPresent(type -> poiManager.add(pos, ForgeRegistries.POI_TYPES.getDelegateOrThrow(type)));
        }
        return true;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public Difficulty m_46791_() {
        return server.m_129910_();
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        // Asked once per 4x4x4 cell, as a chunk keeps its biomes.
        return biomeCells.computeIfAbsent(new BlockPos(pos.m_123341_() >> 2 << 2, pos.m_123342_() >> 2 << 2, pos.m_123343_() >> 2 << 2), biomes);
    }

    @Override
    public DimensionType m_6042_() {
        return dimensionType.m_203334_();
    }

    public Holder<DimensionType> m_204156_() {
        return dimensionType;
    }

    public RecipeManager m_7465_() {
        return server.m_129894_();
    }

    public RegistryAccess m_9598_() {
        return server.m_206579_();
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    @Override
    public void tickContents() {
        chunkSource.tick();
        super.tickContents();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public PoiManager m_8904_() {
        return poiManager;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        // Forge swaps a plain item entity for the custom entity its item asks for, then posts the join event, whose cancelling keeps the entity out.
        if (entity.getClass() == ItemEntity.class && ((ItemEntity) entity).m_32055_().m_41720_().hasCustomEntity(((ItemEntity) entity).m_32055_())) {
            Entity custom = ((ItemEntity) entity).m_32055_().m_41720_().createEntity(this, entity, ((ItemEntity) entity).m_32055_());
            if (custom != null) {
                entity.m_146870_();
                m_7967_(custom);
                return false;
            }
        }
        if (entities().contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)) || !super.m_7967_(entity)) return false;
        entitiesById.put(entity.m_20148_(), entity);
        if (entity instanceof ServerPlayer player) {
            for (Entity other : entities()) if (other != player) other.m_6457_(player);
        } else {
            host.Client.sendSpawn(entity);
            for (ServerPlayer player : m_6907_()) entity.m_6457_(player);
        }
        return true;
    }

    @Override
    public void m_7605_(Entity entity, byte event) {
        host.Client.sendEntityEvent(entity, event);
    }

    public void m_8817_(ServerPlayer player) {
        m_7967_(player);
    }

    public void m_143334_(Entity entity) {
        m_7967_(entity);
    }

    public boolean m_151572_(int minX, int minZ, int maxX, int maxZ) {
        return true;
    }

    public boolean m_143340_(BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_()
                && Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000;
    }

    /**
     * Fixed at true, where Forge's check looks at the chunks in range; every area counts as loaded
     * here.
     */
    public boolean isAreaLoaded(BlockPos center, int range) {
        return true;
    }

    /**
     * Fixed at false, so it never rains at any spot here, whatever the weather or biome.
     */
    public boolean m_46758_(BlockPos pos) {
        return false;
    }

    private boolean canSeeSky(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < m_151558_(); y++) {
            if (!m_8055_(pos.m_175288_(y)).m_60795_()) return false;
        }
        return true;
    }

    /**
     * Block light is always 0, and sky light is 15 only with nothing but air above; Minecraft's
     * light engine spreads light from emitters and sideways under cover.
     */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY && canSeeSky(pos) ? 15 : 0;
    }

    /**
     * No darkening for time of day comes off the sky light, so an open spot reads 15 at night too,
     * unlike Minecraft.
     */
    public int m_46803_(BlockPos pos) {
        return Math.max(m_45517_(LightLayer.SKY, pos), m_45517_(LightLayer.BLOCK, pos));
    }

    /**
     * Each shape is taken without the entity's collision context and the world border is left out,
     * so blocks whose shape depends on the entity, such as scaffolding, keep their default shape
     * here.
     */
    public Iterable<VoxelShape> m_186434_(@Nullable Entity entity, AABB box) {
        List<VoxelShape> shapes = new ArrayList<>();
        BlockPos min = BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_);
        BlockPos max = BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_);
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
            if (!shape.m_83281_()) shapes.add(shape.m_83216_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
        }
        return shapes;
    }

    public <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> registry) {
        return m_9598_().m_255025_(registry);
    }

    public List<Entity> entities() {
        entitiesById.values().removeIf(entity -> entity.m_213877_() || entity.m_9236_() != this);
        return new ArrayList<>(entitiesById.values());
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        Entity entity = entitiesById.get(uuid);
        return entity != null && !entity.m_213877_() && entity.m_9236_() == this ? entity : null;
    }

    public List<ServerPlayer> m_6907_() {
        return m_8795_(player -> true);
    }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> predicate) {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities()) {
            if (entity instanceof ServerPlayer player && predicate.test(player)) players.add(player);
        }
        return players;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        int sent = 0;
        for (ServerPlayer player : m_6907_()) {
            if (m_8624_(player, particle, false, x, y, z, count, xDist, yDist, zDist, speed)) sent++;
        }
        return sent;
    }

    /**
     * Only checks whether the player is in range and sends nothing, where Minecraft sends a
     * particle packet to that player.
     */
    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean longDistance, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        if (player.m_9236_() != this) return false;
        double dx = player.m_20185_() - x, dy = player.m_20186_() - y, dz = player.m_20189_() - z;
        return dx * dx + dy * dy + dz * dz < (longDistance ? 512.0 * 512.0 : 32.0 * 32.0);
    }

    public void addStructureStart(BlockPos pos, Holder<Structure> structure) {
        structureStarts.put(pos, structure);
    }

    /** The nearest start, among those of the generated chunks, of a structure in the tag within the radius (in chunks); starts already found are not kept apart. */
    @Nullable
    public BlockPos m_215011_(TagKey<Structure> structures, BlockPos origin, int searchRadius, boolean skipKnownStructures) {
        BlockPos nearest = null;
        for (Map.Entry<BlockPos, Holder<Structure>> start : structureStarts.entrySet()) {
            BlockPos pos = start.getKey();
            if (!start.getValue().m_203656_(structures) || Math.max(Math.abs(pos.m_123341_() - origin.m_123341_()), Math.abs(pos.m_123343_() - origin.m_123343_())) > searchRadius * 16) continue;
            if (nearest == null || dist(pos, origin) < dist(nearest, origin)) nearest = pos;
        }
        return nearest;
    }

    private static long dist(BlockPos a, BlockPos b) {
        long dx = a.m_123341_() - b.m_123341_(), dz = a.m_123343_() - b.m_123343_();
        return dx * dx + dz * dz;
    }
}
