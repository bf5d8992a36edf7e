/*
 * Contract for the heat capability on item stacks, registered under the "heat" location, together
 * with the tag keys its saved form uses. setHeat is the only mutator, and getLastHeat reports the
 * value that setHeat replaced.
 */
package ca.midenex.headintheclouds.capabilities.item;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public interface IHeated extends ISavedCapability<CompoundTag>, ICommonCapability {
    ResourceLocation LOCATION = HITCMod.prefix("heat");

    String
            TAG_HEAT = "Heat",
            TAG_MAX_HEAT = "MaxHeat";

    int getMaxHeat();

    int getHeat();

    int getLastHeat();

    void setHeat(int value);
}
