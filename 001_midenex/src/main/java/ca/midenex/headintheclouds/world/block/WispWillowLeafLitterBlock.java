/*
 * Builds the settings for a wisp willow leaf litter block and passes them to LeafLitterBlock,
 * which holds any behaviour beyond these settings.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.registry.HITCSoundTypes;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;

public class WispWillowLeafLitterBlock extends LeafLitterBlock {

    public WispWillowLeafLitterBlock(){
        // The block uses the mod's leaf-litter sound and a strength of 0.2. The two trailing
        // lambdas return false for every state, level and position, so those two per-position
        // checks never pass.
        super(BlockBehaviour.Properties.m_60944_(Material.f_76302_, MaterialColor.f_76386_)
                .m_60918_(HITCSoundTypes.LEAF_LITTER)
                .m_60978_(0.2F)
                .m_60910_()
                .m_60955_()
                .m_60977_()
                .m_60960_((state, level, pos) -> false)
                .m_60971_((state, level, pos) -> false));
    }
}
