// Stand-in for Minecraft's DensityFunctions: only what this mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class DensityFunctions {
    private DensityFunctions() {
    }

    public static DensityFunction m_208264_(double value) {
        return context -> value;
    }

    public static DensityFunction m_208266_(int fromY, int toY, double fromValue, double toValue) {
        return context -> {
            double t = (context.m_207114_() - fromY) / (double) (toY - fromY);
            t = Math.max(0.0, Math.min(1.0, t));
            return fromValue + t * (toValue - fromValue);
        };
    }

    public static DensityFunction m_208293_(DensityFunction a, DensityFunction b) {
        return context -> a.m_207386_(context) + b.m_207386_(context);
    }

    public static DensityFunction m_208363_(DensityFunction a, DensityFunction b) {
        return context -> a.m_207386_(context) * b.m_207386_(context);
    }

    public static DensityFunction m_208382_(DensityFunction a, DensityFunction b) {
        return context -> Math.max(a.m_207386_(context), b.m_207386_(context));
    }

    public static DensityFunction m_208287_(DensityFunction input, double minInclusive, double maxExclusive, DensityFunction whenInRange, DensityFunction whenOutOfRange) {
        return context -> {
            double value = input.m_207386_(context);
            return value >= minInclusive && value < maxExclusive ? whenInRange.m_207386_(context) : whenOutOfRange.m_207386_(context);
        };
    }

    public static DensityFunction m_208281_(DensityFunction function) {
        return context -> context instanceof NoiseChunk chunk ? chunk.interpolate(function) : function.m_207386_(context);
    }

    public static DensityFunction m_208389_(DensityFunction function) {
        return function::m_207386_;
    }

    public static DensityFunction m_208368_(Holder<NormalNoise.NoiseParameters> noise, double xzScale, double yScale) {
        return new Noise(noise, xzScale, yScale);
    }

    private static final class Noise implements DensityFunction {
        private final Holder<NormalNoise.NoiseParameters> parameters;
        private final double xzScale;
        private final double yScale;
        private NormalNoise noise;

        Noise(Holder<NormalNoise.NoiseParameters> parameters, double xzScale, double yScale) {
            this.parameters = parameters;
            this.xzScale = xzScale;
            this.yScale = yScale;
        }

        @Override
        public double m_207386_(FunctionContext context) {
            if (noise == null) {
                noise = NormalNoise.m_230504_(net.minecraft.util.RandomSource.m_216335_(String.valueOf(parameters.m_203543_()).hashCode()), parameters.m_203334_());
            }
            return noise.m_75380_(context.m_207115_() * xzScale, context.m_207114_() * yScale, context.m_207113_() * xzScale);
        }
    }

    public record HolderHolder(Holder<DensityFunction> f_208636_) implements DensityFunction {
        @Override
        public double m_207386_(FunctionContext context) {
            return f_208636_.m_203334_().m_207386_(context);
        }
    }

    public interface BeardifierOrMarker extends DensityFunction {
    }

    public enum BeardifierMarker implements BeardifierOrMarker {
        INSTANCE;

        @Override
        public double m_207386_(FunctionContext context) {
            return 0.0;
        }
    }
}
