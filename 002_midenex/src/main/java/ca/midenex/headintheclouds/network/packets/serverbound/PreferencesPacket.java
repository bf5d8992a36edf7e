/*
 * Sends a player's preferences as a CompoundTag to the server, which passes it to trySync on the
 * player data capability.
 */
package ca.midenex.headintheclouds.network.packets.serverbound;

import ca.midenex.headintheclouds.network.packets.HITCServerboundPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class PreferencesPacket implements HITCServerboundPacket {

    /**
     * Package-private and set once, either by the caller or from the buffer.
     */
    final CompoundTag preferences;

    public PreferencesPacket(CompoundTag preferences) {
        this.preferences = preferences;
    }

    public PreferencesPacket(FriendlyByteBuf buffer) {
        // Reads the tag that m_5779_ writes with m_130079_.
        preferences = buffer.m_130260_();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.m_130079_(preferences);
    }

    @Override
    public void handlePacket(ServerPlayer player) {
        // If the player has no PLAYER_DATA capability, the preferences are dropped; otherwise
        // trySync decides what to do with them.
        player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(d -> d.trySync(preferences));
    }
}
