/*
 * Creates tag keys for blocks, items, painting variants, entity types, dimension types and biomes.
 * Most keys are built through private helpers that use the head_in_the_clouds namespace, while
 * VALLENITE_ITEMS and UNREFLECTABLE use forge. A key only names a tag; which entries belong to it
 * is decided by tag data, not here. Static fields can call the helpers declared further down
 * because they are methods, not fields.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCPaintingVariants;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.dimension.DimensionType;

public class HITCTags {
	public static final TagKey<Block> INFINIBURN_COSMIC = HITCTags.block("infiniburn_cosmic");
	/**
	 * Tag paths don't always follow field names: this one is meteor_immune, and STRATOS_STONE
	 * below is base_stone_stratos. Match data files by the string, not by the field.
	 */
	public static final TagKey<Block> IMMUNE_METEOR = HITCTags.block("meteor_immune");
	public static final TagKey<Block> MIRY_DIRT = HITCTags.block("miry_dirt");
	public static final TagKey<Block> SILT = HITCTags.block("silt");
	public static final TagKey<Block> BOG_GRASS_SILT = HITCTags.block("bog_grass_silt");
	public static final TagKey<Block> STRATOS_STONE = HITCTags.block("base_stone_stratos");
	public static final TagKey<Block> LEAF_LITTER = HITCTags.block("leaf_litter");
	public static final TagKey<Block> COSMIC_FIRE = HITCTags.block("cosmic_fire");
	
	// Growable Tags
	public static final TagKey<Block> GROWABLE_LICHEN = HITCTags.block("lichen_growable");
    public static final TagKey<Block> GROWABLE_CATTAIL = HITCTags.block("cattail_growable");
    /**
     * The path is bog_grass_growable, not bog_reeds.
     */
    public static final TagKey<Block> GROWABLE_BOG_REEDS = HITCTags.block("bog_grass_growable");
    public static final TagKey<Block> GROWABLE_TRUFFLE = HITCTags.block("truffle_growable");
    public static final TagKey<Block> GROWABLE_DUFF = HITCTags.block("duff_growable");

	// Safe Tags
	public static final TagKey<Block> SAFE_STONE_WALL = HITCTags.block("stone_wall_safe");
	public static final TagKey<Block> SAFE_FARMLAND_DUFF = HITCTags.block("duff_farmland_safe");
	public static final TagKey<Block> SAFE_FARMLAND_MIRY = HITCTags.block("miry_farmland_safe");
	public static final TagKey<Block> SAFE_LEAF_LITTER = HITCTags.block("leaf_litter_safe");
	
	// Bog Replacables
	public static final TagKey<Block> REPLACABLE_BOG = HITCTags.block("bog_replacable");
	public static final TagKey<Block> REPLACABLE_PEAT = HITCTags.block("peat_deposit_replacable");
	public static final TagKey<Block> REPLACABLE_STONE_WALL = HITCTags.block("stone_wall_replacable");
	
	// Tree Tags
	public static final TagKey<Block> REPLACABLE_LEAVES_THUNDER_FIR = HITCTags.block("thunder_fir_leaves_replacable");
	public static final TagKey<Block> REPLACABLE_WILLOW_STUMP = HITCTags.block("wisp_willow_stump_replacable");
	public static final TagKey<Block> REPLACABLE_MIDNIGHT_MANGROVE = HITCTags.block("midnight_mangrove_roots_replacable");
	public static final TagKey<Block> HANGABLE_WISP_WILLOW_VINES = HITCTags.block("wisp_willow_vine_hangable");
    
 	 //Vallenite Tag
 	public static final TagKey<Item> VALLENITE_ITEMS = ItemTags.create(new ResourceLocation("forge", "vallenite_items"));
 	
 	 //Repair Tag
 	public static final TagKey<Item> KNIFE_REPAIR_ITEMS = HITCTags.item("knife_repair_items");
	
	/**
	 * Built from the deferred register's createTagKey instead of a Registry constant, so it
	 * follows whichever registry REGISTRY_DEFERRED targets.
	 */
	public static final TagKey<PaintingVariant> PLACEABLE_STRATOS = HITCPaintingVariants.REGISTRY_DEFERRED.createTagKey(new ResourceLocation("head_in_the_clouds", "placeable_stratos"));

	public static final TagKey<EntityType<?>> GREATER_CELESTIAL_SHY = HITCTags.entity("greater_celestizen_shy");
	/**
	 * Uses the two-argument overload to place this tag in the forge namespace.
	 */
	public static final TagKey<EntityType<?>> UNREFLECTABLE = HITCTags.entity("forge", "unreflectable");
	public static final TagKey<EntityType<?>> KNIFE_LOOT_BONUS_IMMUNE  = HITCTags.entity("knife_loot_bonus_immune");

	//Dimensions
	public static final TagKey<DimensionType> HAS_DRIFTING_EVENTS = HITCTags.dimension("has_drifting_events");
	public static final TagKey<DimensionType> HAS_METEORS = HITCTags.dimension("has_meteors");

	
	/**
	 * Goes through structureBiome, so this becomes head_in_the_clouds:has_structure/sugar_shack.
	 */
	public static final TagKey<Biome> HAS_SUGAR_SHACK = HITCTags.structureBiome("sugar_shack");
	public static final TagKey<Biome> HAS_FLOATING_GARDEN = HITCTags.structureBiome("floating_garden");

	/**
	 * Every block key made here lands in head_in_the_clouds; for example, block("silt") gives
	 * head_in_the_clouds:silt.
	 */
	private static final TagKey<Block> block(final String name) {
		return BlockTags.create(new ResourceLocation("head_in_the_clouds", name));
	}

	private static final TagKey<Item> item(final String name) {
		return ItemTags.create(new ResourceLocation("head_in_the_clouds", name));
	}

	/**
	 * Delegates to the two-argument overload with the head_in_the_clouds namespace.
	 */
	private static TagKey<EntityType<?>> entity(final String name) {
		return entity("head_in_the_clouds", name);
	}


	private static TagKey<EntityType<?>> entity(final String namespace, final String path) {
		return TagKey.m_203882_(Registry.f_122903_, new ResourceLocation(namespace, path));
	}
	private static TagKey<DimensionType> dimension(final String path) {
		return TagKey.m_203882_(Registry.f_122818_, new ResourceLocation("head_in_the_clouds", path));
	}

	/**
	 * Private, and called only by structureBiome in this class.
	 */
	private static TagKey<Biome> biome(final String path) {
		return TagKey.m_203882_(Registry.f_122885_, new ResourceLocation("head_in_the_clouds", path));
	}
	/**
	 * Adds the has_structure/ prefix: "floating_garden" becomes
	 * head_in_the_clouds:has_structure/floating_garden.
	 */
	private static TagKey<Biome> structureBiome(final String path) {
		return biome("has_structure/" + path);
	}
}
