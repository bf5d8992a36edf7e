package ca.midenex.headintheclouds;

import host.Example;
import net.minecraft.server.MinecraftServer;

final class TestServer {
    private static MinecraftServer server;

    static synchronized MinecraftServer get() {
        if (server == null) server = Example.start();
        return server;
    }
}
