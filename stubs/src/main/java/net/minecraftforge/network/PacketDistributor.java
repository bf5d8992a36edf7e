// Stand-in for Forge's PacketDistributor: only what this mod calls. Names which clients a message goes to; a target tells whether it reaches a given client player (an entity's trackers: only while its level holds it).
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((player, client) -> player.m_20148_().equals(client.m_20148_()));
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((dimension, client) -> client.m_9236_().m_46472_() == dimension);
    /**
     * Any player in the chunk's dimension counts here, while Forge reaches only players whose view
     * covers the chunk.
     */
    public static final PacketDistributor<LevelChunk> TRACKING_CHUNK = new PacketDistributor<>((chunk, client) -> client.m_9236_().m_46472_() == chunk.m_62953_().m_46472_());
    /**
     * Any player in the entity's dimension counts as a tracker here, while Forge limits trackers
     * to the entity's tracking range.
     */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>((entity, client) -> tracked(entity) && client.m_9236_().m_46472_() == entity.m_9236_().m_46472_() && !entity.m_20148_().equals(client.m_20148_()));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((entity, client) -> entity.m_20148_().equals(client.m_20148_()) || tracked(entity) && client.m_9236_().m_46472_() == entity.m_9236_().m_46472_());

    private final BiPredicate<T, Player> reaches;

    private PacketDistributor(BiPredicate<T, Player> reaches) {
        this.reaches = reaches;
    }

    /** Tracked: in its server level, not yet removed (an entity is tracked from when its level adds it until it goes). */
    private static boolean tracked(Entity entity) {
        return entity.m_9236_() instanceof ServerLevel level && level.m_8791_(entity.m_20148_()) == entity;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(client -> reaches.test(input.get(), client));
    }

    public static class PacketTarget {
        private final Predicate<Player> reaches;

        PacketTarget(Predicate<Player> reaches) {
            this.reaches = reaches;
        }

        public boolean reaches(Player client) {
            return reaches.test(client);
        }
    }
}
