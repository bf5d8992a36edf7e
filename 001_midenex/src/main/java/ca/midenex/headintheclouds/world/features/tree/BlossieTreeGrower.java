package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.data.features.HITCConfiguredFeatures;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class BlossieTreeGrower extends AbstractTreeGrower {

	protected Holder<? extends ConfiguredFeature<?,?>> m_213888_(RandomSource random, boolean p_222939_) {
		// One in five saplings grows the light variant.
		return (random.m_188503_(5) == 0) ? HITCConfiguredFeatures.BLOSSIE_TREE_LIGHT : HITCConfiguredFeatures.BLOSSIE_TREE;
	}

}
