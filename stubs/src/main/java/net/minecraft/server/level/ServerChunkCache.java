// Stand-in for Minecraft's ServerChunkCache: only what this mod calls. Every chunk counts as loaded; tickets are kept. A chunk near a player or a ticket is generated the first time it is needed.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.phys.AABB;

public class ServerChunkCache {
    /** Chunks within this many chunks of a player are generated in full (decorated, mobs spawned); their neighbours get terrain first. */
    private static final int PLAYER_RADIUS = 1;
    /**
     * Every level generates from this one seed here; Minecraft uses the world's seed.
     */
    private static final long SEED = 0L;

    private final ServerLevel level;
    private final ChunkGenerator generator;
    private final List<Ticket<?>> tickets = new ArrayList<>();
    private final Set<ChunkPos> terrain = new HashSet<>();
    private final Set<ChunkPos> full = new HashSet<>();
    private RandomState randomState;

    private record Ticket<T>(TicketType<T> type, ChunkPos pos, int distance, T value) {
    }

    public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
        this.level = level;
        this.generator = generator;
    }

    public ChunkGenerator m_8481_() {
        return generator;
    }

    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        tickets.add(new Ticket<>(type, pos, distance, value));
        // A ticket of distance 3 (the teleporter's) holds the chunks next to its own in full.
        generateAround(pos, distance - 2);
    }

    /** Generates the chunks around each player of the level not generated yet; in the mod's levels, then tries to spawn mobs near it. */
    public void tick() {
        for (ServerPlayer player : level.m_6907_()) {
            generateAround(new ChunkPos(player.m_20183_()), PLAYER_RADIUS);
            if (generator instanceof NoiseBasedChunkGenerator) spawnNear(player);
        }
    }

    /** At a random spot 24 to 128 blocks from the player, in a generated chunk: for each category but creatures that the biome there lists, below the category's cap of its mobs within 128 blocks of the player, one entry of it, where the summed charge of the mobs within 16 blocks that cost in that biome is within the entry's budget. */
    private void spawnNear(ServerPlayer player) {
        RandomSource random = level.f_46441_;
        double angle = random.m_188500_() * 2 * Math.PI, distance = 24 + random.m_188500_() * 104;
        BlockPos spot = BlockPos.m_274561_(player.m_20185_() + Math.cos(angle) * distance, 0, player.m_20189_() + Math.sin(angle) * distance);
        if (!full.contains(new ChunkPos(spot))) return;
        MobSpawnSettings settings = level.m_204166_(level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spot)).m_203334_().mobSettings();
        for (MobCategory category : settings.categories()) {
            if (category == MobCategory.CREATURE || level.m_6443_(Mob.class, player.m_20191_().m_82400_(128), mob -> mob.m_6095_().getCategory() == category).size() >= category.getMax()) continue;
            EntityType<?> type = MobSpawnSettings.pick(settings.spawners(category), random).f_48404_;
            BlockPos at = level.m_5452_(SpawnPlacements.getHeightmapType(type), spot);
            MobSpawnSettings.MobSpawnCost cost = settings.cost(type);
            if (cost != null && level.m_6443_(Mob.class, new AABB(at, at).m_82400_(16), mob -> settings.cost(mob.m_6095_()) != null).stream().mapToDouble(mob -> settings.cost(mob.m_6095_()).charge()).sum() > cost.energyBudget()) continue;
            spawnIfFits(type, at, MobSpawnType.NATURAL, random);
        }
    }

    /** Spawns the mob at the spot if its placement type and its spawn rules allow it there. */
    private void spawnIfFits(EntityType<?> type, BlockPos at, MobSpawnType reason, RandomSource random) {
        if (NaturalSpawner.m_47051_(SpawnPlacements.getPlacementType(type), level, at, type) && SpawnPlacements.checkSpawnRules(type, level, reason, at, random)) type.m_20592_(level, null, null, at, reason, false, false);
    }

    public boolean isGenerated(ChunkPos pos) {
        return full.contains(pos);
    }

    private void generateAround(ChunkPos center, int radius) {
        // Only the noise generator makes chunks here; Minecraft generates with any generator.
        if (!(generator instanceof NoiseBasedChunkGenerator noise)) return;
        for (int x = -radius - 1; x <= radius + 1; x++) {
            for (int z = -radius - 1; z <= radius + 1; z++) {
                ChunkPos pos = new ChunkPos(center.f_45578_ + x, center.f_45579_ + z);
                if (terrain.add(pos)) generateTerrain(noise, pos);
            }
        }
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                ChunkPos pos = new ChunkPos(center.f_45578_ + x, center.f_45579_ + z);
                if (full.add(pos)) decorate(pos);
            }
        }
    }

    /** Each structure set whose placement starts in the chunk starts one of its structures, drawn by weight, where that structure's biomes allow it. */
    private void startStructures(ChunkPos pos) {
        Registry<StructureSet> sets = level.m_9598_().m_6632_(Registries.f_256998_).orElse(null);
        if (sets == null) return;
        for (Holder<StructureSet> set : sets.m_206115_()) {
            if (!set.m_203334_().f_210004_().isStartChunk(SEED, pos)) continue;
            RandomSource random = RandomSource.m_216335_(SEED ^ pos.f_45578_ * 341873128712L ^ pos.f_45579_ * 132897987541L);
            List<StructureSet.StructureSelectionEntry> entries = set.m_203334_().f_210003_();
            int roll = random.m_188503_(entries.stream().mapToInt(StructureSet.StructureSelectionEntry::f_210035_).sum());
            for (StructureSet.StructureSelectionEntry entry : entries) {
                if ((roll -= entry.f_210035_()) >= 0) continue;
                BlockPos start = entry.f_210034_().m_203334_().start(level, pos, random);
                if (start != null) level.addStructureStart(start, entry.f_210034_());
                break;
            }
        }
    }

    /** The noise, surface and carver steps, in a chunk of its own; the blocks then go into the level. Biomes come from the level's biome source. */
    private void generateTerrain(NoiseBasedChunkGenerator noise, ChunkPos pos) {
        if (randomState == null) randomState = RandomState.m_255302_(noise.settings(), level.m_9598_().m_255025_(Registries.f_256865_), SEED);
        ChunkAccess chunk = new ChunkAccess(pos, level);
        StructureManager structures = new StructureManager();
        noise.fillFromNoise(randomState, structures, chunk);
        noise.m_214194_(new WorldGenRegion(level), structures, randomState, chunk);
        chunk.forEachBlock((blockPos, state) -> level.m_7731_(blockPos, state, 2 | 16));
    }

    /** The structures starting in the chunk, the features of the chunk's biomes, then the mobs of its biome's creature spawns. */
    private void decorate(ChunkPos pos) {
        startStructures(pos);
        WorldGenRegion region = new WorldGenRegion(level);
        generator.applyBiomeDecoration(region, level.m_46745_(pos.m_45615_()), SEED);
        RandomSource random = RandomSource.m_216335_(SEED ^ pos.f_45578_ * 341873128712L ^ pos.f_45579_ * 132897987541L);
        BlockPos center = pos.m_45615_().m_7918_(8, 0, 8);
        BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, center);
        List<MobSpawnSettings.SpawnerData> spawners = level.m_204166_(surface).m_203334_().mobSettings().spawners(MobCategory.CREATURE);
        // A fixed one in ten, drawn once; Minecraft's keeps drawing while below the biome's
        // creature probability.
        if (spawners.isEmpty() || random.m_188501_() >= 0.1F) return;
        MobSpawnSettings.SpawnerData data = MobSpawnSettings.pick(spawners, random);
        int count = data.f_48405_ + random.m_188503_(1 + data.f_48406_ - data.f_48405_);
        for (int i = 0; i < count; i++) {
            EntityType<?> type = data.f_48404_;
            BlockPos at = level.m_5452_(SpawnPlacements.getHeightmapType(type), pos.m_45615_().m_7918_(random.m_188503_(16), 0, random.m_188503_(16)));
            spawnIfFits(type, at, MobSpawnType.CHUNK_GENERATION, random);
        }
    }
}
