// Stand-in for Forge's SimpleChannel: only what this mod calls. Client and server share this process: each message is encoded, decoded and handled here. A message to players is encoded for each player it reaches; the local player's client (when this process runs one) decodes and handles it at the start of its next tick, as received messages are. A message to the server comes from the local player, the first logged in.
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

        void deliver(FriendlyByteBuf buffer, ServerPlayer sender) {
            T decoded = decoder.apply(buffer);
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
        // The index is ignored here, while Forge writes it as the discriminator the receiver uses
        // to pick the decoder.
        if (messages.putIfAbsent(messageType, new Message<>(encoder, decoder, messageConsumer)) != null) {
            throw new IllegalArgumentException("Message type " + messageType.getName() + " is already registered");
        }
    }

    public boolean isRemotePresent(Connection connection) {
        // True for any connection once local versions agree, while Forge asks whether that
        // connection's remote side has this channel.
        return connection != null && versionsAgree;
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Message<?> registered = find(message);
        Minecraft minecraft = FMLEnvironment.dist == Dist.CLIENT ? Minecraft.m_91087_() : null;
        if (ServerLifecycleHooks.getCurrentServer() == null) return;
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
            if (!target.reaches(player)) continue;
            FriendlyByteBuf buffer = registered.encode(message);
            if (minecraft != null && minecraft.f_91074_ != null && player.m_20148_().equals(minecraft.f_91074_.m_20148_())) minecraft.execute(() -> registered.deliver(buffer, null));
        }
    }

    public <MSG> void sendToServer(MSG message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Message<?> registered = find(message);
        registered.deliver(registered.encode(message), server == null || server.m_6846_().m_11314_().isEmpty() ? null : server.m_6846_().m_11314_().get(0));
    }

    private Message<?> find(Object message) {
        Message<?> registered = messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message type " + message.getClass().getName());
        return registered;
    }
}
