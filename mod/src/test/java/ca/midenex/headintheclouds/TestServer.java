package ca.midenex.headintheclouds;

import host.Example;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * The running server of the test JVM: the mod starts once, as the example starts it. Each test
 * gets the one player alive, as after a respawn, even if an earlier test killed it.
 */
final class TestServer {
    private static MinecraftServer server;

    static synchronized MinecraftServer get() {
        if (server == null) server = Example.start();
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        if (player.m_213877_() || player.f_20890_ || player.m_21223_() <= 0) {
            player.m_146867_();
            player.f_20890_ = false;
            player.f_20919_ = 0;
            player.m_21153_(player.m_21233_());
            if (!player.m_284548_().entities().contains(player)) player.m_284548_().m_8817_(player);
        }
        return server;
    }
}
