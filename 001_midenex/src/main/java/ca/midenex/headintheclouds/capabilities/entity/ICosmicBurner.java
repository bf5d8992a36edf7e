/*
 * Contract for an entity's cosmic-burn state under the cosmic_burner key. It has a flag that can
 * be set with or without a sync, plus a burn countdown advanced by ticks.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import net.minecraft.resources.ResourceLocation;

public interface ICosmicBurner extends ISavedCapability, ICommonCapability {

    ResourceLocation LOCATION = HITCMod.prefix("cosmic_burner");

    void setBurning(int amount);

    void setBurning(boolean burning);

    void setBurningAndSync(boolean burning);

    void tickBurning();

    boolean isBurning();

    int getBurnTime();

}
