// Stand-in for Minecraft's SurfaceRules: only what this mod calls.
package net.minecraft.world.level.levelgen;

import java.util.List;
import java.util.Set;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class SurfaceRules {
    public static RuleSource m_189390_(BlockState state) {
        return context -> (x, y, z) -> state;
    }

    public static RuleSource m_189394_(ConditionSource condition, RuleSource then) {
        return context -> {
            Condition test = condition.apply(context);
            SurfaceRule rule = then.apply(context);
            return (x, y, z) -> test.m_183475_() ? rule.m_183550_(x, y, z) : null;
        };
    }

    public static RuleSource m_198272_(RuleSource... sequence) {
        List<RuleSource> list = List.of(sequence);
        return context -> {
            List<SurfaceRule> rules = list.stream().map(source -> source.apply(context)).toList();
            return (x, y, z) -> {
                for (SurfaceRule rule : rules) {
                    BlockState state = rule.m_183550_(x, y, z);
                    if (state != null) {
                        return state;
                    }
                }
                return null;
            };
        };
    }

    public static ConditionSource m_189392_(ConditionSource target) {
        return simple(context -> {
            Condition condition = target.apply(context);
            return () -> !condition.m_183475_();
        });
    }

    public static ConditionSource m_189400_(VerticalAnchor anchor, int surfaceDepthMultiplier) {
        return simple(context -> () -> context.f_189557_ + context.surfaceDepth * surfaceDepthMultiplier >= anchor.m_225899_(context.generationContext));
    }

    public static ConditionSource m_189412_(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold) {
        return simple(context -> {
            NormalNoise normalNoise = context.f_224614_.m_224560_(noise);
            return () -> {
                double value = normalNoise.m_75380_(context.f_189546_, 0.0, context.f_189547_);
                return value >= minThreshold && value <= maxThreshold;
            };
        });
    }

    public static ConditionSource m_189425_() {
        return simple(context -> () -> context.steep);
    }

    @SafeVarargs
    public static ConditionSource m_189416_(ResourceKey<Biome>... biomes) {
        Set<ResourceKey<Biome>> set = Set.of(biomes);
        return simple(context -> () -> context.biomeManager.m_204214_(new BlockPos(context.f_189546_, context.f_189557_, context.f_189547_))
                .m_203543_().map(set::contains).orElse(false));
    }

    public static ConditionSource m_202171_(int offset, boolean addSurfaceDepth, int secondaryDepthRange, CaveSurface surfaceType) {
        return simple(context -> () -> {
            int depth = surfaceType == CaveSurface.CEILING ? context.stoneDepthBelow : context.stoneDepthAbove;
            int limit = 1 + offset + (addSurfaceDepth ? context.surfaceDepth : 0) + (secondaryDepthRange > 0 ? secondaryDepthRange / 2 : 0);
            return depth <= limit;
        });
    }

    private static ConditionSource simple(Function<Context, Condition> factory) {
        return new ConditionSource() {
            @Override
            public KeyDispatchDataCodec<? extends ConditionSource> m_213794_() {
                throw new UnsupportedOperationException("Built-in surface condition has no data codec here");
            }

            @Override
            public Condition apply(Context context) {
                return factory.apply(context);
            }
        };
    }

    public interface RuleSource extends Function<Context, SurfaceRule> {
    }

    public interface SurfaceRule {
        @Nullable
        BlockState m_183550_(int x, int y, int z);
    }

    public interface ConditionSource extends Function<Context, Condition> {
        KeyDispatchDataCodec<? extends ConditionSource> m_213794_();
    }

    public interface Condition {
        boolean m_183475_();
    }

    public abstract static class LazyCondition implements Condition {
        protected final Context f_189616_;
        protected long f_189615_;
        @Nullable
        protected Boolean f_189617_;

        protected LazyCondition(Context context) {
            this.f_189616_ = context;
            this.f_189615_ = m_183477_() - 1L;
        }

        @Override
        public boolean m_183475_() {
            long update = m_183477_();
            if (update == f_189615_ && f_189617_ != null) {
                return f_189617_;
            }
            f_189615_ = update;
            f_189617_ = m_183479_();
            return f_189617_;
        }

        protected abstract long m_183477_();

        protected abstract boolean m_183479_();
    }

    public static final class Context {
        public final RandomState f_224614_;
        final BiomeManager biomeManager;
        final ChunkAccess chunk;
        final WorldGenerationContext generationContext;
        public long f_189545_ = -9223372036854775807L;
        public long f_189553_ = -9223372036854775807L;
        public int f_189546_;
        public int f_189547_;
        public int f_189557_;
        int surfaceDepth;
        int stoneDepthAbove;
        int stoneDepthBelow;
        boolean steep;

        Context(RandomState randomState, BiomeManager biomeManager, ChunkAccess chunk, WorldGenerationContext generationContext) {
            this.f_224614_ = randomState;
            this.biomeManager = biomeManager;
            this.chunk = chunk;
            this.generationContext = generationContext;
        }

        void updateXZ(int x, int z, int surfaceDepth, boolean steep) {
            f_189545_++;
            this.f_189546_ = x;
            this.f_189547_ = z;
            this.surfaceDepth = surfaceDepth;
            this.steep = steep;
        }

        void updateY(int stoneDepthAbove, int stoneDepthBelow, int y) {
            f_189553_++;
            this.f_189557_ = y;
            this.stoneDepthAbove = stoneDepthAbove;
            this.stoneDepthBelow = stoneDepthBelow;
        }
    }
}
