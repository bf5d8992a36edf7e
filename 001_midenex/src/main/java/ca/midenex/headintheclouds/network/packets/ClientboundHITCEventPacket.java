/*
 * Sends one weather or drifting event, chosen by a Type constant, plus a float parameter to the
 * client. The client applies it to the ClientWeather or ClientDriftingHandler singleton. Each Type
 * registers itself in a shared id map when it is constructed, so decoding turns the wire byte back
 * into the very same constant object. handlePacket can then pick its branch by reference
 * comparison. On the wire it is one unsigned byte for the type id and one float.
 */
package ca.midenex.headintheclouds.network.packets;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;
import ca.midenex.headintheclouds.client.multiplayer.ClientWeather;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundHITCEventPacket implements Packet<ClientGamePacketListener> {

    public static final Type OVERCAST_LEVEL_CHANGE = new Type(0);
    public static final Type START_OVERCAST = new Type(1);
    public static final Type STOP_OVERCAST = new Type(2);
    public static final Type FOG_LEVEL_CHANGE = new Type(3);
    public static final Type FOGGINESS_CHANGE = new Type(4);
    public static final Type START_FOGGY = new Type(5);
    public static final Type STOP_FOGGY = new Type(6);
    public static final Type UNFETTERING_LEVEL_CHANGE = new Type(7);
    public static final Type START_UNFETTERING = new Type(8);
    public static final Type STOP_UNFETTERING = new Type(9);
    
    private final Type event;
    private final float param;

    public ClientboundHITCEventPacket(Type type, float param) {
        this.event = type;
        this.param = param;
    }

    public ClientboundHITCEventPacket(FriendlyByteBuf buffer) {
        // An id with no registered Type leaves event null, so handlePacket matches no branch and
        // the packet does nothing.
        this.event = Type.TYPES.get(buffer.readUnsignedByte());
        this.param = buffer.readFloat();
    }

    public void m_5779_(FriendlyByteBuf buffer) {
        // writeByte keeps only the low 8 bits, so ids must stay within 0 to 255 to survive the
        // round trip; the ten defined ids are 0 to 9.
        buffer.writeByte(this.event.id);
        buffer.writeFloat(this.param);
    }

    public static ClientboundHITCEventPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundHITCEventPacket(buffer);
    }
    @Override
    public void m_5797_(ClientGamePacketListener pPacketListener) {
        this.handlePacket();
    }

    /**
     * Runs handlePacket on the main thread, and only on the client dist.
     */
    public static void handle(ClientboundHITCEventPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> 
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> packet::handlePacket));
        context.get().setPacketHandled(true);
    }

    public void handlePacket() {
        if (this.event == OVERCAST_LEVEL_CHANGE) {
            ClientWeather.getInstance().setOvercastLevel(this.param);
        }
        else if (this.event == START_OVERCAST) {
            ClientWeather.getInstance().setOvercast(true);
            ClientWeather.getInstance().setOvercastLevel(0f);
        }
        else if (this.event == STOP_OVERCAST) {
            ClientWeather.getInstance().setOvercast(false);
            ClientWeather.getInstance().setOvercastLevel(1f);
        }
        else if (this.event == FOG_LEVEL_CHANGE) {
            ClientWeather.getInstance().setFogLevel(this.param);
        }
        else if (this.event == FOGGINESS_CHANGE) {
            ClientWeather.getInstance().setFogginess(this.param);
        }
        else if (this.event == START_FOGGY) {
            ClientWeather.getInstance().setFog(true);
            ClientWeather.getInstance().setFogLevel(0f);
        }
        else if (this.event == STOP_FOGGY) {
            ClientWeather.getInstance().setFog(false);
            ClientWeather.getInstance().setFogLevel(1f);
        }
        else if (this.event == UNFETTERING_LEVEL_CHANGE) {
            ClientDriftingHandler.getInstance().setDriftingLevel(this.param);
        }
        else if (this.event == START_UNFETTERING) {
            ClientDriftingHandler.getInstance().setDrifting(true);
        }
        else if (this.event == STOP_UNFETTERING) {
            ClientDriftingHandler.getInstance().setDrifting(false);
        }
    }

    public Type getEvent() {
        return this.event;
    }

    public float getParam() {
        return this.param;
    }

    public static class Type {

        // Every type registers itself here by id so it can be looked up when decoding
        static final Int2ObjectMap<Type> TYPES = new Int2ObjectOpenHashMap<>();
        final int id;

        /**
         * Registering with an id already in TYPES replaces the earlier entry. Decoding would then
         * return the newer object, and == checks against the older constant would fail.
         */
        public Type(int type) {
            this.id = type;
            TYPES.put(type, this);
        }
    }
}
