/*
 * Adds two custom entity sub-predicate types, parsed from JSON by CelestizenPredicate and
 * ThrownKnifePredicate, to the vanilla sub-predicate lookup under head_in_the_clouds ids. It also
 * holds the id of the hunter's best friend advancement.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.data.advancements.criterion.CelestizenPredicate;
import ca.midenex.headintheclouds.data.advancements.criterion.ThrownKnifePredicate;

import com.google.common.collect.ImmutableBiMap;

import net.minecraft.advancements.critereon.EntitySubPredicate;
import net.minecraft.resources.ResourceLocation;

public class HITCAdvancements {

    public static final EntitySubPredicate.Type CELESTIZEN_SUB_PREDICATE = CelestizenPredicate::fromJson;
    public static final EntitySubPredicate.Type THROWN_KNIFE_SUB_PREDICATE = ThrownKnifePredicate::fromJson;
    public static final ResourceLocation LOCATION_HUNTERS_BEST_FRIEND = HITCMod.prefix("battle/a_hunters_best_friend");

    // The vanilla sub-predicate map is immutable, so it is rebuilt with each added entry
    public static void init() {
        EntitySubPredicate.Types.f_218854_ = ImmutableBiMap.<String, EntitySubPredicate.Type>builder().putAll(EntitySubPredicate.Types.f_218854_).put("head_in_the_clouds:celestizen", CELESTIZEN_SUB_PREDICATE).build();
        // ImmutableBiMap.Builder rejects duplicate keys on build, so running init a second time
        // would throw; common setup calls it once.
        EntitySubPredicate.Types.f_218854_ = ImmutableBiMap.<String, EntitySubPredicate.Type>builder().putAll(EntitySubPredicate.Types.f_218854_).put("head_in_the_clouds:thrown_knife", THROWN_KNIFE_SUB_PREDICATE).build();
    }
}
