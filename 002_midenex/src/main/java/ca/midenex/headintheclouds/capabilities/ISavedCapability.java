/*
 * Capability state written to and restored from one NBT tag type T.
 */
package ca.midenex.headintheclouds.capabilities;

import net.minecraft.nbt.Tag;

public interface ISavedCapability<T extends Tag> {
    T serialize();

    void deserialize(T tag);
}
