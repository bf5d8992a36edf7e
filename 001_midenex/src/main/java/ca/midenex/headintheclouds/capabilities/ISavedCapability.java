/*
 * Contract for capabilities that write and restore their state through a CompoundTag.
 */
package ca.midenex.headintheclouds.capabilities;

import net.minecraft.nbt.CompoundTag;

public interface ISavedCapability {

    CompoundTag serialize();

    void deserialize(CompoundTag tag);

}
