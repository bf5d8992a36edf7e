// Stand-in for Minecraft's ClientboundSetEntityMotionPacket: only what this mod calls. No client applies it in this process.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final Vec3 movement;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.id = entity.m_19879_();
        this.movement = entity.m_20184_();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.m_130130_(id);
        // Minecraft's sends each axis as a short instead.
        buffer.writeDouble(movement.f_82479_);
        buffer.writeDouble(movement.f_82480_);
        buffer.writeDouble(movement.f_82481_);
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
    }
}
