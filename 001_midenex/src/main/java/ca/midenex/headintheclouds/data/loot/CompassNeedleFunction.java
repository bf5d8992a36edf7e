/*
 * Loot function that, when a generated stack is a compass needle, searches for a structure from a
 * tag near the loot position and records what it finds on the needle. The Builder starts from
 * defaults (the sugar_shack structure tag and radius 50) for loot tables built in code. The
 * Serializer reads and writes the same two settings as JSON, leaving out any value equal to its
 * default so that a round trip rebuilds the same function. At roll time m_7372_ reads a position
 * from the loot context, searches the server level around it and passes any hit to
 * ExplorationCompassNeedleItem.create.
 */
package ca.midenex.headintheclouds.data.loot;

import ca.midenex.headintheclouds.init.HITCLootFunctions;
import ca.midenex.headintheclouds.world.item.CompassNeedleItem;
import ca.midenex.headintheclouds.world.item.ExplorationCompassNeedleItem;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;

public class CompassNeedleFunction extends LootItemConditionalFunction {
    /**
     * Used both as the Builder's starting value and as the Serializer's fallback, so changing it
     * changes every table that leaves destination unset.
     */
    public static final TagKey<Structure> DEFAULT_DESTINATION = TagKey.m_203882_(Registry.f_235725_, new ResourceLocation("head_in_the_clouds:sugar_shack"));
    /**
     * Passed unchanged as the search radius; whether a function's radius equals this value decides
     * whether the Serializer writes search_radius.
     */
    public static final int DEFAULT_SEARCH_RADIUS = 50;

    final TagKey<Structure> destination;
    final int searchRadius;

    /**
     * Package-private, so instances come only from the Builder or the Serializer, and both of
     * those always supply a destination.
     */
    CompassNeedleFunction(LootItemCondition[] conditions, TagKey<Structure> destination, int searchRadius) {
        super(conditions);
        this.destination = destination;
        this.searchRadius = searchRadius;
    }

    public LootItemFunctionType m_7162_() {
        return HITCLootFunctions.COMPASS_NEEDLE_LOOT_FUNCTION_TYPE.get();
    }

    /**
     * Declares the one context parameter that m_7372_ reads, so the loot system knows this
     * function needs it.
     */
    public Set<LootContextParam<?>> m_6231_() {
        return ImmutableSet.of(LootContextParams.f_81460_);
    }

    @Override
    public ItemStack m_7372_(ItemStack needle, LootContext context) {
        // Stacks that are not needles pass through untouched, so this function can sit on a pool
        // that also yields other items.
        if (!CompassNeedleItem.isCompassNeedle(needle)) {
            return needle;
        }

        Vec3 vec3 = context.m_78953_(LootContextParams.f_81460_);
        // If the context has no position, no search runs and the needle is returned unchanged.
        if (vec3 != null) {
            ServerLevel serverlevel = context.m_78952_();
            // The search is centred on the block holding the loot position and uses the configured
            // radius, 50 by default; the trailing false is passed as it stands.
            BlockPos blockpos = serverlevel.m_215011_(this.destination, new BlockPos(vec3), this.searchRadius, false);
            if (blockpos != null) {
                // Only a found position leads here, and it is passed with the level's dimension
                // key; the return value of create is not used, and the original needle stack is
                // what is returned below.
                ExplorationCompassNeedleItem.create(needle, serverlevel.m_46472_(), blockpos);
            }
        }

        return needle;
    }

    public static CompassNeedleFunction.Builder makeCompassNeedle() {
        return new CompassNeedleFunction.Builder();
    }

    public static class Builder extends LootItemConditionalFunction.Builder<CompassNeedleFunction.Builder> {
        private TagKey<Structure> destination = DEFAULT_DESTINATION;
        private int searchRadius = DEFAULT_SEARCH_RADIUS;

        protected CompassNeedleFunction.Builder m_6477_() {
            return this;
        }

        public CompassNeedleFunction.Builder setDestination(TagKey<Structure> destination) {
            this.destination = destination;
            return this;
        }

        public CompassNeedleFunction.Builder setSearchRadius(int searchRadius) {
            this.searchRadius = searchRadius;
            return this;
        }

        public LootItemFunction m_7453_() {
            return new CompassNeedleFunction(this.m_80699_(), this.destination, this.searchRadius);
        }
    }

    public static class Serializer extends LootItemConditionalFunction.Serializer<CompassNeedleFunction> {
        public void m_6170_(JsonObject json, CompassNeedleFunction function, JsonSerializationContext context) {
            super.m_6170_(json, function, context);
            // Defaults are left out, so a function with the sugar_shack tag and radius 50 writes
            // only the base conditions.
            if (!function.destination.equals(DEFAULT_DESTINATION)) {
                json.addProperty("destination", function.destination.f_203868_().toString());
            }

            if (function.searchRadius != DEFAULT_SEARCH_RADIUS) {
                json.addProperty("search_radius", function.searchRadius);
            }
        }

        public CompassNeedleFunction m_6821_(JsonObject json, JsonDeserializationContext context, LootItemCondition[] conditions) {
            TagKey<Structure> tagkey = readStructure(json);
            int i = GsonHelper.m_13824_(json, "search_radius", DEFAULT_SEARCH_RADIUS);
            return new CompassNeedleFunction(conditions, tagkey, i);
        }

        private static TagKey<Structure> readStructure(JsonObject json) {
            // A missing key falls back to the default tag; a present value must be a string and is
            // parsed as a resource location, with no check that such a tag exists.
            if (json.has("destination")) {
                String s = GsonHelper.m_13906_(json, "destination");
                return TagKey.m_203882_(Registry.f_235725_, new ResourceLocation(s));
            }
            return DEFAULT_DESTINATION;
        }
    }
}
