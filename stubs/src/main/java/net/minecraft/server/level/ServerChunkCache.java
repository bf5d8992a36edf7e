// Stand-in for Minecraft's ServerChunkCache: only what this mod calls. Every chunk counts as loaded; tickets are kept.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    private final ChunkGenerator generator;
    private final List<Ticket<?>> tickets = new ArrayList<>();

    private record Ticket<T>(TicketType<T> type, ChunkPos pos, int distance, T value) {
    }

    public ServerChunkCache(ChunkGenerator generator) {
        this.generator = generator;
    }

    public ChunkGenerator m_8481_() {
        return generator;
    }

    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        tickets.add(new Ticket<>(type, pos, distance, value));
    }
}
