package ca.midenex.headintheclouds;

import host.Example;

import net.minecraft.server.MinecraftServer;

/**
 * The running server of the test JVM: the mod starts once, as the example starts it.
 */
final class TestServer {
    private static MinecraftServer server;

    static synchronized MinecraftServer get() {
        if (server == null) server = Example.start();
        return server;
    }
}
