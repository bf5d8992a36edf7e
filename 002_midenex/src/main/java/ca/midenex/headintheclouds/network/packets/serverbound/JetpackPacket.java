/*
 * Tells the server whether the player is holding or has released the jetpack boost, and the
 * handler starts or cancels the boost on the player data capability.
 */
package ca.midenex.headintheclouds.network.packets.serverbound;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.network.packets.HITCServerboundPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class JetpackPacket implements HITCServerboundPacket{

    private final boolean using;

    public JetpackPacket(FriendlyByteBuf buffer) {
        using = buffer.readBoolean();
    }

    public JetpackPacket(boolean using) {
        this.using = using;
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeBoolean(using);
    }

    @Override
    public void handlePacket(ServerPlayer player) {
        player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> {
            // A release is handled before the cooldown check, so cancelling the boost works even
            // while the jetpack is on cooldown.
            if(!using) {
                cap.cancelBoost();
                return;
            }

            // A start request is dropped while the jetpack item is on cooldown for this player.
            if(player.m_36335_().m_41519_(HITCItems.JETPACK.get()))
                return;
            
            cap.startBoost();
        });
    }
    
}
