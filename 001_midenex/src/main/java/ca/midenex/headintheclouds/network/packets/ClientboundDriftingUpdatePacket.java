/*
 * Sends a float for one entity to the client, where it is handed to setDrifting on that entity's
 * ENTITY_DRIFTER capability. On the wire it is an int id followed by the float; m_5779_ writes
 * them and the buffer constructor reads them back in that order. Both m_5797_ and the Forge handle
 * method reach handlePacket.
 */
package ca.midenex.headintheclouds.network.packets;

import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundDriftingUpdatePacket implements Packet<ClientGamePacketListener> {

    private final int id;
    private final float value;

    public ClientboundDriftingUpdatePacket(FriendlyByteBuf buffer) {
        this.id = buffer.readInt();
        this.value = buffer.readFloat();
    }

    public ClientboundDriftingUpdatePacket(Entity entity, float value) {
        this.id = entity.m_19879_();
        this.value = value;
    }

    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeInt(this.id);
        buffer.writeFloat(this.value);
    }

    public static ClientboundDriftingUpdatePacket decode(FriendlyByteBuf buffer) {
        return new ClientboundDriftingUpdatePacket(buffer);
    }

    @Override
    public void m_5797_(ClientGamePacketListener pPacketListener) {
        this.handlePacket();
    }

    /**
     * enqueueWork moves the update onto the main thread, and unsafeRunWhenOn limits it to the
     * client dist, since handlePacket reads Minecraft state.
     */
    public static void handle(ClientboundDriftingUpdatePacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> 
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> packet::handlePacket));
        context.get().setPacketHandled(true);
    }

    private void handlePacket() {
        Minecraft minecraft = Minecraft.m_91087_();
        Entity ent = minecraft.f_91073_.m_6815_(this.id);
        // Returns quietly if no entity with this id exists in the client level; ifPresent skips
        // entities that lack the capability.
        if (ent == null) return;
        ent.getCapability(HITCCapabilities.ENTITY_DRIFTER)
            .ifPresent(cap -> cap.setDrifting(value));
    }
}
