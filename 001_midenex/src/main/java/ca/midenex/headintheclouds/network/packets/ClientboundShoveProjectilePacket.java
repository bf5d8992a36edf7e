/*
 * Copies an entity's id and the three components of the Vec3 returned by its m_20184_ to the
 * client, which passes them to m_20334_ on the matching client entity. The components are narrowed
 * from double to float when the packet is built, so the client receives rounded values. The wire
 * order is three floats, then the int id, and m_5779_ and the buffer constructor both follow it.
 */
package ca.midenex.headintheclouds.network.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundShoveProjectilePacket implements Packet<ClientGamePacketListener> {

    private final float dX;
    private final float dY;
    private final float dZ;
    private final int id;

    /**
     * The values are captured at construction, so later changes to the entity are not reflected in
     * this packet.
     */
    public ClientboundShoveProjectilePacket(Entity entity) {
        Vec3 delta = entity.m_20184_();
        this.dX = (float)delta.f_82479_;
        this.dY = (float)delta.f_82480_;
        this.dZ = (float)delta.f_82481_;
        this.id = entity.m_19879_();
    }

    public ClientboundShoveProjectilePacket(FriendlyByteBuf buffer) {
        this.dX = buffer.readFloat();
        this.dY = buffer.readFloat();
        this.dZ = buffer.readFloat();
        this.id = buffer.readInt();
    }

    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeFloat(this.dX);
        buffer.writeFloat(this.dY);
        buffer.writeFloat(this.dZ);
        buffer.writeInt(this.id);
    }

    public static ClientboundShoveProjectilePacket decode(FriendlyByteBuf buffer) {
        return new ClientboundShoveProjectilePacket(buffer);
    }

    @Override
    public void m_5797_(ClientGamePacketListener pPacketListener) {
        this.handlePacket();
    }

    private void handlePacket() {
        Minecraft minecraft = Minecraft.m_91087_();
        Entity entity = minecraft.f_91073_.m_6815_(this.id);
        // If the id is not present in the client level, the packet is dropped without effect.
        if (entity == null) return;
        entity.m_20334_(this.dX, this.dY, this.dZ);
    }

    /**
     * Deferred to the main thread and restricted to the client dist before handlePacket runs.
     */
    public static void handle(ClientboundShoveProjectilePacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> 
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> packet::handlePacket));
        context.get().setPacketHandled(true);
    }
}
