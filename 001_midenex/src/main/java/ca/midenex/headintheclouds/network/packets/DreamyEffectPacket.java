/*
 * Tells the client whether the dreamy effect should be on by writing a single boolean into the
 * static DreamyRenderer.dreamy field. That boolean is the only thing on the wire.
 */
package ca.midenex.headintheclouds.network.packets;

import ca.midenex.headintheclouds.client.renderer.DreamyRenderer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class DreamyEffectPacket implements Packet<ClientGamePacketListener> {

    private final boolean add;

    public DreamyEffectPacket(FriendlyByteBuf buffer) {
        this.add = buffer.readBoolean();
    }

    public DreamyEffectPacket(boolean add) {
        this.add = add;
    }

    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.add);
    }

    public static DreamyEffectPacket decode(FriendlyByteBuf buffer) {
        return new DreamyEffectPacket(buffer);
    }

    @Override
    public void m_5797_(ClientGamePacketListener pPacketListener) {
        this.handlePacket();
    }

    /**
     * enqueueWork runs the assignment on the main thread, inside a client-only DistExecutor call.
     */
    public static void handle(DreamyEffectPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> 
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> packet::handlePacket));
        context.get().setPacketHandled(true);
    }

    private void handlePacket() {
        // The field is overwritten rather than counted, so whichever packet arrives last decides
        // the state, however many add packets came before.
        DreamyRenderer.dreamy = add;
    }
}
