/*
 * Registers three custom entity sub-predicate types so advancement JSON can refer to them under
 * head_in_the_clouds ids. Each type is a method reference to the matching predicate's fromJson
 * parser. init rebuilds the shared type map as a fresh immutable bimap holding every existing
 * entry plus the three new ones. The resource locations name advancements other code can look up.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.data.advancements.criterion.CelestizenPredicate;
import ca.midenex.headintheclouds.data.advancements.criterion.GenericSubPredicate;
import ca.midenex.headintheclouds.data.advancements.criterion.ThrownKnifePredicate;

import com.google.common.collect.ImmutableBiMap;

import net.minecraft.advancements.critereon.EntitySubPredicate;
import net.minecraft.resources.ResourceLocation;

public class HITCAdvancements
{
	public static final EntitySubPredicate.Type CELESTIZEN_SUB_PREDICATE = CelestizenPredicate::fromJson;
	public static final EntitySubPredicate.Type THROWN_KNIFE_SUB_PREDICATE = ThrownKnifePredicate::fromJson;
	public static final EntitySubPredicate.Type GENERIC_SUB_PREDICATE = GenericSubPredicate::fromJson;
	
	public static final ResourceLocation LOCATION_HUNTERS_BEST_FRIEND = HITCMod.prefix("challenge/a_hunters_best_friend");
	public static final ResourceLocation LOCATION_PROCESSION_OF_FOOLS = HITCMod.prefix("challenge/procession_of_fools");
	public static final ResourceLocation LOCATION_UNFETTERED = HITCMod.prefix("stratos/unfettered");
	public static final ResourceLocation LOCATION_STARDUST_AMULET = HITCMod.prefix("stratos/use_dreamulet");
	public static final ResourceLocation LOCATION_ROOT_OF_THE_PROBLEM = HITCMod.prefix("stratos/root_of_the_problem");

	private static boolean initialized = false;

	public static void init()
	{
		// The guard makes repeat calls no-ops, because re-adding the same keys to an
		// ImmutableBiMap builder makes build() throw on the duplicates.
		if (HITCAdvancements.initialized) return;
		HITCAdvancements.initialized = true;
		// putAll runs before the new entries, so existing types keep their ids and a clash with an
		// existing key or value would fail at build().
		EntitySubPredicate.Types.f_218854_ = ImmutableBiMap.<String, EntitySubPredicate.Type>builder()
				.putAll(EntitySubPredicate.Types.f_218854_)
				.put("head_in_the_clouds:celestizen", CELESTIZEN_SUB_PREDICATE)	
				.put("head_in_the_clouds:thrown_knife", THROWN_KNIFE_SUB_PREDICATE)
				.put("head_in_the_clouds:generic", GENERIC_SUB_PREDICATE)
				.build();
	}
}
