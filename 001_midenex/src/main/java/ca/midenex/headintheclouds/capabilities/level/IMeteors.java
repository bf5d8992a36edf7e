/*
 * Level-wide meteor capability keyed by meteor ID. create returns a ServerMeteorHandler when
 * f_46443_ is false and a client handler otherwise. get and addMeteor work directly on whatever
 * map the implementation returns from getMeteorMap.
 */
package ca.midenex.headintheclouds.capabilities.level;

import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;
import ca.midenex.headintheclouds.client.multiplayer.ClientMeteorHandler;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface IMeteors extends ISavedCapability, ICommonCapability {

    ResourceLocation LOCATION = new ResourceLocation("head_in_the_clouds", "meteors");

    Map<Integer, MeteorFall> getMeteorMap();

    void tick();

    boolean isEnabled();

    default MeteorFall get(int id) {
        // An ID with no entry gives null.
        return getMeteorMap().get(id);
    }

    default MeteorFall addMeteor(MeteorFall meteorFall) {
        // Keyed by getID(). A fall whose ID is already present replaces the older entry, and the
        // fall passed in is returned.
        getMeteorMap().put(meteorFall.getID(), meteorFall);
        return meteorFall;
    }

    static IMeteors create(Level level) {
        if(!level.f_46443_) return new ServerMeteorHandler((ServerLevel)level);
        return ClientMeteorHandler.create((ClientLevel)level);
    }

}
