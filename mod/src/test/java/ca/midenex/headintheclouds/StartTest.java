/*
 * Starts the mod on the shared test server, resolves every block and item registry entry, and
 * checks that the Stratos level runs the mod's chunk generator. It then types commands through
 * Example.run and compares each integer result with server state: fog weather, the level's
 * drifting capability and a meteor spawn. The weather is cleared before fog is set, and ticks pass
 * before fogginess is read.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.server.level.ServerDriftingHandler;
import ca.midenex.headintheclouds.server.level.ServerWeather;
import ca.midenex.headintheclouds.world.levelgen.StratosChunkGenerator;

import host.Example;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theExampleStartsTheModAndRunsTypedCommands() {
        MinecraftServer server = TestServer.get();
        // Calling get on each entry makes a broken block or item registration fail here, before
        // any command runs.
        HITCBlocks.REGISTRY.getEntries().forEach(RegistryObject::get);
        HITCItems.REGISTRY.getEntries().forEach(RegistryObject::get);
        ServerLevel stratos = server.m_129880_(HITCResourceKeys.STRATOS);
        assertInstanceOf(StratosChunkGenerator.class, stratos.m_7726_().m_8481_());

        // Fogginess is stored inverted and taken only when fog starts; the result is the duration in ticks.
        Example.run(server, "hitc weather clear");
        assertEquals(2000, Example.run(server, "/hitc weather foggy 100 0.25"));
        Example.tick(server, 20);
        assertEquals(0.75f, ServerWeather.getInstance().getFogginess(), 1e-6);

        float drifting = stratos.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(d -> ServerDriftingHandler.cast((IDrifting) d).getDriftingLevel()).orElseThrow();
        // The command's result is the level's drifting value times 100, rounded, so 0.374 gives
        // 37.
        assertEquals(Math.round(drifting * 100), Example.run(server, "hitc drifting world get head_in_the_clouds:stratos 100"));
        // A level past the configured list fails with the command's own error.
        assertEquals(0, Example.run(server, "hitc meteor spawn 0 100 0 9"));
    }
}
