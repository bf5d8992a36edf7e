/*
 * Saved per-entity record of sleep attempts: a try count and the last try time. trySleep reports
 * success, and set copies these values from another instance.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import net.minecraft.resources.ResourceLocation;

public interface IStratosTraveller extends ISavedCapability {

    ResourceLocation LOCATION = HITCMod.prefix("stratos_traveller");

    int getTries();

    long getLastTryTime();

    boolean trySleep();

    void set(IStratosTraveller from);

}
