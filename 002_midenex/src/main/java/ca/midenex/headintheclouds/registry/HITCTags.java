/*
 * Builds the typed tag keys the mod checks membership against, for blocks, items, a fluid, damage
 * types, painting variants, biomes, entity types, dimension types and placed features, each held
 * in a static final field. Every field calls one of the private helpers at class initialization.
 * Each helper turns a path into a ResourceLocation, through HITCMod.prefix or, inside the nested
 * Forge class, the forge namespace, and wraps it in a TagKey for its registry. The keys only name
 * tags: which entries belong to them comes from data pack tag files, so code comparing against
 * these fields sees whatever those files list.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.HITCPaintingVariants;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public class HITCTags {
 
    /**
     * The string passed in is the tag path, and it need not match the field name: IMMUNE_METEOR
     * below reads the tag meteor_immune.
     */
    public static final TagKey<Block> INFINIBURN_COSMIC = block("infiniburn_cosmic");
    public static final TagKey<Block> IMMUNE_METEOR = block("meteor_immune");
    public static final TagKey<Block> MIRY_DIRT = block("miry_dirt");
    public static final TagKey<Block> SERPENTINE_SOIL = block("serpentine_soil");
    public static final TagKey<Block> SILT = block("silt");
    public static final TagKey<Block> BOG_GRASS_SILT = block("bog_grass_silt");
    public static final TagKey<Block> STRATOS_STONE = block("base_stone_stratos");
    public static final TagKey<Block> LEAF_LITTER = block("leaf_litter");
    public static final TagKey<Block> BLOSSIE_LEAF_LITTER = block("blossie_leaf_litter");
    public static final TagKey<Block> COSMIC_FIRE = block("cosmic_fire");
    public static final TagKey<Block> SCRAPDOORS = block("scrapdoors");

    public static final TagKey<Block> BLOSSIE_LEAVES = block("blossie_leaves");



    /**
     * In the growable, safe and replaceable groups the path puts the subject first and the role
     * last, e.g. GROWABLE_LICHEN is the tag lichen_growable and REPLACEABLE_PEAT is
     * peat_deposit_replaceable.
     */
    public static final TagKey<Block> GROWABLE_LICHEN = block("lichen_growable");
    public static final TagKey<Block> GROWABLE_CATTAIL = block("cattail_growable");
    public static final TagKey<Block> GROWABLE_BOG_GRASS = block("bog_grass_growable");
    public static final TagKey<Block> GROWABLE_TRUFFLE = block("truffle_growable");
    public static final TagKey<Block> GROWABLE_DUFF = block("duff_growable");



    public static final TagKey<Block> SAFE_STONE_SPIRE = block("stone_spire_safe");
    public static final TagKey<Block> SAFE_FARMLAND_DUFF = block("duff_farmland_safe");
    public static final TagKey<Block> SAFE_FARMLAND_MIRY = block("miry_farmland_safe");
    public static final TagKey<Block> SAFE_LEAF_LITTER = block("leaf_litter_safe");
    public static final TagKey<Block> SAFE_BRAMBLE = block("bramble_safe");


    public static final TagKey<Block> REPLACEABLE_BOG = block("bog_replaceable");
    public static final TagKey<Block> REPLACEABLE_NEBULOUS_POOL = block("nebulous_pool_replaceable");
    public static final TagKey<Block> REPLACEABLE_QUICKSILT = block("quick_silt_replaceable");
    public static final TagKey<Block> REPLACEABLE_SILT = block("silt_replaceable");
    public static final TagKey<Block> REPLACEABLE_PEAT = block("peat_deposit_replaceable");
    public static final TagKey<Block> REPLACEABLE_LEAVES_THUNDER_FIR = block("thunder_fir_leaves_replaceable");
    public static final TagKey<Block> REPLACEABLE_WILLOW_STUMP = block("wisp_willow_stump_replaceable");
    public static final TagKey<Block> REPLACEABLE_MIDNIGHT_MANGROVE= block("midnight_mangrove_roots_replaceable");
    public static final TagKey<Block> REPLACEABLE_LEAF_LITTER = block("leaf_litter_replaceable");
    public static final TagKey<Block> REPLACEABLE_COMET_ICE = block("comet_ice_replaceable");
    public static final TagKey<Block> REPLACEABLE_CRYSTAL = block("crystal_replaceable");
    public static final TagKey<Block> REPLACEABLE_SCRAP = block("scrap_replaceable");



    public static final TagKey<Block> HANGABLE_WISP_WILLOW_VINES = block("wisp_willow_vine_hangable");
    public static final TagKey<Block> SERPENTINE_TOLERANT = block("serpentine_tolerant");




    public static final TagKey<Block> CAULDRON_HEAT_BLOCKS = block("cauldron_heat_blocks");


    /**
     * The slash in the path nests this tag's file in a compat folder.
     */
    public static final TagKey<Block> UNFETTERING_CATALYSTS = block("compat/unfettering_catalysts");
    /**
     * Built directly rather than through a helper, against the Forge fluid registry key; it reuses
     * the block tag's path, but tags are kept per registry, so this and UNFETTERING_CATALYSTS are
     * two separate tags with separate member lists.
     */
    public static final TagKey<Fluid> UNFETTERING_FLUID_CATALYSTS = TagKey.m_203882_(ForgeRegistries.FLUIDS.getRegistryKey(), HITCMod.prefix("compat/unfettering_catalysts"));



 

    public static final TagKey<Item> CRAFTS_CELESTIAL_GEM = item("crafts_celestial_gem");
    public static final TagKey<Item> KNIFE_REPAIR_ITEMS = item("knife_repair_items");
    public static final TagKey<Item> PREVENTS_DRIFTING = item("prevents_drifting");
    public static final TagKey<Item> COMPASS_NEEDLES = item("compass_needles");

    public static final TagKey<Item> BLOSSIE_LOGS = item("blossie_logs");
    public static final TagKey<Item> WISP_WILLOW_LOGS = item("wisp_willow_logs");
    public static final TagKey<Item> MIDNIGHT_MANGROVE_LOGS = item("midnight_mangrove_logs");
    public static final TagKey<Item> THUNDER_FIR_LOGS = item("thunder_fir_logs");
    /**
     * Same path as the BLOSSIE_LEAVES block tag, yet an item tag is its own tag: listing a block
     * in one does not put its item in the other.
     */
    public static final TagKey<Item> BLOSSIE_LEAVES_ITEMS = item("blossie_leaves");


    public static final TagKey<Item> SUGAR_BOTTLE = item("sugar_bottle");
 

    /**
     * These item tags live in the mod's own namespace via item(), so they are distinct from any
     * vanilla or forge tag with the same path.
     */
    public static final TagKey<Item> STONE = item("stone");
    public static final TagKey<Item> SMOOTH_STONE = item("smooth_stone");
    public static final TagKey<Item> STONE_SLABS = item("stone_slabs");

    public static final TagKey<Item> STICKS = item("sticks");

    public static final TagKey<Item> FALSE_PROPHET_DROP_MUSIC_DISCS = item("false_prophet_drop_music_discs");



    public static final TagKey<DamageType> DAMAGE_COSMIC_FIRE = damageType("cosmic_fire");
    public static final TagKey<DamageType> DAMAGE_COSMIC_ZAP= damageType("cosmic_zap");
    public static final TagKey<DamageType> DAMAGE_BYPASSES_NOVA_SHIELDS = damageType("bypasses_nova_shields");



    public static final TagKey<PaintingVariant> PLACEABLE_STRATOS = paintingVariant("placeable_stratos");
    public static final TagKey<PaintingVariant> SERPENTINE_BARRENS = paintingVariant("serpentine_barrens");



    public static final TagKey<Biome> PERMA_DRIFT = biome("perma_drift");
    /**
     * A slash in a path makes a subfolder, so this is the biome tag compass_destination/comet
     * under the mod namespace.
     */
    public static final TagKey<Biome> COMPASS_DESTINATION_COMET = biome("compass_destination/comet");



    /**
     * The tag path says celestizen while the field says CELESTIAL; data files and lookups by id
     * use the path.
     */
    public static final TagKey<EntityType<?>> GREATER_CELESTIAL_SHY = entity("greater_celestizen_shy");
    public static final TagKey<EntityType<?>> SNAP_IMMUNE = entity("snap_immune");
    public static final TagKey<EntityType<?>> UNREFLECTABLE_VALLENITE_SHIELD = entity("unreflectable_vallenite_shield");
    public static final TagKey<EntityType<?>> OWNER_CHANGE_PROJECTILE = entity("owner_change_projectile");
    public static final TagKey<EntityType<?>> KNIFE_LOOT_BONUS_IMMUNE = entity("knife_loot_bonus_immune");
    public static final TagKey<EntityType<?>> BRAMBLE_IMMUNE = entity("bramble_immune");
    public static final TagKey<EntityType<?>> DISRUPTOR_IMMUNE_PROJECTILES = entity("disruptor_immune_projectiles");
    public static final TagKey<EntityType<?>> COSMIC_EXPLOSION_IMMUNE = entity("cosmic_explosion_immune");
    public static final TagKey<EntityType<?>> DROPS_EXTRA_HEAT = entity("drops_extra_heat");
    /**
     * Shares the path stratos_allowed with STRATOS_ALLOWED_FEATURES, but the entity type and
     * placed feature registries each hold their own tag.
     */
    public static final TagKey<EntityType<?>> STRATOS_ALLOWED_ENTITIES = entity("stratos_allowed");


    public static final TagKey<EntityType<?>> CELESTIALS = entity("celestials");



    public static final TagKey<DimensionType> HAS_DRIFTING_EVENTS = dimension("has_drifting_events");
    public static final TagKey<DimensionType> HAS_METEORS = dimension("has_meteors");


    /**
     * structureBiome adds has_structure/ in front, so sugar_shack becomes the biome tag
     * has_structure/sugar_shack.
     */
    public static final TagKey<Biome> HAS_SUGAR_SHACK = structureBiome("sugar_shack");
    public static final TagKey<Biome> HAS_FLOATING_GARDEN = structureBiome("floating_garden");



    public static final TagKey<Biome> STRATOS_BIOMES = biome("is_stratos");



    public static final TagKey<PlacedFeature> STRATOS_ALLOWED_FEATURES = feature("stratos_allowed");

    public static final TagKey<PlacedFeature> IE = feature("ie");



    /**
     * Goes through BlockTags.create, which builds a block tag key from the prefixed location;
     * item() below does the same for items with ItemTags.create.
     */
    private static final TagKey<Block> block(String name) {
        return BlockTags.create(HITCMod.prefix(name));
    }

    private static final TagKey<Item> item(String name) {
        return ItemTags.create(HITCMod.prefix(name));
    }

    /**
     * The remaining helpers call TagKey.m_203882_ with the registry key matching their return
     * type, here the damage type registry, and the prefixed location.
     */
    private static final TagKey<DamageType> damageType(String name) {
        return TagKey.m_203882_(Registries.f_268580_, HITCMod.prefix(name));

    }

    /**
     * Uses the deferred register held by HITCPaintingVariants to create the key, so the tag is
     * tied to that register's registry.
     */
    private static final TagKey<PaintingVariant> paintingVariant(String name) {
      return HITCPaintingVariants.REGISTRY_DEFERRED.createTagKey(HITCMod.prefix(name));

    }

    /**
     * Delegates to the two-argument overload with a namespace; that overload builds the key from
     * HITCMod.prefix(path), like the other helpers.
     */
    private static TagKey<EntityType<?>> entity(String name) {
        return entity("head_in_the_clouds", name);
    }
    
    private static TagKey<EntityType<?>> entity(String namespace, String path) {
        return TagKey.m_203882_(Registries.f_256939_, HITCMod.prefix(path));
    }

    private static TagKey<DimensionType> dimension(String path) {
        return TagKey.m_203882_(Registries.f_256787_, HITCMod.prefix(path));
    }

    private static TagKey<Biome> biome(String path) {
        return TagKey.m_203882_(Registries.f_256952_, HITCMod.prefix(path));
    }

    /**
     * Used only by the HAS_ structure fields; it delegates to biome(), so the result is an
     * ordinary biome tag.
     */
    private static TagKey<Biome> structureBiome(String path) {
        return biome("has_structure/" + path);
    }

    private static TagKey<PlacedFeature> feature(String path) {
        return TagKey.m_203882_(Registries.f_256988_, HITCMod.prefix(path));
    }

    /**
     * Holds item tags in the shared forge namespace rather than the mod's, giving ids such as
     * forge:ingots/vallenite; its own item() shadows the outer one for fields declared here.
     */
    public class Forge {
        private static final TagKey<Item> item(String name) {
            return ItemTags.create(ResourceLocation.fromNamespaceAndPath("forge", name));
        }
        public static final TagKey<Item> VALLENITE_INGOTS = item("ingots/vallenite");
        public static final TagKey<Item> CAERULITE_INGOTS = item("ingots/caerulite");
        
    }
}
