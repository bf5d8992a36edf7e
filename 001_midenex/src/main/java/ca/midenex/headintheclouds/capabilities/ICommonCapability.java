package ca.midenex.headintheclouds.capabilities;

/**
 * Capabilities are effectively entity/chunk/level/item-specific data or methods that persist between saving. <br>
 * You can create and retrieve capabilities with the various LazyOptionals (like {@link net.minecraft.world.level.Level#getCapability(Capability)}). <br>
 * Make sure to register your capability in {@link ca.midenex.headintheclouds.registry.HITCCapabilities}.
 */

public interface ICommonCapability {

    /**
     * Both implementations send an update packet to the clients tracking the owner, and to the
     * owner itself when it is a player.
     */
    void syncWithServer();

}
