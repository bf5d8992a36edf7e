/*
 * Adds a surface-rule condition that holds where a named noise, sampled at three coordinates,
 * falls inside an inclusive range. noise3D builds the condition source for code-defined rules, and
 * its codec lets data files use it under the 'noise_threshold_3d' name registered through
 * REGISTRY. When rules run, apply looks up the noise once and returns a lazily evaluated condition
 * that reuses its last answer while the two context values it tracks stay unchanged.
 */
package ca.midenex.headintheclouds.init.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCSurfaceRules {
    /**
     * A Forge DeferredRegister under the 'head_in_the_clouds' namespace; its entries only exist
     * once this register is attached to the mod event bus.
     */
    public static final DeferredRegister<Codec<? extends SurfaceRules.ConditionSource>> REGISTRY =
            DeferredRegister.create(Registries.f_256793_, "head_in_the_clouds");


    /**
     * The supplier runs at registration time and hands over the codec that f_216232_ produces from
     * CODEC; the 'noise_threshold_3d' name is what data files refer to.
     */
    public static final RegistryObject<Codec<? extends SurfaceRules.ConditionSource>> NOISE_THRESHOLD_3D = REGISTRY.register("noise_threshold_3d", () ->
            NoiseThreshold3DConditionSource.CODEC.f_216232_());


    /**
     * No range check is made, so a minThreshold above maxThreshold gives a condition that is never
     * true.
     */
    public static final SurfaceRules.ConditionSource noise3D(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold) {
        return new NoiseThreshold3DConditionSource(noise, minThreshold, maxThreshold);
    }

    record NoiseThreshold3DConditionSource(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold)
            implements SurfaceRules.ConditionSource {

        /**
         * All three fields are required; for example min_threshold -0.1 and max_threshold 0.4
         * decode to a record whose condition holds for samples from -0.1 to 0.4 inclusive.
         */
        static final KeyDispatchDataCodec<NoiseThreshold3DConditionSource> CODEC = KeyDispatchDataCodec.m_216238_(RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                        ResourceKey.m_195966_(Registries.f_256865_).fieldOf("noise").forGetter(NoiseThreshold3DConditionSource::noise),
                        Codec.DOUBLE.fieldOf("min_threshold").forGetter(NoiseThreshold3DConditionSource::minThreshold),
                        Codec.DOUBLE.fieldOf("max_threshold").forGetter(NoiseThreshold3DConditionSource::maxThreshold)
                ).apply(instance, NoiseThreshold3DConditionSource::new)));

        /**
         * Returning the shared CODEC makes this source encode with the three fields above.
         */
        @Override
        public KeyDispatchDataCodec<? extends SurfaceRules.ConditionSource> m_213794_() {
            return CODEC;
        }

        @Override
        public SurfaceRules.Condition apply(SurfaceRules.Context context) {
            // Looked up once per apply call and captured by the local class, so every evaluation
            // of the returned condition samples the same noise instance.
            NormalNoise normalNoise = context.f_224614_.m_224560_(noise);

            // Caches the result until the context moves to a new column or a new Y level
            class NoiseThresholdCondition extends SurfaceRules.LazyCondition {
                /**
                 * The field initializer runs after the super(context) call, so this starts at the
                 * value getContextLastUpdateY reads at construction.
                 */
                protected long lastUpdateY = getContextLastUpdateY();

                NoiseThresholdCondition() {
                    super(context);
                }

                public boolean m_183475_() {
                    long x = m_183477_();
                    long y = getContextLastUpdateY();
                    // A hit needs both the stored f_189615_ and lastUpdateY to match; otherwise
                    // both are refreshed and m_183479_ recomputes the result into f_189617_.
                    if (x == f_189615_ && y == lastUpdateY) {
                        // A match with nothing stored in f_189617_ throws IllegalStateException
                        // instead of computing.
                        if (f_189617_ == null) {
                            throw new IllegalStateException("Update triggered but the result is null");
                        } else {
                            return f_189617_;
                        }
                    } else {
                        f_189615_ = x;
                        lastUpdateY = y;
                        f_189617_ = m_183479_();
                        return f_189617_;
                    }
                }

                protected long m_183477_() {
                    return f_189616_.f_189545_;
                }

                protected long getContextLastUpdateY() {
                    return f_189616_.f_189553_;
                }

                protected boolean m_183479_() {
                    // Samples the noise at the three coordinates read from f_189546_, f_189557_
                    // and f_189547_.
                    double noiseValue = normalNoise.m_75380_(f_189616_.f_189546_, f_189616_.f_189557_, f_189616_.f_189547_);
                    // Both bounds are inclusive: with min 0.2 and max 0.5, samples of 0.2 and 0.5
                    // pass and 0.51 fails.
                    return noiseValue >= minThreshold && noiseValue <= maxThreshold;
                }
            }

            // A new condition object per apply call, so each one keeps its own cache.
            return new NoiseThresholdCondition();
        }
    }
}
