// Stand-in for Minecraft's ClientboundPlayerAbilitiesPacket: only what this mod calls. No client applies it in this process.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Abilities;

public class ClientboundPlayerAbilitiesPacket implements Packet<ClientGamePacketListener> {
    private final Abilities abilities;

    public ClientboundPlayerAbilitiesPacket(Abilities abilities) {
        this.abilities = abilities;
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
    }
}
