// Stand-in for Minecraft's UniformHeight: only what this mod calls.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public class UniformHeight extends HeightProvider {
    static final Codec<UniformHeight> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            VerticalAnchor.CODEC.fieldOf("min_inclusive").forGetter(height -> height.minInclusive),
            VerticalAnchor.CODEC.fieldOf("max_inclusive").forGetter(height -> height.maxInclusive)).apply(instance, UniformHeight::new));
    private final VerticalAnchor minInclusive;
    private final VerticalAnchor maxInclusive;

    private UniformHeight(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformHeight m_162034_(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new UniformHeight(minInclusive, maxInclusive);
    }

    @Override
    public int m_213859_(RandomSource random, WorldGenerationContext context) {
        int min = minInclusive.m_225899_(context);
        int max = maxInclusive.m_225899_(context);
        // An empty range (max below min) gives min silently in this stub; the game also logs a
        // warning for it.
        return max < min ? min : min + random.m_188503_(max - min + 1);
    }
}
