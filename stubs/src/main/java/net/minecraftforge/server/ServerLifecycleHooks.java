// Stand-in for Forge's ServerLifecycleHooks: only what the host calls. Holds the server running in this process.
package net.minecraftforge.server;

import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static void handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
    }

    @Nullable
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
