package ca.midenex.headintheclouds.world.features.tree;

/**
 * A grower that grows a different tree when its growth came from bonemeal rather than a random
 * tick; the sapling tells it which before each growth attempt.
 */
public interface TwoStageTreeGrower {
    /**
     * Set before every growth attempt, so each attempt sees how it was caused.
     */
    void wasBonemealed(boolean bonemealed);
}
