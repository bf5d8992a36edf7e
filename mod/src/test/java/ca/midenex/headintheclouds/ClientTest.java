package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.client.multiplayer.ClientMeteorHandler;
import ca.midenex.headintheclouds.client.multiplayer.ClientWeather;
import ca.midenex.headintheclouds.client.renderer.level.StratosRenderer;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.server.level.ServerWeather;

import ca.midenex.headintheclouds.init.HITCEntities;

import host.Example;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ClientTest {
    private final MinecraftServer server = TestServer.get();
    private final ServerPlayer player = server.m_6846_().m_11314_().get(0);
    private final Minecraft minecraft = Minecraft.m_91087_();

    @Test
    void theClientFollowsThePlayerAndHandlesTheMessagesItReceives() {
        ServerLevel stratos = server.m_129880_(HITCResourceKeys.STRATOS);
        player.m_8999_(stratos, 8.5, 90, 8.5, 0, 0);
        Example.tick(server, 1);
        assertSame(HITCResourceKeys.STRATOS, minecraft.f_91073_.m_46472_());
        assertEquals(player.m_19879_(), minecraft.f_91074_.m_19879_());
        assertEquals(90, minecraft.f_91074_.m_20186_(), 1);
        assertInstanceOf(StratosRenderer.class, minecraft.f_91073_.m_104583_());

        Example.run(server, "hitc weather clear");
        Example.tick(server, 20);
        Example.run(server, "hitc weather foggy 100 0.5");
        Example.tick(server, 20);
        assertEquals(ServerWeather.getInstance().getFogginess(), ClientWeather.getInstance().getFogginess());

        int meteors = ClientMeteorHandler.getInstance().getMeteorMap().size();
        Example.run(server, "hitc meteor spawn 0 100 0 1");
        Example.tick(server, 1);
        assertEquals(meteors + 1, ClientMeteorHandler.getInstance().getMeteorMap().size());
        player.m_8999_(server.m_129783_(), 0.5, 0, 0.5, 0, 0);
        Example.tick(server, 1);
    }

    @Test
    void eachFrameCallsTheRegisteredRendererOfEveryEntityOfTheMod() {
        ServerLevel overworld = server.m_129783_();
        List<Entity> spawned = new ArrayList<>();
        for (RegistryObject<EntityType<?>> type : HITCEntities.REGISTRY.getEntries()) {
            Entity entity = type.get().m_20615_(overworld);
            entity.m_6034_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_() + 2);
            entity.m_20242_(true);
            overworld.m_7967_(entity);
            spawned.add(entity);
        }
        Set<EntityType<?>> drawn = new HashSet<>();
        MinecraftForge.EVENT_BUS.addListener((RenderLivingEvent.Pre<?, ?> event) -> drawn.add(event.getEntity().m_6095_()));
        Example.tick(server, 1);
        for (Entity entity : spawned) {
            // A projectile with no owner or target (the disbander) ends on its first tick, before the client copies it.
            if (entity.m_213877_()) continue;
            Entity copy = minecraft.f_91073_.m_6815_(entity.m_19879_());
            assertNotNull(copy, entity.m_6095_().getDescriptionId());
            assertNotSame(entity, copy);
            if (entity instanceof LivingEntity) assertTrue(drawn.contains(entity.m_6095_()), entity.m_6095_().getDescriptionId());
            entity.m_146870_();
        }
        Example.tick(server, 1);
    }
}
