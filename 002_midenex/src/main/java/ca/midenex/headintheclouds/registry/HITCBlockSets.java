package ca.midenex.headintheclouds.registry;

import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * The mod's block set types, registered with the game when this class loads; the four woods give
 * their doors, trapdoors, buttons and pressure plates the wooden sounds and behaviour, and hadean
 * metal serves the scrapdoors.
 */
public class HITCBlockSets {
    public static final BlockSetType BLOSSIE = register("blossie");
    public static final BlockSetType WISP_WILLOW = register("wisp_willow");
    public static final BlockSetType MIDNIGHT_MANGROVE = register("midnight_mangrove");
    public static final BlockSetType THUNDER_FIR = register("thunder_fir");
    public static final BlockSetType HADEAN_METAL = register("hadean_metal");

    private static BlockSetType register(String name) {
        // The name carries the mod's namespace spelled out. Each field holds the instance returned
        // by registration, and the names must stay distinct.
        return BlockSetType.m_272115_(new BlockSetType("head_in_the_clouds:" + name));
    }
}
