/*
 * Declares the mod's particle types on one deferred register. Plain particles go through a
 * two-argument helper. Particles that carry options go through two generic helpers, which pair a
 * deserializer with either a codec built from the type itself or a fixed codec. Each field holds a
 * RegistryObject whose supplier runs only when the register is filled, so the types exist only
 * from then on. The class also keeps ready-made option instances and a factory for ember options
 * that spawning code can reuse.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.headintheclouds.world.particles.DisruptorOptions;
import ca.midenex.headintheclouds.world.particles.EmberOptions;
import ca.midenex.headintheclouds.world.particles.GlowingDustOptions;
import ca.midenex.headintheclouds.world.particles.WispOptions;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

public class HITCParticleTypes
{
    /**
     * This must stay above every register call, because static fields initialize in textual order;
     * moved below them, REGISTRY would still be null when those calls run.
     */
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "head_in_the_clouds");

    /**
     * The boolean is the override-limiter flag handed to the particle type's constructor; only
     * DUSTER_SHOT, SMASH_ATTACK, COSMIC_EXPLOSION_EMITTER, DISRUPTOR and WISP set it true.
     */
    public static final RegistryObject<SimpleParticleType> POLLEN = register("pollen", false);
    public static final RegistryObject<SimpleParticleType> COSMIC_FLAME = register("cosmic_flame", false);
    public static final RegistryObject<SimpleParticleType> METEOR_TRAIL = register("meteor_trail", false);
    /**
     * The field name and the registry id differ here: the id is "drift_star", and resource files
     * must use that id.
     */
    public static final RegistryObject<SimpleParticleType> DRIFTING_STAR = register("drift_star", false);
    public static final RegistryObject<SimpleParticleType> DREAMY = register("dreamy", false);
    public static final RegistryObject<SimpleParticleType> DUSTER_SHOT = register("duster_shot", true);
    public static final RegistryObject<SimpleParticleType> NEBULOUS_BUBBLE = register("nebulous_bubble", false);
    public static final RegistryObject<SimpleParticleType> ZAP = register("zap", false);
    public static final RegistryObject<SimpleParticleType> ZAP_CRIT = register("zap_crit", false);
    public static final RegistryObject<SimpleParticleType> COSMIC_BURST = register("cosmic_burst", false);
    public static final RegistryObject<SimpleParticleType> COSMIC_EXPLOSION = register("cosmic_explosion", false);
    public static final RegistryObject<SimpleParticleType> SMASH_ATTACK = register("smash_attack", true);
    public static final RegistryObject<SimpleParticleType> COSMIC_EXPLOSION_EMITTER = register("cosmic_explosion_emitter", true);
    public static final RegistryObject<SimpleParticleType> PURPLE_GLINT = register("purple_glint", false);
    public static final RegistryObject<SimpleParticleType> PURPLE_COMPOSTER = register("purple_composter", false);
    public static final RegistryObject<SimpleParticleType> BLINDNESS_SPORES = register("blindness_spores", false);

    public static final RegistryObject<SimpleParticleType> YELLOW_BLOSSIE = register("yellow_blossie", false);
    public static final RegistryObject<SimpleParticleType> GOLD_BLOSSIE = register("gold_blossie", false);
    public static final RegistryObject<SimpleParticleType> ORANGE_BLOSSIE = register("orange_blossie", false);

    /**
     * Holds the RegistryObject handles rather than resolved types, so the list can be built at
     * class load; call get() on an element only after registration.
     */
    public static final List<RegistryObject<SimpleParticleType>> BLOSSIES = List.of(
        YELLOW_BLOSSIE, GOLD_BLOSSIE, ORANGE_BLOSSIE
    );

    /**
     * ColorSparkOptions::codec is not a Codec, so this call resolves to the Function overload and
     * the codec is built from the registered type.
     */
    public static final RegistryObject<ParticleType<ColorSparkOptions>> SPARK = register(
        "spark",
        false, ColorSparkOptions.DESERIALIZER, ColorSparkOptions::codec
    );

    public static final RegistryObject<ParticleType<EmberOptions>> COSMIC_EMBER = register(
        "cosmic_ember",
        false, EmberOptions.DESERIALIZER_COSMIC, EmberOptions::codec
    );
    public static final RegistryObject<ParticleType<EmberOptions>> NEBULOUS_EMBER = register(
        "nebulous_ember",
        false, EmberOptions.DESERIALIZER_NEBULOUS, EmberOptions::codec
    );

    /**
     * Passing a ready Codec selects the fixed-codec overload.
     */
    public static final RegistryObject<ParticleType<DisruptorOptions>> DISRUPTOR = register(
        "disruptor",
        true, DisruptorOptions.DESERIALIZER, DisruptorOptions.CODEC.codec()
    );

    /**
     * The lambda ignores its argument, so WISP goes through the Function overload yet always gets
     * the same WispOptions.CODEC.
     */
    public static final RegistryObject<ParticleType<WispOptions>> WISP = register(
        "wisp", true, WispOptions.DESERIALIZER, (type) -> WispOptions.CODEC
    );

    public static final RegistryObject<ParticleType<GlowingDustOptions>> GLOWING_DUST = register(
        "glowing_dust", false, GlowingDustOptions.DESERIALIZER, GlowingDustOptions::codec
    );

    public static final Vector3f STARDUST_PARTICLE_COLOR = new Vector3f(0, 0, 255);
    /**
     * Relies on STARDUST_PARTICLE_COLOR being initialized first, which the declaration order above
     * ensures.
     */
    public static final GlowingDustOptions STARDUST_PARTICLE = new GlowingDustOptions(STARDUST_PARTICLE_COLOR, 1.0f);

    /**
     * The two spawner instances differ only in the first argument, which is true for the nebulous
     * variant, matching how emberDecaying passes its nebulous flag.
     */
    public static final EmberOptions EMBER_SPAWNER = new EmberOptions(false, 1.0f, 70);
    public static final EmberOptions NEBULOUS_EMBER_SPAWNER = new EmberOptions(true, 1.0f, 70);

    /**
     * Builds a fresh ember option with 0.0f where the spawners use 1.0f, and a third argument
     * equal to the negated result of random.m_216339_(10, 20); unlike the shared constants, it can
     * differ on each call.
     */
    public static final EmberOptions emberDecaying(RandomSource random, boolean nebulous)
    {
        return new EmberOptions(nebulous, 0.0f, -random.m_216339_(10, 20));
    }

    private static RegistryObject<SimpleParticleType> register(String name, boolean overrideLimiter)
    {
        return REGISTRY.register(name, () -> new SimpleParticleType(overrideLimiter));
    }

    private static <T extends ParticleOptions> RegistryObject<ParticleType<T>> register(
        String name,
        boolean overrideLimiter,
        ParticleOptions.Deserializer<T> deserializer,
        Function<ParticleType<T>, Codec<T>> codec
    )
    {
        // The anonymous subclass overrides m_7652_ to supply the codec, and the function is
        // applied on every call with this instance, so it receives the exact type being
        // registered.
        return REGISTRY.register(name, () -> new ParticleType<T>(overrideLimiter, deserializer)
        {
            @Override
            public Codec<T> m_7652_()
            {
                return codec.apply(this);
            }
        });
    }

    private static <T extends ParticleOptions> RegistryObject<ParticleType<T>> register(
        String name,
        boolean overrideLimiter,
        ParticleOptions.Deserializer<T> deserializer,
        Codec<T> codec
    )
    {
        // Works like the overload above, except that every call returns the one codec captured
        // here.
        return REGISTRY.register(name, () -> new ParticleType<T>(overrideLimiter, deserializer)
        {
            @Override
            public Codec<T> m_7652_()
            {
                return codec;
            }
        });
    }
}
