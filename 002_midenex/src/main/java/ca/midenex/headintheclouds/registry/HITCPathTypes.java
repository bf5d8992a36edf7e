/*
 * Adds a BlockPathTypes constant, SCRAPDOOR_CLOSED, with value -1.0; the empty init exists so
 * callers can force this class to load.
 */
package ca.midenex.headintheclouds.registry;

import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class HITCPathTypes {

    public static final BlockPathTypes SCRAPDOOR_CLOSED = BlockPathTypes.create("SCRAPDOOR_CLOSED", -1.0f);

    public static void init() {}
}
