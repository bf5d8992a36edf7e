/*
 * Declares the mod's particle types and some prepared particle options. Six plain types carry no
 * data. spark and cosmic_ember carry options objects and go through the register helper, which
 * pairs a deserializer with a codec. The constants and the two factory methods build EmberOptions
 * values and a dust option coloured by STARDUST_PARTICLE_COLOR.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.client.particle.ColorSparkOptions;
import ca.midenex.headintheclouds.client.particle.CosmicEmberParticle;
import ca.midenex.headintheclouds.client.particle.EmberOptions;

import com.mojang.math.Vector3f;
import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCParticleTypes {

    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "head_in_the_clouds");

    /**
     * The false argument leaves the particle limiter in place for each simple type here.
     */
    public static final RegistryObject<SimpleParticleType> POLLEN = REGISTRY.register("pollen", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> COSMIC_FLAME = REGISTRY.register("cosmic_flame", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> CELESTIAL_BEAM = REGISTRY.register("celestial_beam", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> METEOR_TRAIL = REGISTRY.register("meteor_trail", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> DRIFTING_STAR = REGISTRY.register("drift_star", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> DREAMY = REGISTRY.register("dreamy", () -> new SimpleParticleType(false));

    /**
     * SPARK ignores the type passed to its codec function and always returns the shared
     * ColorSparkOptions.CODEC, whereas COSMIC_EMBER builds its codec from that type.
     */
    public static final RegistryObject<ParticleType<ColorSparkOptions>> SPARK = register("spark", false, ColorSparkOptions.DESERIALIZER, param -> ColorSparkOptions.CODEC);

    public static final RegistryObject<ParticleType<EmberOptions>> COSMIC_EMBER = register("cosmic_ember", false, EmberOptions.DESERIALIZER, param -> EmberOptions.codec(param));

    /**
     * Components are passed as 0 to 1 here, as dust colors expect, giving a full blue channel.
     */
    public static final Vector3f STARDUST_PARTICLE_COLOR = new Vector3f(0.F, 0.f, 1.f);
    /**
     * 1.0F is the scale, the same one the vanilla redstone dust option uses.
     */
    public static final DustParticleOptions STARDUST_PARTICLE = new DustParticleOptions(STARDUST_PARTICLE_COLOR, 1.0F);

    public static final EmberOptions EMBER_SPAWNER = new EmberOptions(1.0F, 70);

    /**
     * Each call returns a new EmberOptions whose first value is zero and whose second is the
     * negated result of random.m_216339_(10, 20).
     */
    public static final EmberOptions emberDecaying(RandomSource random) { return new EmberOptions(0.F, -random.m_216339_(10, 20)); }

    /**
     * The source's speed is scaled by 16.75, and m_107273_() times 0.55 is truncated toward zero;
     * for a value of 40 the product is 22.0, giving 22.
     */
    public static final EmberOptions emberSplit(CosmicEmberParticle source) { return new EmberOptions(source.getSpeed() * 16.75F, (int)(source.m_107273_() * 0.55F)); }

    /**
     * The anonymous subclass lets the codec depend on the ParticleType instance itself, which a
     * constructor argument could not do, since that instance does not exist until the supplier
     * runs.
     */
    private static <T extends ParticleOptions> RegistryObject<ParticleType<T>> register(String name, boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer, Function<ParticleType<T>, Codec<T>> codec) {
        return REGISTRY.register(name, () -> new ParticleType<T>(overrideLimiter, deserializer) {
            @Override
            public Codec<T> m_7652_() {
                return codec.apply(this);
            }
        });
    }

}
