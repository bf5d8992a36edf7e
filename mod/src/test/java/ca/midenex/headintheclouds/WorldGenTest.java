package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.data.loot.CompassNeedleFunction;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.worldgen.HITCBiomes;
import ca.midenex.headintheclouds.init.worldgen.HITCConfiguredFeatures;
import ca.midenex.headintheclouds.init.worldgen.HITCNoiseSettings;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.block.foliage.DoubleSaplingBlock;
import ca.midenex.headintheclouds.world.entity.animal.Boar;
import ca.midenex.headintheclouds.world.entity.enemy.FalseProphet;
import ca.midenex.headintheclouds.world.item.navigation.ExplorationCompassNeedleItem;
import ca.midenex.headintheclouds.world.teleporter.StratosTeleporter;
import ca.midenex.util.World;

import com.mojang.authlib.GameProfile;

import host.Example;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/**
 * All tests share one server and its Stratos level, so blocks, entities and trees that one test
 * leaves stay for the others. The counts here ask only for more than zero, or for a floor.
 */
class WorldGenTest {
    /** A blossie woodland beside a stone forest, the Stratos' land there about 60 blocks high. */
    private static final BlockPos ENTRY = new BlockPos(-8088, 100, -7672);

    /** An old growth blossie woodland, about three quarters of it within 96 blocks around. */
    private static final BlockPos OLD_GROWTH = new BlockPos(-5504, 100, -512);

    /** A start chunk of the sugar shacks' structure set, in a blossie woodland. */
    private static final ChunkPos SHACK = new ChunkPos(-479, -452);

    private static ServerLevel enterStratos() {
        return enterStratos(ENTRY);
    }

    /** A player walks into the Stratos at the spot and out again; the chunks around it generate when the level ticks. */
    private static ServerLevel enterStratos(BlockPos at) {
        MinecraftServer server = TestServer.get();
        ServerLevel stratos = server.m_129880_(HITCResourceKeys.STRATOS);
        ServerPlayer visitor = new ServerPlayer(server, stratos, new GameProfile(UUID.nameUUIDFromBytes("Visitor".getBytes()), "Visitor"));
        visitor.m_6034_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5);
        stratos.m_8817_(visitor);
        Example.tick(server, 1);
        // One tick with the visitor is enough to generate the chunks around it. It leaves at once
        // and takes no part in later ticks.
        visitor.m_146870_();
        return stratos;
    }

    private static int count(ServerLevel level, Block block) {
        int found = 0;
        // The box is 48 by 48 columns (-24 to 23 around ENTRY) from y 0 to 255, so each count
        // reads 48 × 48 × 256 = 589,824 positions.
        for (BlockPos pos : BlockPos.m_121940_(ENTRY.m_7918_(-24, -100, -24), ENTRY.m_7918_(23, 155, 23))) if (level.m_8055_(pos).m_60713_(block)) found++;
        return found;
    }

    @Test
    void theStratosGeneratesAroundThePlayerAndWhereTheEntryPathLands() {
        ServerLevel stratos = enterStratos();
        assertTrue(stratos.m_7726_().isGenerated(new ChunkPos(ENTRY)));
        assertTrue(count(stratos, HITCBlocks.STRATOSTONE.get()) > 5000);
        // The surface rules of the woodland turned the top into grass or duff.
        assertTrue(count(stratos, HITCBlocks.DUFF.get()) + count(stratos, Blocks.f_50440_) > 0);
        // The mod's continent heightmap stands on the top block that blocks motion.
        int top = stratos.m_6924_(World.CONTINENTAL, ENTRY.m_123341_(), ENTRY.m_123343_());
        assertTrue(stratos.m_8055_(ENTRY.m_175288_(top - 1)).m_280555_() && stratos.m_8055_(ENTRY.m_175288_(top)).m_60795_(), "top " + top);

        // A boar going in by the mod's teleporter: its ticket generates the chunks there, and it lands on the ground.
        BlockPos far = ENTRY.m_7918_(160, 0, 0);
        // Far lies 160 blocks (ten chunks) east of ENTRY. It must still be ungenerated, so that
        // the later check shows the teleporter's ticket generated it.
        assertFalse(stratos.m_7726_().isGenerated(new ChunkPos(far)));
        ServerLevel overworld = TestServer.get().m_129783_();
        Entity boar = HITCEntities.BLOSSIE_BOAR.get().m_20615_(overworld);
        boar.m_6034_(far.m_123341_() + 0.5, 100, far.m_123343_() + 0.5);
        overworld.m_7967_(boar);
        Entity arrived = boar.changeDimension(stratos, new StratosTeleporter(stratos, far));
        assertTrue(stratos.m_7726_().isGenerated(new ChunkPos(far)));
        BlockPos feet = arrived.m_20183_();
        assertTrue(feet.m_123342_() > 4 && stratos.m_8055_(feet.m_7495_()).m_280555_(), "landed at " + feet);
    }

    @Test
    void theBiomeSourceReachesTheStratosBiomes() {
        ServerLevel stratos = TestServer.get().m_129880_(HITCResourceKeys.STRATOS);
        Set<String> biomes = new HashSet<>();
        // This is a 65 by 65 grid with points 256 blocks apart over ±8192, sampled at 7 heights (8
        // to 248, in steps of 40): 29,575 samples.
        for (int x = -8192; x <= 8192; x += 256) {
            for (int z = -8192; z <= 8192; z += 256) {
                for (int y = 8; y < 256; y += 40) biomes.add(stratos.m_204166_(new BlockPos(x, y, z)).m_203543_().orElseThrow().m_135782_().m_135815_());
            }
        }
        // Ten of the twelve: spark wilds is not in the stem's climate list, and the shield's box lies inside the stone forest's.
        assertEquals(Set.of("blossie_woodland", "old_growth_blossie_woodland", "willow_wetland", "stone_forest", "open_skies", "underskies", "midnight_mire", "midnight_crags",
                "debris_drifts", "serpentine_barrens"), biomes);
    }

    @Test
    void theGeneratorCarvesCragsRaisesStoneWallsAndLaysStoneByThe3dNoise() {
        ServerLevel stratos = TestServer.get().m_129880_(HITCResourceKeys.STRATOS);
        // A chunk of each biome given a flat floor up to y 50 and its surface built; the columns of that biome at y 50 count.
        ChunkAccess crags = flatChunk(stratos, new ChunkPos(-512, -416), HITCBlocks.STRATOSTONE.get());
        ChunkAccess forest = flatChunk(stratos, new ChunkPos(-512, -488), Blocks.f_50069_);
        ChunkAccess barrens = flatChunk(stratos, new ChunkPos(-240, 424), HITCBlocks.STRATOSTONE.get());
        int pillars = 0, pits = 0, walls = 0, mixed = 0;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Crags: nightshale raised over the floor, or the floor dug into.
                BlockPos floor = crags.m_7697_().m_45615_().m_7918_(x, 50, z);
                // Only columns whose biome at y 50 is the crags count, since the chunk may
                // straddle other biomes.
                if (stratos.m_204166_(floor).m_203565_(HITCBiomes.MIDNIGHT_CRAGS) && crags.m_8055_(floor.m_7494_()).m_60713_(HITCBlocks.NIGHTSHALE.get())) pillars++;
                if (stratos.m_204166_(floor).m_203565_(HITCBiomes.MIDNIGHT_CRAGS) && crags.m_8055_(floor).m_60795_()) pits++;
                // Stone walls rise over the stratos stone (the chunk's half x >= 8), never over the game's stone.
                floor = forest.m_7697_().m_45615_().m_7918_(x, 50, z);
                if (stratos.m_204166_(floor).m_203565_(HITCBiomes.STONE_FOREST) && forest.m_8055_(floor.m_7494_()).m_60713_(HITCBlocks.STRATOSTONE.get())) walls++;
                // The x < 8 half has the game's stone on top (see flatChunk). It must stay bare,
                // with air right above it and no wall.
                if (x < 8) assertTrue(forest.m_8055_(floor.m_7494_()).m_60795_());
                // The serpentine barrens' peridotite comes and goes within a column: the noise is sampled in three dimensions.
                floor = barrens.m_7697_().m_45615_().m_7918_(x, 50, z);
                int peridotite = 0;
                // This samples y 0 to 47 of the column, 48 blocks. A column counts as mixed when 1
                // to 47 of them are peridotite.
                for (int y = 0; y < 48; y++) if (barrens.m_8055_(floor.m_175288_(y)).m_60713_(HITCBlocks.PERIDOTITE.get())) peridotite++;
                if (stratos.m_204166_(floor).m_203565_(HITCBiomes.SERPENTINE_BARRENS) && peridotite > 0 && peridotite < 48) mixed++;
            }
        }
        assertTrue(pillars > 0 && pits > 0, pillars + " pillars, " + pits + " pits");
        assertTrue(walls > 0);
        assertTrue(mixed > 0);
    }

    /** The chunk with a floor of stratostone up to y 50, the top layer of its x < 8 half of the given block, then the generator's surface step. */
    private static ChunkAccess flatChunk(ServerLevel stratos, ChunkPos pos, Block ground) {
        // A fresh chunk is used, so the surface step sees only the floor laid here.
        ChunkAccess chunk = new ChunkAccess(pos, stratos);
        for (BlockPos at : BlockPos.m_121940_(pos.m_45615_().m_175288_(0), pos.m_45615_().m_7918_(15, 50, 15))) {
            // Layer y 50 of local x 0 to 7 gets the given block, and every other position up to y
            // 50 is stratostone. Local x is the block x minus the chunk's first x.
            chunk.m_6978_(at, (at.m_123342_() == 50 && at.m_123341_() - pos.m_45604_() < 8 ? ground : HITCBlocks.STRATOSTONE.get()).m_49966_(), false);
        }
        RandomState random = RandomState.m_255302_(stratos.m_9598_().m_255025_(Registries.f_256932_).m_255043_(HITCNoiseSettings.STRATOS).m_203334_(), stratos.m_9598_().m_255025_(Registries.f_256865_), 0L);
        stratos.m_7726_().m_8481_().m_214194_(new WorldGenRegion(stratos), new StructureManager(), random, chunk);
        return chunk;
    }

    @Test
    void theBiomesFeaturesTreesAndCreaturesArePlaced() {
        ServerLevel stratos = enterStratos();
        // Moss patches (the mod's feature), flower patches and ores, each from the woodland's placed features.
        assertTrue(count(stratos, HITCBlocks.MOSSY_STRATOSTONE.get()) > 0);
        assertTrue(count(stratos, HITCBlocks.MORNING_ORCHID.get()) > 0);
        assertTrue(count(stratos, HITCBlocks.CAERULITE_ORE.get()) > 0);
        // Blossie trees and wisp willows, with the mod's foliage and trunk placers.
        assertTrue(count(stratos, HITCBlocks.BLOSSIE_LOG.get()) > 0 && count(stratos, HITCBlocks.GOLD_BLOSSIE_LEAVES.get()) > 0);
        assertTrue(count(stratos, HITCBlocks.WISP_WILLOW_LOG.get()) > 0 && count(stratos, HITCBlocks.WISP_WILLOW_VINES.get()) > 0);
        // The woodland's creature spawns: blossie boars, on the ground (or a jump above it: they have lived some ticks).
        List<Boar> boars = stratos.m_45976_(Boar.class, new AABB(ENTRY.m_7918_(-48, -100, -48), ENTRY.m_7918_(48, 155, 48)));
        assertFalse(boars.isEmpty());
        // A boar counts when the block below it blocks motion, or the block two below it does,
        // after a jump.
        for (Boar boar : boars) assertTrue(stratos.m_8055_(boar.m_20183_().m_7495_()).m_280555_() || stratos.m_8055_(boar.m_20183_().m_6625_(2)).m_280555_(), boar.m_20182_().toString());
    }

    @Test
    void falseProphetsComeNaturallyNearAPlayerInTheOldGrowthWoodland() {
        MinecraftServer server = TestServer.get();
        ServerLevel stratos = server.m_129880_(HITCResourceKeys.STRATOS);
        ServerPlayer visitor = new ServerPlayer(server, stratos, new GameProfile(UUID.nameUUIDFromBytes("Visitor".getBytes()), "Visitor"));
        visitor.m_20242_(true);
        visitor.m_6034_(OLD_GROWTH.m_123341_() + 0.5, OLD_GROWTH.m_123342_(), OLD_GROWTH.m_123343_() + 0.5);
        AABB around = new AABB(OLD_GROWTH.m_7918_(-128, -100, -128), OLD_GROWTH.m_7918_(128, 155, 128));
        // No prophet may be in the box before the visitor arrives, so any prophet found later came
        // naturally.
        assertTrue(stratos.m_45976_(FalseProphet.class, around).isEmpty());
        stratos.m_8817_(visitor);
        // Each tick tries one monster at a spot 24 to 128 blocks away; the few in the chunks generated around the player can take it (one came within 80 ticks in 30 trials).
        List<FalseProphet> prophets = List.of();
        // The loop runs at most 1200 ticks, fifteen times the 80 the trials needed, and stops at
        // the first prophet.
        for (int i = 0; i < 1200 && prophets.isEmpty(); i++) {
            Example.tick(server, 1);
            prophets = stratos.m_45976_(FalseProphet.class, around);
        }
        visitor.m_146870_();
        assertFalse(prophets.isEmpty());
        for (FalseProphet prophet : prophets) {
            BlockPos at = prophet.m_20183_();
            double dx = at.m_123341_() + 0.5 - visitor.m_20185_(), dz = at.m_123343_() + 0.5 - visitor.m_20189_();
            // Distance is measured across x and z from the block's centre, with 22 as the bound,
            // below the 24 of the spawn rule. The prophet must also stand on ground that blocks
            // motion.
            assertTrue(Math.sqrt(dx * dx + dz * dz) > 22 && stratos.m_8055_(at.m_7495_()).m_280555_(), "at " + at);
            // Each prophet found is removed, or a second run on this server would fail the empty
            // check before the ticks.
            prophet.m_146870_();
        }
    }

    @Test
    void aSugarShackStartsInItsBiomeAndTheCompassNeedleFunctionPointsAtIt() {
        // The visitor enters at block 8 of 16 in the shack's start chunk, so the chunks around it
        // generate.
        ServerLevel stratos = enterStratos(SHACK.m_45615_().m_7918_(8, 100, 8));
        // ENTRY's chunk is (-506, -480), since -8088 / 16 = -505.5 and -7672 / 16 = -479.5 round
        // down. The shack's chunk (-479, -452) is therefore 27 and 28 chunks off.
        BlockPos shack = stratos.m_215011_(CompassNeedleFunction.DEFAULT_DESTINATION, ENTRY, 50, false);
        assertNotNull(shack);
        assertEquals(SHACK, new ChunkPos(shack));
        assertTrue(stratos.m_204166_(shack).m_203656_(HITCTags.HAS_SUGAR_SHACK));
        // The loot function turns a needle found at the entry into an exploration needle pointing at the shack.
        ItemStack needle = new ItemStack(HITCItems.COMPASS_NEEDLE_REDSTONE.get());
        // The loot context is given only the origin, taken from ENTRY; the function must find the
        // shack from there.
        CompassNeedleFunction.makeCompassNeedle().m_7453_().apply(needle, new LootContext(stratos, RandomSource.m_216335_(0L), Map.of(LootContextParams.f_81460_, Vec3.m_82512_(ENTRY))));
        assertEquals(shack, ExplorationCompassNeedleItem.getDestPos(needle.m_41783_()).m_122646_());
    }

    @Test
    void aTallWispWillowSaplingGrowsIntoAWillowOnStratosGround() {
        ServerLevel stratos = enterStratos();
        DoubleSaplingBlock sapling = (DoubleSaplingBlock) HITCBlocks.TALL_WISP_WILLOW_SAPLING.get();
        BlockPos pos = null;
        for (BlockPos at : BlockPos.m_121940_(ENTRY.m_7918_(-16, 0, -16), ENTRY.m_7918_(16, 0, 16))) {
            BlockPos top = stratos.m_5452_(World.CONTINENTAL, at);
            if (stratos.m_8055_(top.m_7495_()).m_60713_(Blocks.f_50440_) && clear(stratos, top)) {
                pos = top;
                break;
            }
        }
        assertNotNull(pos);
        DoubleSaplingBlock.m_153173_(stratos, sapling.m_49966_(), pos, 3);
        RandomSource random = RandomSource.m_216335_(1L);
        // Bone meal advances the stage, then grows the tree through the grower's configured feature.
        for (int i = 0; i < 8 && stratos.m_8055_(pos).m_60713_(sapling); i++) sapling.m_214148_(stratos, random, pos, stratos.m_8055_(pos));
        assertTrue(stratos.m_8055_(pos).m_60713_(HITCBlocks.WISP_WILLOW_LOG.get()), stratos.m_8055_(pos).toString());
    }

    @Test
    void saplingsGrowTheModsTreesInTwoStagesAndAsMegaTrees() {
        ServerLevel level = TestServer.get().m_129783_();
        BlockPos at = new BlockPos(6000, 64, 6000);
        RandomSource random = RandomSource.m_216335_(3L);
        // A two-stage sapling's random ticks raise its stage, then put the tall sapling in its place.
        Block sapling = HITCBlocks.BLOSSIE_SAPLING.get();
        DoubleSaplingBlock tall = (DoubleSaplingBlock) HITCBlocks.TALL_YELLOW_BLOSSIE_SAPLING.get();
        grassFloor(level, at);
        level.m_7731_(at, sapling.m_49966_(), 2);
        // At most 200 random ticks are given for the stage change and the tall sapling. The loop
        // stops once the small sapling is gone.
        for (int i = 0; i < 200 && level.m_8055_(at).m_60713_(sapling); i++) sapling.m_213898_(level.m_8055_(at), level, at, random);
        assertTrue(level.m_8055_(at).m_60713_(tall) && level.m_8055_(at.m_7494_()).m_60713_(tall));
        // The tall sapling's own random ticks grow a blossie tree through its grower.
        for (int i = 0; i < 400 && level.m_8055_(at).m_60713_(tall); i++) tall.m_213898_(level.m_8055_(at), level, at, random);
        assertTrue(level.m_8055_(at).m_60713_(HITCBlocks.BLOSSIE_LOG.get()), level.m_8055_(at).toString());
        // Bone meal on tall yellow blossie saplings grows the grower's bone meal tree; its branch decorator lays logs sideways on some.
        int branches = 0;
        // Twenty trees grow, each on a freshly laid floor at the same spot. Branches are counted
        // across all of them, since only some trees get any.
        for (int tree = 0; tree < 20; tree++) {
            grassFloor(level, at);
            DoubleSaplingBlock.m_153173_(level, tall.m_49966_(), at, 3);
            for (int i = 0; i < 8 && level.m_8055_(at).m_60713_(tall); i++) tall.m_214148_(level, random, at, level.m_8055_(at));
            assertTrue(level.m_8055_(at).m_60713_(HITCBlocks.BLOSSIE_LOG.get()), level.m_8055_(at).toString());
            for (BlockPos pos : BlockPos.m_121940_(at.m_7918_(-12, 0, -12), at.m_7918_(12, 30, 12))) {
                BlockState state = level.m_8055_(pos);
                if (state.m_60713_(HITCBlocks.BLOSSIE_LOG.get()) && state.m_61143_(BlockStateProperties.f_61365_) != Direction.Axis.Y) branches++;
            }
        }
        assertTrue(branches > 0);

        // Bone meal on midnight mangrove saplings grows mangroves with their root placer's roots; one in five gets its decorator's shelf mushrooms.
        sapling = HITCBlocks.MIDNIGHT_MANGROVE_SAPLING.get();
        Map<Block, Integer> trees = new HashMap<>();
        for (int tree = 0; tree < 20; tree++) {
            grassFloor(level, at);
            level.m_7731_(at, sapling.m_49966_(), 2);
            for (int i = 0; i < 8 && level.m_8055_(at).m_60713_(sapling); i++) ((SaplingBlock) sapling).m_214148_(level, random, at, level.m_8055_(at));
            assertFalse(level.m_8055_(at).m_60713_(sapling));
            // Counts are summed over all twenty trees, so roots and mushrooms need to turn up in
            // at least one tree.
            blocksAround(level, at).forEach((block, count) -> trees.merge(block, count, Integer::sum));
        }
        assertTrue(trees.containsKey(HITCBlocks.MIDNIGHT_MANGROVE_ROOTS.get()) && trees.containsKey(HITCBlocks.SHELF_MUSHROOM.get()), trees.toString());

        // Four tall wisp willow saplings in a square: bone meal on any one grows a mega tree from the north-west corner, which takes all four.
        grassFloor(level, at);
        tall = (DoubleSaplingBlock) HITCBlocks.TALL_WISP_WILLOW_SAPLING.get();
        // Each position of the 2 by 2 square at the spot's height gets a tall sapling.
        for (BlockPos pos : BlockPos.m_121940_(at, at.m_7918_(1, 0, 1))) DoubleSaplingBlock.m_153173_(level, tall.m_49966_(), pos.m_7949_(), 3);
        // The bone meal goes to the upper half of the south-east sapling, at +1, +1, +1. The loop
        // watches the north-west lower half, where the mega tree grows.
        for (int i = 0; i < 8 && level.m_8055_(at).m_60713_(tall); i++) tall.m_214148_(level, random, at.m_7918_(1, 1, 1), level.m_8055_(at.m_7918_(1, 1, 1)));
        for (BlockPos pos : BlockPos.m_121940_(at, at.m_7918_(1, 1, 1))) assertFalse(level.m_8055_(pos).m_60713_(tall), pos.toString());
        assertTrue(blocksAround(level, at).containsKey(HITCBlocks.WISP_WILLOW_LOG.get()));
    }

    /** Grass up to y 63 under the spot and air above it, 25 blocks across. */
    private static void grassFloor(ServerLevel level, BlockPos at) {
        // With the spot at y 64 this lays grass on y 61 to 63 and air from 64 to 94 over 25 by 25
        // columns. It also clears whatever grew before within that box.
        for (BlockPos pos : BlockPos.m_121940_(at.m_7918_(-12, -3, -12), at.m_7918_(12, 30, 12))) level.m_7731_(pos, (pos.m_123342_() < at.m_123342_() ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_(), 2);
    }

    private static Map<Block, Integer> blocksAround(ServerLevel level, BlockPos at) {
        Map<Block, Integer> found = new HashMap<>();
        for (BlockPos pos : BlockPos.m_121940_(at.m_7918_(-12, 0, -12), at.m_7918_(12, 30, 12))) if (!level.m_8055_(pos).m_60795_()) found.merge(level.m_8055_(pos).m_60734_(), 1, Integer::sum);
        return found;
    }

    @Test
    void theModsFeaturesPlaceBlocksThroughTheirConfiguredFeatures() {
        // A spot of its own, away from the blocks the other tests count around the entry.
        BlockPos spot = ENTRY.m_7918_(0, 0, 96);
        ServerLevel stratos = enterStratos(spot);
        ChunkGenerator generator = stratos.m_7726_().m_8481_();
        Registry<ConfiguredFeature<?, ?>> configured = stratos.m_9598_().<ConfiguredFeature<?, ?>>m_6632_(Registries.f_256911_).orElseThrow();
        // The ground each feature needs (by configured feature or feature: its replaceable tag or the stone it looks for) and what covers it; the rest stand on stratostone.
        Map<String, List<Block>> grounds = Map.of(
                "bog", List.of(HITCBlocks.MIDNIGHT_SILT.get()),
                "layered_deposit", List.of(HITCBlocks.MIDNIGHT_SILT.get()),
                "coarse_igneous_stone", List.of(HITCBlocks.PERIDOTITE.get()),
                "leaf_cover", List.of(HITCBlocks.STRATOSTONE.get(), HITCBlocks.BOG_GRASS.get()),
                "soil_selector", List.of(HITCBlocks.MIRY_GRASS.get()),
                "bog_nebulous", List.of(HITCBlocks.STRATOSTONE.get()),
                // These two rest only on the game's own stone or dirt (its tags minecraft:base_stone_overworld and minecraft:dirt).
                "forest_rock", List.of(Blocks.f_50069_),
                "wisp_willow_stump", List.of(Blocks.f_50493_));
        // Snow and freeze, below.
        Set<String> notHere = Set.of("freeze_top_layer");
        Map<String, List<String>> placed = new TreeMap<>();
        Map<String, List<String>> nothing = new TreeMap<>();
        // The prepared spot: 12 blocks of ground up to y 64, a cover on it where the feature needs one, air above.
        BlockPos surface = spot.m_175288_(64);
        long seed = 0;
        for (ConfiguredFeature<?, ?> feature : configured) {
            ResourceLocation type = ForgeRegistries.FEATURES.getKey(feature.f_65377_());
            // Only the mod's own feature types are tried; the game's features and the freeze
            // feature are skipped.
            if (type == null || !type.m_135827_().equals("head_in_the_clouds") || notHere.contains(type.m_135815_())) continue;
            String name = configured.m_7981_(feature).m_135815_();
            // The ground is looked up by the configured feature's name first, then by the feature
            // type's name, and is otherwise stratostone.
            List<Block> ground = grounds.getOrDefault(name, grounds.getOrDefault(type.m_135815_(), List.of(HITCBlocks.STRATOSTONE.get())));
            boolean changed = false;
            // From the ground's surface, and from within the ground.
            for (int depth : new int[] {0, 3, 6}) {
                // The box is 40 × 33 × 40 positions: ground on y 52 to 63, the cover (if there is
                // one) at 64, and air from 65 to 84.
                for (BlockPos pos : BlockPos.m_121940_(surface.m_7918_(-16, -12, -16), surface.m_7918_(23, 20, 23))) {
                    Block block = pos.m_123342_() < surface.m_123342_() ? ground.get(0) : pos.m_123342_() == surface.m_123342_() && ground.size() > 1 ? ground.get(1) : Blocks.f_50016_;
                    stratos.m_7731_(pos, block.m_49966_(), 2);
                }
                Map<BlockPos, BlockState> before = snapshot(stratos, surface);
                // The seed rises on every try, so each try draws a different random, and the
                // registry's order fixes which seeds a feature gets.
                feature.m_224953_(stratos, generator, RandomSource.m_216335_(seed++), surface.m_6625_(depth));
                if (!before.equals(snapshot(stratos, surface))) {
                    changed = true;
                    break;
                }
            }
            (changed ? placed : nothing).computeIfAbsent(type.m_135815_(), k -> new ArrayList<>()).add(name);
        }
        assertEquals(Map.of(), nothing);
        assertEquals(Set.of("bog", "bramble", "block_row", "coarse_igneous_stone", "crystal_deposit", "floating_ore", "forest_rock", "jagged_deposit", "layered_deposit", "leaf_cover",
                "moss_patch", "nebulous_pool", "soil_selector", "stone_spire", "wisp_willow_stump"), placed.keySet());

        // Snow and freeze, in the debris drifts (the one cold biome), on a floor of stratostone laid where the biome is drifts.
        BlockPos drifts = null;
        for (int x = -8192; x <= 8192 && drifts == null; x += 512) {
            for (int z = -8192; z <= 8192 && drifts == null; z += 512) {
                for (int y = 8; y < 256 && drifts == null; y += 40) if (stratos.m_204166_(new BlockPos(x, y, z)).m_203565_(HITCBiomes.DEBRIS_DRIFTS)) drifts = new BlockPos(x, y, z);
            }
        }
        assertNotNull(drifts);
        enterStratos(drifts);
        BlockPos corner = new ChunkPos(drifts).m_45615_();
        // A 16 by 16 floor of stratostone goes one block below the found height, across the found
        // chunk.
        for (BlockPos pos : BlockPos.m_121940_(corner.m_175288_(drifts.m_123342_() - 1), corner.m_7918_(15, 0, 15).m_175288_(drifts.m_123342_() - 1))) stratos.m_7731_(pos, HITCBlocks.STRATOSTONE.get().m_49966_(), 2);
        // Snow and ice are counted over the whole chunk from y 0 to 255, so the count before
        // includes what the biome already had.
        int before = countIn(stratos, corner, Blocks.f_50125_) + countIn(stratos, corner, Blocks.f_50126_);
        configured.m_7745_(HITCConfiguredFeatures.FREEZE_TOP_LAYER.m_135782_()).m_224953_(stratos, generator, RandomSource.m_216335_(0L), corner);
        int after = countIn(stratos, corner, Blocks.f_50125_) + countIn(stratos, corner, Blocks.f_50126_);
        assertTrue(after > before, before + " snow and ice before, " + after + " after");
    }

    private static int countIn(ServerLevel level, BlockPos corner, Block block) {
        int found = 0;
        for (BlockPos pos : BlockPos.m_121940_(corner.m_175288_(0), corner.m_7918_(15, 0, 15).m_175288_(255))) if (level.m_8055_(pos).m_60713_(block)) found++;
        return found;
    }

    private static Map<BlockPos, BlockState> snapshot(ServerLevel level, BlockPos around) {
        Map<BlockPos, BlockState> states = new HashMap<>();
        for (BlockPos pos : BlockPos.m_121940_(around.m_7918_(-16, -12, -16), around.m_7918_(23, 20, 23))) states.put(pos.m_7949_(), level.m_8055_(pos));
        return states;
    }

    private static boolean clear(ServerLevel level, BlockPos ground) {
        // Any block other than air in the 7 × 13 × 7 box above the ground rules the spot out.
        for (BlockPos pos : BlockPos.m_121940_(ground.m_7918_(-3, 0, -3), ground.m_7918_(3, 12, 3))) if (!level.m_8055_(pos).m_60795_()) return false;
        return true;
    }
}
