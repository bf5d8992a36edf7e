package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.world.teleporter.StratosTeleporter;
import ca.midenex.util.World;

import host.Example;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class WorldGenTest {
    /** An old growth blossie woodland, the Stratos' land there about 57 blocks high. */
    private static final BlockPos ENTRY = new BlockPos(-7296, 100, -1792);

    /** Sends the player into the Stratos; the chunks around it generate when the level next ticks. */
    private static ServerLevel enterStratos() {
        MinecraftServer server = TestServer.get();
        ServerLevel stratos = server.m_129880_(HITCResourceKeys.STRATOS);
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        player.m_8999_(stratos, ENTRY.m_123341_() + 0.5, ENTRY.m_123342_(), ENTRY.m_123343_() + 0.5, 0, 0);
        Example.tick(server, 1);
        return stratos;
    }

    private static int count(ServerLevel level, Block block) {
        int found = 0;
        for (BlockPos pos : BlockPos.m_121940_(ENTRY.m_7918_(-24, -100, -24), ENTRY.m_7918_(23, 155, 23))) if (level.m_8055_(pos).m_60713_(block)) found++;
        return found;
    }

    @Test
    void theStratosGeneratesAroundThePlayerAndWhereTheEntryPathLands() {
        ServerLevel stratos = enterStratos();
        assertTrue(stratos.m_7726_().isGenerated(new ChunkPos(ENTRY)));
        assertTrue(count(stratos, HITCBlocks.STRATOSTONE.get()) > 10000);
        // The surface rules of the woodland turned the top into grass or duff.
        assertTrue(count(stratos, HITCBlocks.DUFF.get()) + count(stratos, Blocks.f_50440_) > 0);
        // The mod's continent heightmap stands on the top block that blocks motion.
        int top = stratos.m_6924_(World.CONTINENTAL, ENTRY.m_123341_(), ENTRY.m_123343_());
        assertTrue(stratos.m_8055_(ENTRY.m_175288_(top - 1)).m_280555_() && stratos.m_8055_(ENTRY.m_175288_(top)).m_60795_(), "top " + top);

        // A boar going in by the mod's teleporter: its ticket generates the chunks there, and it lands on the ground.
        BlockPos far = ENTRY.m_7918_(160, 0, 0);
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
        for (int x = -8192; x <= 8192; x += 512) {
            for (int z = -8192; z <= 8192; z += 512) {
                for (int y = 8; y < 256; y += 40) biomes.add(stratos.m_204166_(new BlockPos(x, y, z)).m_203543_().orElseThrow().m_135782_().m_135815_());
            }
        }
        assertTrue(biomes.containsAll(Set.of("open_skies", "underskies", "debris_drifts", "stone_forest", "midnight_mire", "willow_wetland")), biomes.toString());
        assertTrue(biomes.size() >= 8, biomes.toString());
    }

    @Test
    void theBiomesFeaturesArePlacedThroughTheirPlacedFeatures() {
        ServerLevel stratos = enterStratos();
        // Moss patches (the mod's feature), flower patches and ores, each from the woodland's placed features.
        assertTrue(count(stratos, HITCBlocks.MOSSY_STRATOSTONE.get()) > 0);
        assertTrue(count(stratos, HITCBlocks.ZENITH_ASTER.get()) > 0);
        assertTrue(count(stratos, HITCBlocks.CAERULITE_ORE.get()) > 0);
    }
}
