/*
 * Picks which configured tree feature a group of four saplings grows, from a flag that the sapling
 * sets through wasBonemealed before growth. The four-sapling path, m_213566_, gives the short
 * feature after a true flag and the tall one otherwise. The single-sapling path, m_213888_,
 * ignores the flag. Subclasses supply both keys, and either may be null.
 */
package ca.midenex.headintheclouds.world.features.tree;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractMegaTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * A mega grower that grows its tall tree from random ticks and its short tree from bonemeal; a
 * lone sapling grows the short tree.
 */
public abstract class TwoStageMegaTreeGrower extends AbstractMegaTreeGrower implements TwoStageTreeGrower {
    /**
     * This is the last value passed to wasBonemealed. It starts false, so growth with no earlier
     * call takes the tall feature.
     */
    private boolean bonemealed = false;

    @Override
    public void wasBonemealed(boolean bonemealed) {
        this.bonemealed = bonemealed;
    }

    /**
     * Reads the flag without resetting it, so the flag keeps its value until the next
     * wasBonemealed call.
     */
    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213566_(RandomSource random) {
        return this.bonemealed ? this.getShortMegaConfiguredFeature(random) : this.getTallMegaConfiguredFeature(random);
    }

    /**
     * Gives the short feature whatever the flag or hasFlowers says.
     */
    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
        return this.getShortMegaConfiguredFeature(random);
    }

    @Nullable
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> getTallMegaConfiguredFeature(RandomSource random);

    @Nullable
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> getShortMegaConfiguredFeature(RandomSource random);
}
