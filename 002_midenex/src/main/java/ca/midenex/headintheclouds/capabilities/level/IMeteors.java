/*
 * Contract for a level's tracked meteor falls, stored in a map keyed by each fall's ID. One
 * handler type serves server levels and another serves client levels, chosen by the level's
 * client-side flag.
 */
package ca.midenex.headintheclouds.capabilities.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;
import ca.midenex.headintheclouds.client.multiplayer.ClientMeteorHandler;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface IMeteors<S extends MeteorFall> extends ISavedCapability<CompoundTag>, ICommonCapability {
    ResourceLocation LOCATION = HITCMod.prefix("meteors");

    Map<Integer, S> getMeteorMap();

    void tick();

    boolean isEnabled();

    default S get(int id) {
        return getMeteorMap().get(id);
    }

    /**
     * Adding a fall whose ID is already present replaces the earlier fall, and the added fall is
     * returned.
     */
    default S addMeteor(S meteor) {
        getMeteorMap().put(meteor.getID(), meteor);
        return meteor;
    }

    /**
     * createServer and createClient can be called directly when the side is already known.
     */
    static IMeteors<?> create(Level level) {
        if (!level.f_46443_) {
            return createServer(level);
        }

        return createClient(level);
    }

    static IMeteors<?> createServer(Level level) {
        return new ServerMeteorHandler((ServerLevel) level);
    }

    static IMeteors<?> createClient(Level level) {
        return ClientMeteorHandler.create((ClientLevel) level);
    }
}
