/*
 * Asks the server to start a jetdash for the sending player; the only payload is the client's
 * raise-arms preference. The server ignores the request if the jetpack item is on cooldown for the
 * player, if m_20159_ or m_21255_ returns true, or if the player data capability is missing or
 * reports that it cannot dash.
 */
package ca.midenex.headintheclouds.network.packets.serverbound;

import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.network.packets.HITCServerboundPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class JetdashPacket implements HITCServerboundPacket {

    private final boolean raisingArms;

    public JetdashPacket(FriendlyByteBuf buffer) {
        raisingArms = buffer.readBoolean();
    }

    /**
     * Reads HITCClientConfig, so this constructor is for the sending side; the server rebuilds the
     * packet with the buffer constructor.
     */
    public JetdashPacket() {
        raisingArms = HITCClientConfig.get().preferences.raiseArms.get();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeBoolean(raisingArms);
    }

    @Override
    public void handlePacket(ServerPlayer player) {
        // Each of these three conditions ends the request before the capability is consulted.
        if(player.m_36335_().m_41519_(HITCItems.JETPACK.get()) || player.m_20159_() || 
           player.m_21255_())
                return;
        
        // The filter means startJetdash runs only when canDash is true, and it receives the arm
        // flag from the client.
        player.getCapability(HITCCapabilities.PLAYER_DATA).filter(d -> d.canDash()).ifPresent(cap -> {
            cap.startJetdash(raisingArms);
        });
            
    }
}
