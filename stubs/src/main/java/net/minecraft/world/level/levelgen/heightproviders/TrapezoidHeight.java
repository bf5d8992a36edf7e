// Stand-in for Minecraft's TrapezoidHeight: only what this mod calls.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public class TrapezoidHeight extends HeightProvider {
    static final Codec<TrapezoidHeight> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            VerticalAnchor.CODEC.fieldOf("min_inclusive").forGetter(height -> height.minInclusive),
            VerticalAnchor.CODEC.fieldOf("max_inclusive").forGetter(height -> height.maxInclusive),
            Codec.INT.optionalFieldOf("plateau", 0).forGetter(height -> height.plateau)).apply(instance, TrapezoidHeight::new));
    private final VerticalAnchor minInclusive;
    private final VerticalAnchor maxInclusive;
    private final int plateau;

    private TrapezoidHeight(VerticalAnchor minInclusive, VerticalAnchor maxInclusive, int plateau) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
        this.plateau = plateau;
    }

    public static TrapezoidHeight m_162009_(VerticalAnchor minInclusive, VerticalAnchor maxInclusive, int plateau) {
        return new TrapezoidHeight(minInclusive, maxInclusive, plateau);
    }

    @Override
    public int m_213859_(RandomSource random, WorldGenerationContext context) {
        int min = minInclusive.m_225899_(context);
        int max = maxInclusive.m_225899_(context);
        // An empty range gives min silently in this stub; the game also logs a warning.
        if (min > max) {
            return min;
        }
        int range = max - min;
        if (plateau >= range) {
            return min + random.m_188503_(range + 1);
        }
        int slope = (range - plateau) / 2;
        int rest = range - slope;
        return min + random.m_188503_(rest + 1) + random.m_188503_(slope + 1);
    }
}
