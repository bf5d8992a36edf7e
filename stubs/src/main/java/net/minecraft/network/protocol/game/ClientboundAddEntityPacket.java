// Stand-in for Minecraft's ClientboundAddEntityPacket: only what this mod calls. The host's client recreates an entity's copy from it (Entity.m_141965_).
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;
    private final double x;
    private final double y;
    private final double z;
    private final double xa;
    private final double ya;
    private final double za;
    private final int data;

    public ClientboundAddEntityPacket(Entity entity) {
        this(entity, 0);
    }

    public ClientboundAddEntityPacket(Entity entity, int data) {
        this(entity.m_19879_(), entity.m_20148_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_20184_(), data);
    }

    public ClientboundAddEntityPacket(Entity entity, int data, BlockPos pos) {
        this(entity.m_19879_(), entity.m_20148_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity.m_20184_(), data);
    }

    private ClientboundAddEntityPacket(int id, UUID uuid, double x, double y, double z, Vec3 movement, int data) {
        this.id = id;
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xa = movement.f_82479_;
        this.ya = movement.f_82480_;
        this.za = movement.f_82481_;
        this.data = data;
    }

    /**
     * Omits entity type and angles and sends velocity as doubles; Minecraft sends scaled shorts.
     */
    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.m_130130_(id);
        buffer.m_130077_(uuid);
        buffer.writeDouble(x);
        buffer.writeDouble(y);
        buffer.writeDouble(z);
        buffer.writeDouble(xa);
        buffer.writeDouble(ya);
        buffer.writeDouble(za);
        buffer.m_130130_(data);
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
    }

    public int m_131509_() {
        return data;
    }

    public double m_131503_() {
        return xa;
    }

    public double m_131504_() {
        return ya;
    }

    public double m_131505_() {
        return za;
    }
}
