// Stand-in for Minecraft's RandomPatchConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record RandomPatchConfiguration(int f_191301_, int f_191302_, int f_191303_, Holder<PlacedFeature> f_191304_) implements FeatureConfiguration {
    /**
     * All fields are required and unbounded here; Minecraft defaults tries, xz_spread and y_spread
     * to 128, 7 and 3 and range-checks them.
     */
    public static final Codec<RandomPatchConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("tries").forGetter(RandomPatchConfiguration::f_191301_),
            Codec.INT.fieldOf("xz_spread").forGetter(RandomPatchConfiguration::f_191302_),
            Codec.INT.fieldOf("y_spread").forGetter(RandomPatchConfiguration::f_191303_),
            PlacedFeature.f_191773_.fieldOf("feature").forGetter(RandomPatchConfiguration::f_191304_)).apply(instance, RandomPatchConfiguration::new));
}
