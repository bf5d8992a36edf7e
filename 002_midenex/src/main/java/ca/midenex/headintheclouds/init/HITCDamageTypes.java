/*
 * Holds the mod's damage type keys and, in data generation, builds the DamageType for each of
 * them. The keys are made when the class loads. generate stores the bootstrap context in a static
 * field, then registers all 24 keys through three overloads. The overloads are key only, key with
 * scaling, or a full DamageType. Keyless defaults take their message id from the key's location
 * and an exhaustion of 0.1.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageEffects;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;

public class HITCDamageTypes
{
	/**
	 * Each key lives in the damage type registry under the mod prefix, so in_cosmic_fire becomes a
	 * key named by HITCMod.prefix("in_cosmic_fire").
	 */
	public static final ResourceKey<DamageType> IN_COSMIC_FIRE = register("in_cosmic_fire");
	public static final ResourceKey<DamageType> ON_COSMIC_FIRE = register("on_cosmic_fire");
	public static final ResourceKey<DamageType> HIT_SMOLDERING = register("hit_smoldering");
	public static final ResourceKey<DamageType> METEORITE_STOVE = register("meteorite_stove");
	public static final ResourceKey<DamageType> METEOR = register("falling_meteor");
	public static final ResourceKey<DamageType> OPHISWEED = register("ophisweed");
	public static final ResourceKey<DamageType> BRAMBLE = register("bramble");
	public static final ResourceKey<DamageType> COSMIC_FIREBALL = register("cosmic_fireball");
	public static final ResourceKey<DamageType> UNATTRIBUTED_COSMIC_FIREBALL = register("unattributed_cosmic_fireball");
	public static final ResourceKey<DamageType> COSMIC_ZAP = register("cosmic_zap");
	public static final ResourceKey<DamageType> COSMIC_ZAP_SELF = register("cosmic_zap_self");
	public static final ResourceKey<DamageType> ZAP_ATTACK = register("zap_attack");
	public static final ResourceKey<DamageType> KNIFE = register("thrown_knife");
	public static final ResourceKey<DamageType> DUSTER_SHOT = register("duster_shot");
	public static final ResourceKey<DamageType> DISRUPTOR = register("disruptor");
	public static final ResourceKey<DamageType> DISCHARGE = register("discharge");
	public static final ResourceKey<DamageType> DISBANDER = register("disbander");
	public static final ResourceKey<DamageType> SHIELD_BASH = register("shield_bash");
	public static final ResourceKey<DamageType> HAMMER_BASH = register("hammer_bash");
	public static final ResourceKey<DamageType> JETPACK_FAIL = register("jetpack_fail");
	public static final ResourceKey<DamageType> SCRAPSHOT_FAIL = register("scrapshot_fail");
	public static final ResourceKey<DamageType> MORTAR_FAIL = register("mortar_fail");
	public static final ResourceKey<DamageType> HAMMER_FAIL = register("hammer_fail");
	public static final ResourceKey<DamageType> COSMIC_EXPLOSION = register("cosmic_explosion");
	
	/**
	 * Only builds the key, with no registration; the overloads below do the registering through
	 * the stored context.
	 */
	private static final ResourceKey<DamageType> register(String id)
	{
		return ResourceKey.m_135785_(Registries.f_268580_, HITCMod.prefix(id));
	}
	
	/**
	 * Set only by generate, so the three register overloads throw a NullPointerException if called
	 * before it.
	 */
	private static BootstapContext<DamageType> ctx;
	
	/**
	 * ctx must be assigned first, because every later call reads it.
	 */
	public static void generate(BootstapContext<DamageType> c)
	{
		ctx = c;
		// Explicit types use translation(), giving message id head_in_the_clouds.in_cosmic_fire;
		// on-cosmic-fire alone sets exhaustion 0.0 instead of 0.1.
		register(IN_COSMIC_FIRE, new DamageType(translation("in_cosmic_fire"), 0.1f, DamageEffects.BURNING));
		register(ON_COSMIC_FIRE, new DamageType(translation("on_cosmic_fire"), 0.0f, DamageEffects.BURNING));
		// The message id is head_in_the_clouds.smoldering, not the key name hit_smoldering, so
		// translations must use the shorter id.
		register(HIT_SMOLDERING, new DamageType(translation("smoldering"), 0.1f));
		register(METEORITE_STOVE, new DamageType(translation("meteorite_stove"), 0.1f));
		// ALWAYS scales damage with difficulty in every case, here for meteors, ophisweed, bramble
		// and the four fail types.
		register(METEOR, DamageScaling.ALWAYS);
		register(OPHISWEED, DamageScaling.ALWAYS);
		register(BRAMBLE, new DamageType(translation("bramble"), DamageScaling.ALWAYS, 0.1f, DamageEffects.POKING));
		register(COSMIC_FIREBALL);
		register(UNATTRIBUTED_COSMIC_FIREBALL);
		register(COSMIC_ZAP);
		register(ZAP_ATTACK);
		register(COSMIC_ZAP_SELF);
		register(KNIFE);
		register(DUSTER_SHOT);
		register(DISRUPTOR);
		register(DISCHARGE);
		register(DISBANDER);
		register(SHIELD_BASH);
		register(HAMMER_BASH);
		register(JETPACK_FAIL, DamageScaling.ALWAYS);
		register(SCRAPSHOT_FAIL, DamageScaling.ALWAYS);
		register(MORTAR_FAIL, DamageScaling.ALWAYS);
		register(HAMMER_FAIL, DamageScaling.ALWAYS);
		register(COSMIC_EXPLOSION);
	}
	
	private static String translation(String id)
	{
		return "head_in_the_clouds." + id;
	}
	
	/**
	 * Builds a default type whose message id comes from the key's location and whose exhaustion is
	 * 0.1, then registers it with the stored context.
	 */
	private static final Holder<DamageType> register(ResourceKey<DamageType> id)
	{
		return ctx.m_255272_(id, new DamageType(id.m_135782_().m_214298_(), 0.1f));
	}
	
	/**
	 * Same as the single-key form but with the given scaling.
	 */
	private static final Holder<DamageType> register(ResourceKey<DamageType> id, DamageScaling dS)
	{
		return ctx.m_255272_(id, new DamageType(id.m_135782_().m_214298_(), dS, 0.1f));
	}
	
	/**
	 * Registers a prebuilt type as is, for entries that need a custom message id, exhaustion or
	 * effects.
	 */
	private static final Holder<DamageType> register(ResourceKey<DamageType> id, DamageType type)
	{
		return ctx.m_255272_(id, type);
	}
}
