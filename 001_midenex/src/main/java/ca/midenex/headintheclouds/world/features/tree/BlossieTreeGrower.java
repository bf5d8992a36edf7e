/*
 * Picks the configured tree to grow from one of two stored lists, chosen by a flag that
 * wasBonemealed sets. The flag stays on the instance until changed, so it must be set before the
 * pick to affect it, and it carries over to later picks.
 */
package ca.midenex.headintheclouds.world.features.tree;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Grows one of the bonemeal trees when bonemealed, otherwise one of the natural trees, each picked
 * at random from its list.
 */
public class BlossieTreeGrower extends AbstractTreeGrower implements TwoStageTreeGrower {

	private final List<ResourceKey<ConfiguredFeature<?, ?>>> bonemealTrees;
	private final List<ResourceKey<ConfiguredFeature<?, ?>>> naturalTrees;
	private boolean bonemealed = false;

	public BlossieTreeGrower(List<ResourceKey<ConfiguredFeature<?, ?>>> bonemealTrees, List<ResourceKey<ConfiguredFeature<?, ?>>> naturalTrees) {
		this.bonemealTrees = bonemealTrees;
		this.naturalTrees = naturalTrees;
	}

	@Override
	public void wasBonemealed(boolean bonemealed) {
		this.bonemealed = bonemealed;
	}

	protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
		List<ResourceKey<ConfiguredFeature<?, ?>>> trees = this.bonemealed ? this.bonemealTrees : this.naturalTrees;
		// The index is drawn over the whole list, so each entry is equally likely.
		return trees.get(random.m_188503_(trees.size()));
	}

}
