/*
 * Client-bound weather and drifting update that carries one event Type and one float parameter.
 * handlePacket compares the event against the ten constants and applies the matching change to
 * ClientWeather or ClientDriftingHandler.
 */
package ca.midenex.headintheclouds.network.packets.clientbound;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;
import ca.midenex.headintheclouds.client.multiplayer.ClientWeather;
import ca.midenex.headintheclouds.network.packets.HITCClientboundPacket;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.network.FriendlyByteBuf;

public class HITCWorldEventPacket implements HITCClientboundPacket {

    /**
     * Each constant registers itself in Type.TYPES under its id. The id travels as one byte read
     * unsigned, so only ids from 0 to 255 survive the round trip.
     */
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

    public HITCWorldEventPacket(Type type, float param) {
        event = type;
        this.param = param;
    }

    public HITCWorldEventPacket(FriendlyByteBuf buf) {
        // An id with no registered Type gives a null event. handlePacket then matches no branch
        // and the packet changes nothing.
        event = Type.TYPES.get(buf.readUnsignedByte());
        param = buf.readFloat();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buf) {
        buf.writeByte(event.id);
        buf.writeFloat(param);
    }

    @Override
    public void handlePacket() {
        // The comparisons are by reference. This works because the reader returns the same
        // registered instances the constants hold.
        if(event == OVERCAST_LEVEL_CHANGE) {
            ClientWeather.getInstance().setOvercastLevel(param);
        } else if(event == START_OVERCAST) {
            // Starting overcast resets the level to 0.0 and stopping sets it to 1.0. A level
            // change sent afterwards moves it from there.
            ClientWeather.getInstance().setOvercast(true);
            ClientWeather.getInstance().setOvercastLevel(0.0f);
        } else if(event == STOP_OVERCAST) {
            ClientWeather.getInstance().setOvercast(false);
            ClientWeather.getInstance().setOvercastLevel(1.0f);
        } else if(event == FOG_LEVEL_CHANGE) {
            ClientWeather.getInstance().setFogLevel(param);
        } else if(event == FOGGINESS_CHANGE) {
            ClientWeather.getInstance().setFogginess(param);
        } else if(event == START_FOGGY) {
            ClientWeather.getInstance().setFog(true);
            ClientWeather.getInstance().setFogLevel(0.0f);
        } else if(event == STOP_FOGGY) {
            ClientWeather.getInstance().setFog(false);
            ClientWeather.getInstance().setFogLevel(1.0f);
        } else if(event == UNFETTERING_LEVEL_CHANGE) {
            ClientDriftingHandler.getInstance().setDriftingLevel(param);
        } else if(event == START_UNFETTERING) {
            ClientDriftingHandler.getInstance().setDrifting(true);
        } else if(event == STOP_UNFETTERING) {
            ClientDriftingHandler.getInstance().setDrifting(false);
        }
    }

    public Type getEvent() {
        return event;
    }

    public float getParam() {
        return param;
    }

    public static class Type {
        static final Int2ObjectMap<Type> TYPES = new Int2ObjectOpenHashMap<>();
        final int id;

        /**
         * Creating a Type registers it. A second Type with the same id replaces the first in
         * TYPES, and then incoming packets no longer match the first constant by reference.
         */
        public Type(int type) {
            id = type;
            TYPES.put(type, this);
        }
    }
}
