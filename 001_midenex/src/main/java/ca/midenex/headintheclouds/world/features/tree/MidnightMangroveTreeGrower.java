/*
 * Supplies the tree feature a sapling grows into: every call returns the midnight mangrove
 * configured feature key, whatever the random source or flowers flag passed in.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.worldgen.HITCConfiguredFeatures;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class MidnightMangroveTreeGrower extends AbstractTreeGrower {
	protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource randomIn, boolean hasFlowers) {
		return HITCConfiguredFeatures.MIDNIGHT_MANGROVE;
	}
}
