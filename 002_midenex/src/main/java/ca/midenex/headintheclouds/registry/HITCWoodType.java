/*
 * Creates the mod's four wood types, each named under head_in_the_clouds: and paired with its
 * HITCBlockSets entry, passing each through WoodType.m_61844_ and keeping the returned value, all
 * during class initialization.
 */
package ca.midenex.headintheclouds.registry;

import net.minecraft.world.level.block.state.properties.WoodType;

public class HITCWoodType {
  public static final WoodType BLOSSIE = WoodType.m_61844_(new WoodType("head_in_the_clouds:blossie", HITCBlockSets.BLOSSIE));
  public static final WoodType WISP_WILLOW = WoodType.m_61844_(new WoodType("head_in_the_clouds:wisp_willow", HITCBlockSets.WISP_WILLOW));
  public static final WoodType THUNDER_FIR = WoodType.m_61844_(new WoodType("head_in_the_clouds:thunder_fir", HITCBlockSets.THUNDER_FIR));
  public static final WoodType MIDNIGHT_MANGROVE = WoodType.m_61844_(new WoodType("head_in_the_clouds:midnight_mangrove", HITCBlockSets.MIDNIGHT_MANGROVE));
    /**
     * Does nothing; the fields above are set when the class initializes, not by this call.
     */
    public void init() {
        // NO-OP
    }
}
