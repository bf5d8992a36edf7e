/*
 * Contract for a shield stack's stored crit charges, saved under the "Crits" key. onBlock may add
 * a charge, onHit may spend one and reports whether it did, and canCrit tells whether any charges
 * remain.
 */
package ca.midenex.headintheclouds.capabilities.item;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public interface IShield extends ISavedCapability<CompoundTag>, ICommonCapability {
    ResourceLocation LOCATION = HITCMod.prefix("shield");

    String TAG_CRITS = "Crits";

    int getCrits();

    void setCrits(int value);

    void onBlock(LivingEntity user);

    boolean onHit(boolean wasCrit);

    boolean canCrit();
}
