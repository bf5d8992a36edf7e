/*
 * Loot function that turns a compass needle stack into one aimed at a structure from a tag, found
 * near the place the loot is generated. Loot tables build it through Builder, which starts from
 * the sugar_shack structure tag and a 50-chunk radius, and store it as JSON through Serializer.
 * Serializer writes only values that differ from those defaults and reads missing keys back as the
 * defaults, so the two stay symmetric. At loot time m_7372_ reads the origin from the context,
 * runs the level's lookup and hands any result to ExplorationCompassNeedleItem.
 */
package ca.midenex.headintheclouds.data.loot;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.HITCLootFunctions;
import ca.midenex.headintheclouds.world.item.navigation.CompassNeedleItem;
import ca.midenex.headintheclouds.world.item.navigation.ExplorationCompassNeedleItem;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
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
     * Structure tag that the needle will be aimed at; it is fixed once the function is built.
     */
    final TagKey<Structure> destination;
    final int searchRadius;

    public static final TagKey<Structure> DEFAULT_DESTINATION = TagKey.m_203882_(
            Registries.f_256944_, HITCMod.prefix("sugar_shack"));
    /**
     * Search radius in chunks, per the Builder's setter doc; Serializer also uses it to decide
     * whether to write search_radius.
     */
    public static final int DEFAULT_SEARCH_RADIUS = 50;

    CompassNeedleFunction(LootItemCondition[] pConditions, TagKey<Structure> destination,
            int searchRadius) {
        super(pConditions);

        this.destination = destination;
        this.searchRadius = searchRadius;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return HITCLootFunctions.COMPASS_NEEDLE_LOOT_FUNCTION_TYPE.get();
    }

    /**
     * Declares the one context parameter this function needs, the same one m_7372_ reads as the
     * origin, so loot validation can flag tables that lack it.
     */
    public Set<LootContextParam<?>> m_6231_() {
        return ImmutableSet.of(LootContextParams.f_81460_);
    }

    @Override
    public ItemStack m_7372_(ItemStack needle, LootContext pContext) {
        // Any stack that is not a compass needle passes through untouched, so this function can
        // sit on a pool entry that also yields other items.
        if (!CompassNeedleItem.isCompassNeedle(needle)) {
            return needle;
        }
        Vec3 origin = pContext.m_78953_(LootContextParams.f_81460_);

        // Without an origin there is nowhere to search from, so the needle is returned unchanged
        // rather than failing.
        if (origin == null) {
            return needle;
        }

        ServerLevel level = pContext.m_78952_();
        // The lookup returns null when nothing in the tag lies within searchRadius of the origin
        // block; in that case the needle again comes back unchanged.
        BlockPos found = level.m_215011_(
                destination, BlockPos.m_274446_(origin), searchRadius, false
        );
        if (found != null) {
            ExplorationCompassNeedleItem.create(
                    needle, level.m_46472_(), found, destination.f_203868_().m_214296_("structure")
            );
        }
        // The same stack instance is returned on every path, so whatever create does to the needle
        // is the function's only effect.
        return needle;
    }

    /**
     * Creates a builder for this loot function making a compass point to a given destination.
     */
    public static CompassNeedleFunction.Builder makeCompassNeedle() {
        return new CompassNeedleFunction.Builder();
    }

    public static class Builder extends LootItemConditionalFunction.Builder<CompassNeedleFunction.Builder> {
        /**
         * Fields start at the defaults, so a builder used with no setters writes JSON without
         * destination or search_radius.
         */
        private TagKey<Structure> destination = DEFAULT_DESTINATION;
        private int searchRadius = DEFAULT_SEARCH_RADIUS;

        @Override
        protected CompassNeedleFunction.Builder m_6477_() {
            return this;
        }

        public CompassNeedleFunction.Builder setDestination(TagKey<Structure> destination) {
            this.destination = destination;
            return this;
        }

        /**
         * Sets the search radius when looking for the structure, in chunks. The default is 50.
         */
        public CompassNeedleFunction.Builder setSearchRadius(int searchRadius) {
            this.searchRadius = searchRadius;
            return this;
        }

        /**
         * Generates the corresponding LootItemFunction.
         */
        public LootItemFunction m_7453_() {
            return new CompassNeedleFunction(this.m_80699_(), this.destination, this.searchRadius);
        }
    }

    public static class Serializer extends LootItemConditionalFunction.Serializer<CompassNeedleFunction> {
        @Override
        public void m_6170_(JsonObject json, CompassNeedleFunction function, JsonSerializationContext ctx) {
            super.m_6170_(json, function, ctx);
            if (!function.destination.equals(DEFAULT_DESTINATION)) {
                json.addProperty("destination", function.destination.f_203868_().toString());
            }
            if (function.searchRadius != DEFAULT_SEARCH_RADIUS) {
                json.addProperty("search_radius", function.searchRadius);
            }
        }

        @Override
        public CompassNeedleFunction m_6821_(JsonObject json, JsonDeserializationContext ctx, LootItemCondition[] conditions) {
            TagKey<Structure> destination = readStructure(json);
            // The default is used when search_radius is absent, matching the writer, so a function
            // saved with radius 50 is read back with radius 50.
            int searchRadius = GsonHelper.m_13824_(json, "search_radius", DEFAULT_SEARCH_RADIUS);
            return new CompassNeedleFunction(conditions, destination, searchRadius);
        }

        /**
         * A destination string is parsed as a resource location and wrapped as a structure tag
         * key; a missing key falls back to the default tag.
         */
        private static TagKey<Structure> readStructure(JsonObject json) {
            if (json.has("destination")) {
                String s = GsonHelper.m_13906_(json, "destination");
                return TagKey.m_203882_(Registries.f_256944_, ResourceLocation.parse(s));
            } else {
                return DEFAULT_DESTINATION;
            }
        }
    }
}
