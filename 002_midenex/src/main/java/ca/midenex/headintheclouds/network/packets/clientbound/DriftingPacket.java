package ca.midenex.headintheclouds.network.packets.clientbound;

import ca.midenex.headintheclouds.network.packets.HITCClientboundPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

/**
 * Tells the client an entity's drifting value, looked up by network entity id.
 */
public class DriftingPacket implements HITCClientboundPacket {
    private final int id;
    private final float value;

    /**
     * Read order must match the write order in m_5779_: int id, then float value.
     */
    public DriftingPacket(FriendlyByteBuf buf) {
        id = buf.readInt();
        value = buf.readFloat();
    }

    public DriftingPacket(Entity ent, float value) {
        id = ent.m_19879_();
        this.value = value;
    }

    @Override
    public void m_5779_(FriendlyByteBuf buf) {
        buf.writeInt(id);
        buf.writeFloat(value);
    }

    @Override
    public void handlePacket() {
        Minecraft mc = Minecraft.m_91087_();
        // Returns null if the client has no entity with this id, such as one not yet tracked; the
        // update is then ignored.
        Entity ent = mc.f_91073_.m_6815_(id);
        if (ent == null) return;

        ent.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(data -> data.setDrifting(value));
    }
}
