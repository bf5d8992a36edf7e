/*
 * Carries an entity's id and a boolean to the client, where the boolean is passed to setBurning on
 * that entity's ENTITY_COSMIC_BURNER capability. The sending side builds it from an entity, and
 * the receiving side builds it from a buffer. m_5779_ writes an int then a boolean, in the same
 * order the buffer constructor reads them. Both m_5797_ and the static Forge handler end in
 * handlePacket.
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

public class ClientboundCosmicBurnUpdatePacket implements Packet<ClientGamePacketListener> {

    private final int id;
    private final boolean value;

    public ClientboundCosmicBurnUpdatePacket(FriendlyByteBuf buffer) {
        this.id = buffer.readInt();
        this.value = buffer.readBoolean();
    }

    public ClientboundCosmicBurnUpdatePacket(Entity entity, boolean value) {
        this.id = entity.m_19879_();
        this.value = value;
    }

    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeInt(this.id);
        buffer.writeBoolean(this.value);
    }

    public static ClientboundCosmicBurnUpdatePacket decode(FriendlyByteBuf buffer) {
        return new ClientboundCosmicBurnUpdatePacket(buffer);
    }

    @Override
    public void m_5797_(ClientGamePacketListener pPacketListener) {
        this.handlePacket();
    }

    /**
     * The work is deferred with enqueueWork and wrapped in DistExecutor, so the client-only
     * Minecraft class is touched only on the client dist. The packet is marked handled straight
     * away.
     */
    public static void handle(ClientboundCosmicBurnUpdatePacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> 
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> packet::handlePacket));
        context.get().setPacketHandled(true);
    }

    private void handlePacket() {
        Minecraft minecraft = Minecraft.m_91087_();
        Entity entity = minecraft.f_91073_.m_6815_(this.id);
        // An id with no entity in the client level is ignored, and so is an entity without the
        // capability.
        if (entity == null) {
            return;
        }
        entity.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).ifPresent(cap -> {
            cap.setBurning(this.value);
        });
    }
}
