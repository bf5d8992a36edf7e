// Stand-in for Forge's SimpleChannel: only what this mod calls. Client and server share this process: each message is encoded, decoded and handled here (to the client when this process runs one and its player is among the targets; with no client, a message to players is only encoded, as a server sends it). A message to the server comes from the local player, the first logged in.
package net.minecraftforge.network.simple;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<T>(BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
        @SuppressWarnings("unchecked")
        FriendlyByteBuf encode(Object message) {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            encoder.accept((T) message, buffer);
            return buffer;
        }

        void deliver(Object message, ServerPlayer sender) {
            T decoded = decoder.apply(encode(message));
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            handler.accept(decoded, () -> context);
        }
    }

    private final boolean versionsAgree;
    private final Map<Class<?>, Message<?>> messages = new ConcurrentHashMap<>();

    public SimpleChannel(boolean versionsAgree) {
        this.versionsAgree = versionsAgree;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (messages.putIfAbsent(messageType, new Message<>(encoder, decoder, messageConsumer)) != null) {
            throw new IllegalArgumentException("Message type " + messageType.getName() + " is already registered");
        }
    }

    public boolean isRemotePresent(Connection connection) {
        return connection != null && versionsAgree;
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Message<?> registered = find(message);
        Minecraft minecraft = FMLEnvironment.dist == Dist.CLIENT ? Minecraft.m_91087_() : null;
        if (minecraft != null && minecraft.f_91074_ != null) {
            if (target.reaches(minecraft.f_91074_)) registered.deliver(message, null);
        } else if (ServerLifecycleHooks.getCurrentServer() != null) {
            for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
                if (target.reaches(player)) registered.encode(message);
            }
        }
    }

    public <MSG> void sendToServer(MSG message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        find(message).deliver(message, server == null || server.m_6846_().m_11314_().isEmpty() ? null : server.m_6846_().m_11314_().get(0));
    }

    private Message<?> find(Object message) {
        Message<?> registered = messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message type " + message.getClass().getName());
        return registered;
    }
}
