/*
 * Records whether a living entity was at full health, under the living key.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.resources.ResourceLocation;

public interface ILiving {

    ResourceLocation LOCATION = HITCMod.prefix("living");

    boolean wasAtFullHealth();

    void setWasFullHealth(boolean state);

}
