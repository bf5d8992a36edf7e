/*
 * Contract for an entity's drift state under the drifter key. getDrifting may include the level's
 * value, getDriftingRaw gives only the entity's own, and a decay flag sits alongside.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import net.minecraft.resources.ResourceLocation;

public interface IDrifter extends ISavedCapability, ICommonCapability {

    ResourceLocation LOCATION = HITCMod.prefix("drifter");

    boolean isDrifted();

    boolean isUnfettered();

    float getDrifting();
    float getDriftingRaw();

    void setDrifting(float amount);

    boolean isDriftDecaying();

    void setDriftDecaying(boolean b);

}
