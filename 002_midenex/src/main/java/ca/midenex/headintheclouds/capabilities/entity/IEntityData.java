/*
 * Bundles the saved, common and persistent capability contracts with ICosmicBurner and IDrifter
 * into one per-entity capability registered under "entity_data", and adds a nebulous-fluid flag.
 * Its defaults keep the data when the entity is recreated without dying, but not across death.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.IPersistentCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public interface IEntityData extends ISavedCapability<CompoundTag>, ICommonCapability, IPersistentCapability<Entity>, ICosmicBurner, IDrifter {
    public static final ResourceLocation LOCATION = HITCMod.prefix("entity_data");

    public boolean wasInNebulousFluid();
    public void setInNebulousFluid(boolean fluid);

    @Override
    default boolean persistsWithDeath() { return false; }

    @Override
    default boolean persistsWithoutDeath() { return true; }
}
