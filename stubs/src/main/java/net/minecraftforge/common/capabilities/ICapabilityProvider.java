// Stand-in for Forge's ICapabilityProvider: only what this mod calls.
package net.minecraftforge.common.capabilities;

public interface ICapabilityProvider {
}
