// Stand-in for Forge's NetworkEvent: only what this mod calls. Work a handler enqueues runs at once; a failure in it is logged, as the game logs a failed task.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import org.slf4j.LoggerFactory;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public CompletableFuture<Void> enqueueWork(Runnable work) {
            // Runs the work at once on the caller's thread, while Forge hands it to the receiving
            // side's main thread.
            return CompletableFuture.runAsync(work, Runnable::run).whenComplete((done, failure) -> {
                if (failure != null) LoggerFactory.getLogger(NetworkEvent.class).error("Failed to handle a message", failure);
            });
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
