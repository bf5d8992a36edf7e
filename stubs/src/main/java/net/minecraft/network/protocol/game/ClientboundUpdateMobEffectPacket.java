// Stand-in for Minecraft's ClientboundUpdateMobEffectPacket: only what this mod calls. No client applies it in this process.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.MobEffectInstance;

public class ClientboundUpdateMobEffectPacket implements Packet<ClientGamePacketListener> {
    private final int entityId;
    private final MobEffectInstance effect;

    public ClientboundUpdateMobEffectPacket(int entityId, MobEffectInstance effect) {
        this.entityId = entityId;
        this.effect = effect;
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        // Only the id; Minecraft's also writes the effect.
        buffer.m_130130_(entityId);
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
    }
}
