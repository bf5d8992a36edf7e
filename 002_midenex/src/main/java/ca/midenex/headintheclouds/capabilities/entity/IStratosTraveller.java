/*
 * Declares a server player's limited sleep attempts, exposing the attempt count and the last
 * attempt time alongside trySleep. Both persist defaults are true, so the counters carry over to a
 * recreated player whether or not it died.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.IPersistentCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public interface IStratosTraveller extends ISavedCapability<CompoundTag>, IPersistentCapability<ServerPlayer> {
    public static final ResourceLocation LOCATION = HITCMod.prefix("stratos_traveller");

    public int getTries();
    public long getLastTryTime();
    public boolean trySleep(); // RETURNS TRUE ON SUCCESS!

    @Override
    default boolean persistsWithDeath() { return true; }

    @Override
    default boolean persistsWithoutDeath() { return true; }
}
