// Stand-in for Forge's ParallelDispatchEvent: only what this mod calls. Work enqueued here runs on the calling thread, in order.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Runs the work at once on the calling thread, unlike Forge, which queues it for the main
        // thread after dispatch.
        return CompletableFuture.runAsync(work, Runnable::run);
    }
}
