/*
 * Sends numbered block events to clients: each constant is the event type written into an
 * HITCBlockEventPacket, and send delivers that packet to players tracking the chunk containing the
 * position. Both overloads send only when level.f_46443_ is false; the four-argument one also
 * carries an extra int data.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCBlockEventPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

public class LevelEvents {
    /**
     * The codes must stay distinct, since the packet tells events apart by this int.
     */
    public static final int OPHISWEED_SNAP = 0;
    public static final int GALE_HORN_BLOW = 1;
    public static final int BRAMBLES_GROW = 2;
    public static final int SCRAPDOOR_OPEN = 3;
    public static final int SCRAPDOOR_CLOSE = 4;
    public static final int MYXOMYCETE_COMPOSTER = 5;
    public static final int BONEMEAL_PURPLE = 6;



    public static final void send(Level level, int type, BlockPos pos, int data){
        if (!level.f_46443_){
            // TRACKING_CHUNK takes a supplier of the chunk; m_46745_(pos) supplies the one holding
            // pos, and players tracking it receive the packet.
            HITCMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)), new HITCBlockEventPacket(type, pos, data));
        }
    } 

    public static final void send(Level level, int type, BlockPos pos){
        if (!level.f_46443_){
            HITCMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)), new HITCBlockEventPacket(type, pos));
        }
    } 
}
