/*
 * A LeafLitterBlock with fixed settings: map colour f_283798_, the LEAF_LITTER sound, a 0.2F value
 * for m_60978_, and two position predicates that always return false.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.registry.HITCSoundTypes;

import net.minecraft.world.level.material.MapColor;

public class WispWillowLeafLitterBlock extends LeafLitterBlock {

	public WispWillowLeafLitterBlock() {
		super(Properties.m_284310_()
			.m_284180_(MapColor.f_283798_)
			.m_280170_()
			.m_60918_(HITCSoundTypes.LEAF_LITTER)
			.m_60978_(0.2F)
			.m_60910_()
			.m_60955_()
			.m_60977_()
			.m_60960_((state, level, pos) -> false)
			.m_60971_((state, level, pos) -> false)
		);
	}
}
