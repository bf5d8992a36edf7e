/*
 * Creates four wood types named "head_in_the_clouds:" plus a base name, each passed through
 * WoodType.m_61844_ before it is stored.
 */
package ca.midenex.headintheclouds.registry;

import net.minecraft.world.level.block.state.properties.WoodType;

public class HITCWoodType {

    public static final WoodType BLOSSIE = WoodType.m_61844_(WoodType.create("head_in_the_clouds:" + "blossie"));

    public static final WoodType WISP_WILLOW = WoodType.m_61844_(WoodType.create("head_in_the_clouds:" + "wisp_willow"));

    public static final WoodType THUNDER_FIR = WoodType.m_61844_(WoodType.create("head_in_the_clouds:" + "thunder_fir"));

    public static final WoodType MIDNIGHT_MANGROVE = WoodType.m_61844_(WoodType.create("head_in_the_clouds:" + "midnight_mangrove"));

    /**
     * This is an instance method, unlike the static init methods elsewhere; the static fields are
     * set when the class loads, not by this call.
     */
    public void init() {
        // NO-OP
    }
}
