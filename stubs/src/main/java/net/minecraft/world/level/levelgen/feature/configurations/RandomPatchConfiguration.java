// Stand-in for Minecraft's RandomPatchConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record RandomPatchConfiguration(int f_191301_, int f_191302_, int f_191303_, Holder<PlacedFeature> f_191304_) implements FeatureConfiguration {
}
