// Stand-in for Minecraft's Climate: only what this mod calls.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.level.levelgen.DensityFunction;

public class Climate {
    public static long m_186779_(float coord) {
        return (long) (coord * 10000.0F);
    }

    public record Parameter(long f_186813_, long f_186814_) {
        public static Parameter m_186822_(float min, float max) {
            if (min > max) {
                throw new IllegalArgumentException("min > max: " + min + " " + max);
            }
            return new Parameter(m_186779_(min), m_186779_(max));
        }

        long distance(long value) {
            long above = value - f_186814_;
            long below = f_186813_ - value;
            return above > 0 ? above : Math.max(below, 0);
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion,
            Parameter depth, Parameter weirdness, long offset) {
        long fitness(TargetPoint target) {
            return square(temperature.distance(target.temperature())) + square(humidity.distance(target.humidity()))
                    + square(continentalness.distance(target.continentalness())) + square(erosion.distance(target.erosion()))
                    + square(depth.distance(target.depth())) + square(weirdness.distance(target.weirdness())) + square(offset);
        }

        private static long square(long value) {
            return value * value;
        }
    }

    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
    }

    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            this.values = values;
        }

        public List<Pair<ParameterPoint, T>> values() {
            return values;
        }

        public T findValue(TargetPoint target) {
            Pair<ParameterPoint, T> best = null;
            long bestFitness = Long.MAX_VALUE;
            // This is a linear scan over every entry that keeps the first entry with the lowest
            // fitness, and it gives null for an empty list. Minecraft instead searches a tree
            // built in the constructor, and that constructor refuses an empty list.
            for (Pair<ParameterPoint, T> entry : values) {
                long fitness = entry.getFirst().fitness(target);
                if (fitness < bestFitness) {
                    bestFitness = fitness;
                    best = entry;
                }
            }
            return best == null ? null : best.getSecond();
        }
    }

    public record Sampler(DensityFunction temperature, DensityFunction humidity, DensityFunction continentalness, DensityFunction erosion,
            DensityFunction depth, DensityFunction weirdness) {
        public TargetPoint m_183445_(int quartX, int quartY, int quartZ) {
            DensityFunction.SinglePointContext context = new DensityFunction.SinglePointContext(quartX << 2, quartY << 2, quartZ << 2);
            return new TargetPoint(m_186779_((float) temperature.m_207386_(context)), m_186779_((float) humidity.m_207386_(context)),
                    m_186779_((float) continentalness.m_207386_(context)), m_186779_((float) erosion.m_207386_(context)),
                    m_186779_((float) depth.m_207386_(context)), m_186779_((float) weirdness.m_207386_(context)));
        }
    }
}
