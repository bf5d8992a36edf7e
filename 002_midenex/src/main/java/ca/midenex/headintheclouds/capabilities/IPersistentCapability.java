/*
 * Capability data that set copies from an earlier provider, with flags for whether it survives
 * death.
 */
package ca.midenex.headintheclouds.capabilities;

import net.minecraftforge.common.capabilities.ICapabilityProvider;

public interface IPersistentCapability<T extends ICapabilityProvider> {
    void set(T original, boolean died);

    boolean persistsWithDeath();

    boolean persistsWithoutDeath();
}
