/*
 * Generates the mod's recipe JSON at data-generation time: the entry method builds the crafting,
 * cooking, stonecutting, smithing and cutting-board recipes and hands each finished recipe to the
 * consumer it is given. Most helpers read the shared static category, so the entry method
 * reassigns it before each group, and every builder created after that takes that category.
 * WoodSet, BlockSet, Food and Ore bundle related items and emit a whole family of recipes from
 * initRecipes. BlockSet links child sets to a parent to add stonecutting or smelting between sets.
 * req and formatRequirements tighten unlock advancements, and two nested builders attach Forge
 * mod-loaded conditions to cooking and Farmer's Delight cutting recipes.
 */
package ca.midenex.headintheclouds.data.generators;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.worldgen.HITCStructures;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.util.Comment;

import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.ChangeDimensionTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.LocationPredicate;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SingleItemRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCookingSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;
import net.minecraftforge.common.crafting.conditions.ModLoadedCondition;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import vectorwing.farmersdelight.common.crafting.ingredient.ChanceResult;
import vectorwing.farmersdelight.common.crafting.ingredient.ToolActionIngredient;
import vectorwing.farmersdelight.common.registry.ModItems;
import vectorwing.farmersdelight.common.registry.ModRecipeSerializers;
import vectorwing.farmersdelight.common.tag.ForgeTags;

import static ca.midenex.headintheclouds.HITCMod.prefix;

/**
 * Recipe provider whose entry method emits all recipes. It also implements IConditionBuilder, so
 * condition factories are available to subclasses and helpers.
 */
public class HITCRecipes extends RecipeProvider implements IConditionBuilder {

    /**
     * Folder prefixes for cooking recipe ids. Each ends in "/" so that an item name can be
     * appended directly, e.g. SMELTING + "cooked_morel" gives "smelting/cooked_morel".
     */
    protected static final String SMELTING = "smelting/";
    protected static final String SMOKING = "smoking/";
    protected static final String CAMPFIRE_COOKING = "campfire_cooking/";
    protected static final String BLASTING = "blasting/";
    /**
     * Item tag forge:chests/wooden. It is the centre ingredient of the wooden chest recipe and is
     * also combined with a boat in chestBoat.
     */
    protected static final TagKey<Item> TAG_CHESTS = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("forge", "chests/wooden"));
    /**
     * Item tag forge:chests/trapped, used as the centre of trappedChest; the criterion "has_outer"
     * is built from it.
     */
    protected static final TagKey<Item> TAG_TRAPPED_CHESTS = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("forge", "chests/trapped"));

    /**
     * The PackOutput goes straight to RecipeProvider, which decides where the generated files are
     * written.
     */
    public HITCRecipes(PackOutput gen) {
        super(gen);
    }

    /**
     * Shared, mutable recipe category. shaped, shapeless, shapelessAll, oneToOneConversionRecipe,
     * nineBlockStorageRecipes and the smithing helpers all read it when they are called.
     * ConditionalCookingRecipeBuilder reads it later, when it saves, to place the advancement.
     * Reassigning it changes the category of every recipe built after that point.
     */
    private static RecipeCategory category;


    /**
     * Entry point. It works in groups: it sets category, then emits that group's recipes into c.
     * The order of these assignments is the only thing that decides each recipe's category, so
     * moving a block of calls across an assignment moves those recipes to another category.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> c) {
        // Wood sets read this value through shaped and shapelessAll, for example for chests, boats
        // and the shapeless trapped chest. Planks, buttons, pressure plates and chest boats pass
        // their own category.
        category = RecipeCategory.BUILDING_BLOCKS;

        // Arguments must follow the WoodSet constructor order (pressure plate, button, door,
        // trapdoor, fence, fence gate), which differs from the field declaration order. A swapped
        // pair would still compile and would silently cross the recipes.
        WoodSet BLOSSIE = new WoodSet(
                HITCItems.BLOSSIE_LOG,
                HITCItems.BLOSSIE_WOOD,
                HITCItems.STRIPPED_BLOSSIE_LOG,
                HITCItems.STRIPPED_BLOSSIE_WOOD,
                HITCTags.BLOSSIE_LOGS,
                HITCItems.BLOSSIE_PLANKS,
                HITCItems.BLOSSIE_STAIRS,
                HITCItems.BLOSSIE_SLAB,
                HITCItems.BLOSSIE_PRESSURE_PLATE,
                HITCItems.BLOSSIE_BUTTON,
                HITCItems.BLOSSIE_DOOR,
                HITCItems.BLOSSIE_TRAPDOOR,
                HITCItems.BLOSSIE_FENCE,
                HITCItems.BLOSSIE_FENCE_GATE,
                HITCItems.BLOSSIE_CHEST,
                HITCItems.TRAPPED_BLOSSIE_CHEST,
                HITCItems.BLOSSIE_SIGN,
                HITCItems.BLOSSIE_BOAT,
                HITCItems.BLOSSIE_CHEST_BOAT
        );
        WoodSet WISP_WILLOW = new WoodSet(
                HITCItems.WISP_WILLOW_LOG,
                HITCItems.WISP_WILLOW_WOOD,
                HITCItems.STRIPPED_WISP_WILLOW_LOG,
                HITCItems.STRIPPED_WISP_WILLOW_WOOD,
                HITCTags.WISP_WILLOW_LOGS,
                HITCItems.WISP_WILLOW_PLANKS,
                HITCItems.WISP_WILLOW_STAIRS,
                HITCItems.WISP_WILLOW_SLAB,
                HITCItems.WISP_WILLOW_PRESSURE_PLATE,
                HITCItems.WISP_WILLOW_BUTTON,
                HITCItems.WISP_WILLOW_DOOR,
                HITCItems.WISP_WILLOW_TRAPDOOR,
                HITCItems.WISP_WILLOW_FENCE,
                HITCItems.WISP_WILLOW_FENCE_GATE,
                HITCItems.WISP_WILLOW_CHEST,
                HITCItems.TRAPPED_WISP_WILLOW_CHEST,
                HITCItems.WISP_WILLOW_SIGN,
                HITCItems.WISP_WILLOW_BOAT,
                HITCItems.WISP_WILLOW_CHEST_BOAT
        );
        WoodSet MIDNIGHT_MANGROVE = new WoodSet(
                HITCItems.MIDNIGHT_MANGROVE_LOG,
                HITCItems.MIDNIGHT_MANGROVE_WOOD,
                HITCItems.STRIPPED_MIDNIGHT_MANGROVE_LOG,
                HITCItems.STRIPPED_MIDNIGHT_MANGROVE_WOOD,
                HITCTags.MIDNIGHT_MANGROVE_LOGS,
                HITCItems.MIDNIGHT_MANGROVE_PLANKS,
                HITCItems.MIDNIGHT_MANGROVE_STAIRS,
                HITCItems.MIDNIGHT_MANGROVE_SLAB,
                HITCItems.MIDNIGHT_MANGROVE_PRESSURE_PLATE,
                HITCItems.MIDNIGHT_MANGROVE_BUTTON,
                HITCItems.MIDNIGHT_MANGROVE_DOOR,
                HITCItems.MIDNIGHT_MANGROVE_TRAPDOOR,
                HITCItems.MIDNIGHT_MANGROVE_FENCE,
                HITCItems.MIDNIGHT_MANGROVE_FENCE_GATE,
                HITCItems.MIDNIGHT_MANGROVE_CHEST,
                HITCItems.TRAPPED_MIDNIGHT_MANGROVE_CHEST,
                HITCItems.MIDNIGHT_MANGROVE_SIGN,
                HITCItems.MIDNIGHT_MANGROVE_BOAT,
                HITCItems.MIDNIGHT_MANGROVE_CHEST_BOAT
        );
        WoodSet THUNDER_FIR = new WoodSet(
                HITCItems.THUNDER_FIR_LOG,
                HITCItems.THUNDER_FIR_WOOD,
                HITCItems.STRIPPED_THUNDER_FIR_LOG,
                HITCItems.STRIPPED_THUNDER_FIR_WOOD,
                HITCTags.THUNDER_FIR_LOGS,
                HITCItems.THUNDER_FIR_PLANKS,
                HITCItems.THUNDER_FIR_STAIRS,
                HITCItems.THUNDER_FIR_SLAB,
                HITCItems.THUNDER_FIR_PRESSURE_PLATE,
                HITCItems.THUNDER_FIR_BUTTON,
                HITCItems.THUNDER_FIR_DOOR,
                HITCItems.THUNDER_FIR_TRAPDOOR,
                HITCItems.THUNDER_FIR_FENCE,
                HITCItems.THUNDER_FIR_FENCE_GATE,
                HITCItems.THUNDER_FIR_CHEST,
                HITCItems.TRAPPED_THUNDER_FIR_CHEST,
                HITCItems.THUNDER_FIR_SIGN,
                HITCItems.THUNDER_FIR_BOAT,
                HITCItems.THUNDER_FIR_CHEST_BOAT
        );

        // Each call emits the complete recipe set for one wood type. The four sets share no state,
        // so the order of these calls does not matter.
        BLOSSIE.initRecipes(c);
        WISP_WILLOW.initRecipes(c);
        MIDNIGHT_MANGROVE.initRecipes(c);
        THUNDER_FIR.initRecipes(c);


        // Has no variants. It only serves as the parent that stratostone and stratostone bricks
        // branch from.
        BlockSet stratostoneChalk = new BlockSet(HITCItems.COBBLED_STRATOSTONE);
        // SMELT subset of the cobbled set: when initRecipes runs, it emits a smelting recipe from
        // cobbled stratostone to stratostone, in addition to its own slab and stair recipes.
        BlockSet stratostone = new BlockSet(HITCItems.STRATOSTONE)
                .slab(HITCItems.STRATOSTONE_SLAB)
                .stairs(HITCItems.STRATOSTONE_STAIRS)
                .subsetOf(stratostoneChalk, SubsetType.SMELT);
        BlockSet cutStratostone = new BlockSet(HITCItems.CUT_STRATOSTONE)
                .slab(HITCItems.CUT_STRATOSTONE_SLAB)
                .subsetOf(stratostone, SubsetType.SMELT);
        // CUT subset. initRecipes emits a cut crafting recipe from cobbled stratostone to bricks,
        // plus stonecutting from cobbled stratostone into the bricks and each brick variant.
        BlockSet stratostoneBricks = new BlockSet(HITCItems.STRATOSTONE_BRICKS)
                .wall(HITCItems.STRATOSTONE_BRICK_WALL)
                .slab(HITCItems.STRATOSTONE_BRICK_SLAB)
                .stairs(HITCItems.STRATOSTONE_BRICK_STAIRS)
                .subsetOf(stratostoneChalk, SubsetType.CUT);

        BlockSet nightshale = new BlockSet(HITCItems.NIGHTSHALE)
                .slab(HITCItems.NIGHTSHALE_SLAB)
                .stairs(HITCItems.NIGHTSHALE_STAIRS);
        BlockSet smoothNightshale = new BlockSet(HITCItems.SMOOTH_NIGHTSHALE)
                .slab(HITCItems.SMOOTH_NIGHTSHALE_SLAB)
                .stairs(HITCItems.SMOOTH_NIGHTSHALE_STAIRS)
                .subsetOf(nightshale, SubsetType.SMELT);
        // Chained SMELT subsets: nightshale smelts into smooth nightshale, and smooth nightshale
        // smelts into cut nightshale. SMELT does not walk further up the chain, so there is no
        // smelting recipe from nightshale directly to cut nightshale.
        BlockSet cutNightshale = new BlockSet(HITCItems.CUT_NIGHTSHALE)
                .slab(HITCItems.CUT_NIGHTSHALE_SLAB)
                .subsetOf(smoothNightshale, SubsetType.SMELT);

        BlockSet gabbro = new BlockSet(HITCItems.GABBRO)
                .slab(HITCItems.GABBRO_SLAB)
                .stairs(HITCItems.GABBRO_STAIRS)
                .wall(HITCItems.GABBRO_WALL);
        BlockSet coarseGabbro = new BlockSet(HITCItems.COARSE_GABBRO)
                .slab(HITCItems.COARSE_GABBRO_SLAB)
                .stairs(HITCItems.COARSE_GABBRO_STAIRS)
                .wall(HITCItems.COARSE_GABBRO_WALL)
                .subsetOf(gabbro, SubsetType.SMELT);
        BlockSet polishedGabbro = new BlockSet(HITCItems.POLISHED_GABBRO)
                .slab(HITCItems.POLISHED_GABBRO_SLAB)
                .stairs(HITCItems.POLISHED_GABBRO_STAIRS)
                .subsetOf(gabbro, SubsetType.CUT);

        BlockSet peridotite = new BlockSet(HITCItems.PERIDOTITE)
                .slab(HITCItems.PERIDOTITE_SLAB)
                .stairs(HITCItems.PERIDOTITE_STAIRS)
                .wall(HITCItems.PERIDOTITE_WALL);
        BlockSet coarsePeridotite = new BlockSet(HITCItems.COARSE_PERIDOTITE)
                .slab(HITCItems.COARSE_PERIDOTITE_SLAB)
                .stairs(HITCItems.COARSE_PERIDOTITE_STAIRS)
                .wall(HITCItems.COARSE_PERIDOTITE_WALL)
                .subsetOf(peridotite, SubsetType.SMELT);
        BlockSet polishedPeridotite = new BlockSet(HITCItems.POLISHED_PERIDOTITE)
                .slab(HITCItems.POLISHED_PERIDOTITE_SLAB)
                .stairs(HITCItems.POLISHED_PERIDOTITE_STAIRS)
                .subsetOf(peridotite, SubsetType.CUT);

        // The chiseled variant is only used when a slab is also set: it is crafted from the slab
        // and stonecut from the block.
        BlockSet meteoriteBlock = new BlockSet(HITCItems.METEORITE_BLOCK)
                .slab(HITCItems.METEORITE_BLOCK_SLAB)
                .stairs(HITCItems.METEORITE_BLOCK_STAIRS)
                .chiseled(HITCItems.CHISELED_METEORITE_BLOCK);
        BlockSet meteoriteBricks = new BlockSet(HITCItems.METEORITE_BRICKS)
                .slab(HITCItems.METEORITE_BRICK_SLAB)
                .stairs(HITCItems.METEORITE_BRICK_STAIRS)
                .wall(HITCItems.METEORITE_BRICK_WALL)
                .subsetOf(meteoriteBlock, SubsetType.CUT);

        BlockSet jade = new BlockSet(HITCItems.JADE_BLOCK)
                .slab(HITCItems.JADE_SLAB)
                .stairs(HITCItems.JADE_STAIRS)
                .wall(HITCItems.JADE_WALL)
                .chiseled(HITCItems.CHISELED_JADE);
        // This set and jadeTiles form a two-level CUT chain. Because polishedJade is itself a CUT
        // subset, jade_tiles can also be stonecut directly from jade, not only from polished jade.
        BlockSet polishedJade = new BlockSet(HITCItems.POLISHED_JADE)
                .slab(HITCItems.POLISHED_JADE_SLAB)
                .stairs(HITCItems.POLISHED_JADE_STAIRS)
                .subsetOf(jade, SubsetType.CUT);
        BlockSet jadeTiles = new BlockSet(HITCItems.JADE_TILES)
                .slab(HITCItems.JADE_TILES_SLAB)
                .stairs(HITCItems.JADE_TILES_STAIRS)
                .subsetOf(polishedJade, SubsetType.CUT);


        category = RecipeCategory.BUILDING_BLOCKS;

        // Parent links were fixed when the sets were built, so any order of these calls produces
        // the same recipes. Sets that are never given to initRecipes would emit nothing, even when
        // they are parents.
        stratostone.initRecipes(c);
        cutStratostone.initRecipes(c);
        stratostoneChalk.initRecipes(c);
        stratostoneBricks.initRecipes(c);

        nightshale.initRecipes(c);
        smoothNightshale.initRecipes(c);
        cutNightshale.initRecipes(c);

        gabbro.initRecipes(c);
        coarseGabbro.initRecipes(c);
        polishedGabbro.initRecipes(c);

        peridotite.initRecipes(c);
        coarsePeridotite.initRecipes(c);
        polishedPeridotite.initRecipes(c);

        meteoriteBlock.initRecipes(c);
        meteoriteBricks.initRecipes(c);

        jade.initRecipes(c);
        polishedJade.initRecipes(c);
        jadeTiles.initRecipes(c);


        category = RecipeCategory.FOOD;

        // Each Food emits three recipes, with times derived from the default 200 ticks: smelting
        // 200, smoking 100 and campfire 600.
        new Food(HITCItems.RAW_CATTAIL_SHOOTS, HITCItems.COOKED_CATTAIL_SHOOTS).initRecipes(c);
        new Food(HITCItems.RAW_LICHEN_SNACK, HITCItems.COOKED_LICHEN_SNACK).initRecipes(c);
        new Food(HITCItems.MOREL, HITCItems.COOKED_MOREL).initRecipes(c);
        new Food(HITCItems.TRUFFLE, HITCItems.COOKED_TRUFFLE).initRecipes(c);

        // One-off smelting recipe saved as smelting/blossie_syrup_bottle. Its group is
        // "blossie_syrup" and its single criterion "has" is built from the sap bucket, which
        // satisfies the builder's check for at least one criterion.
        ConditionalCookingRecipeBuilder.smelting(Ingredient.m_43929_(HITCItems.BLOSSIE_SAP_BUCKET.get()), Items.f_42446_, 1, 200)
                .group("blossie_syrup")
                .unlockedBy("has", m_125977_(HITCItems.BLOSSIE_SAP_BUCKET.get()))
                .m_126140_(c, prefix(SMELTING + "blossie_syrup_bottle"));

        // The caerulite pear is crafted from a blossie pear in the centre ringed by eight items
        // from the CAERULITE_INGOTS tag. Both criteria are required, each OR'ed with
        // "has_the_recipe".
        surroundBoth(c, HITCItems.CAERULITE_PEAR.get(), HITCItems.BLOSSIE_PEAR.get(), HITCTags.Forge.CAERULITE_INGOTS);

        category = RecipeCategory.MISC;
        // Each Ore call emits smelting (200 ticks) and blasting (100 ticks) recipes. The ids end
        // in "_from_<raw name>", so the three caerulite ingot sources below get distinct ids.
        new Ore(HITCItems.CAERULITE_ORE.get(), HITCItems.CAERULITE_INGOT.get()).initRecipes(c);
        new Ore(HITCItems.RAW_CAERULITE.get(), HITCItems.CAERULITE_INGOT.get()).initRecipes(c);
        new Ore(HITCItems.CAERULITE_DUST.get(), HITCItems.CAERULITE_INGOT.get()).initRecipes(c);
        // The compat overload adds a mod-loaded condition for HITCCompat.CREATE. Its ids start
        // with that entry's name as a folder, so these ids do not clash with the plain ore
        // recipes.
        new Ore(HITCItems.CRUSHED_RAW_CAERULITE.get(), HITCItems.CAERULITE_INGOT.get()).initRecipes(c, HITCCompat.CREATE);

        new Ore(HITCItems.STRATOSTONE_JADE_ORE.get(), HITCItems.RAW_JADE.get()).initRecipes(c);
        new Ore(HITCItems.CELESTIAL_DEBRIS.get(), HITCItems.CELESTIAL_SCRAP.get()).initRecipes(c);
        new Ore(HITCItems.STRATOS_IRON_ORE.get(), Items.f_42416_).initRecipes(c);
        new Ore(HITCItems.STRATOS_COPPER_ORE.get(), Items.f_151052_).initRecipes(c);


        category = RecipeCategory.BUILDING_BLOCKS;
        // A 2x2 of stratostone dust gives 2 cobbled stratostone, saved as
        // crafting/shaped/cobbled_stratostone_from_stratostone_dust.
        quadConversion(c, HITCItems.COBBLED_STRATOSTONE.get(), HITCItems.STRATOSTONE_DUST.get(), 2);
        quadConversion(c, HITCItems.MIDNIGHT_MANGROVE_WOOD.get(), HITCItems.MIDNIGHT_MANGROVE_ROOTS.get(), 1);
        // The three-argument form makes 1 output from four inputs. When Farmer's Delight is loaded
        // at data time, it also adds a cutting-board recipe that splits the block back into 4 raw
        // jade with a pickaxe-dig tool.
        quadConversion(c, HITCItems.JADE_BLOCK.get(), HITCItems.RAW_JADE.get());
        quadConversion(c, HITCItems.METEORITE_BLOCK.get(), HITCItems.METEOR_DUST.get());
        quadConversion(c, HITCItems.STARDUST_CRYSTAL_BLOCK.get(), HITCItems.STARDUST_CRYSTAL_SHARD.get());
        // Eight meteor dust around a cosmic fire charge. The only criterion comes from the fire
        // charge, and req is not applied.
        surroundInner(c, HITCItems.CHISELED_IGNITED_METEORITE_BLOCK.get(), HITCItems.COSMIC_FIRE_CHARGE.get(), HITCItems.METEOR_DUST.get());


        category = RecipeCategory.MISC;
        // Eight ingredients but only two distinct items, so shapelessAll creates two criteria,
        // "has_celestial_scrap" and "has_caerulite_ingot", and both are required.
        shapelessAll(c, HITCItems.VALLENITE_INGOT.get(), 1,
                HITCItems.CELESTIAL_SCRAP.get(),
                HITCItems.CELESTIAL_SCRAP.get(),
                HITCItems.CELESTIAL_SCRAP.get(),
                HITCItems.CELESTIAL_SCRAP.get(),
                HITCItems.CAERULITE_INGOT.get(),
                HITCItems.CAERULITE_INGOT.get(),
                HITCItems.CAERULITE_INGOT.get(),
                HITCItems.CAERULITE_INGOT.get());

        // Each call emits a packing and an unpacking recipe with ids spelled out in full.
        // Caerulite ingot is the unpacked side here and the packed side for nuggets, giving
        // caerulite_ingot_unpacking and caerulite_ingot_packing, so the ids do not collide.
        nineBlockStorageRecipes(c, HITCItems.STARDUST.get(), HITCItems.STARDUST_BLOCK.get());
        nineBlockStorageRecipes(c, HITCItems.CELESTIAL_GEM.get(), HITCItems.CELESTIAL_GEM_BLOCK.get());
        nineBlockStorageRecipes(c, HITCItems.CAERULITE_INGOT.get(), HITCItems.CAERULITE_BLOCK.get());
        nineBlockStorageRecipes(c, HITCItems.RAW_CAERULITE.get(), HITCItems.RAW_CAERULITE_BLOCK.get());
        nineBlockStorageRecipes(c, HITCItems.VALLENITE_INGOT.get(), HITCItems.VALLENITE_BLOCK.get());
        nineBlockStorageRecipes(c, HITCItems.CAERULITE_NUGGET.get(), HITCItems.CAERULITE_INGOT.get());
        // The centre is any item in the CRAFTS_CELESTIAL_GEM tag, ringed by stardust. The
        // tag-centre overload builds the inner criterion from the tag.
        surroundBoth(c, HITCItems.CELESTIAL_GEM.get(), HITCTags.CRAFTS_CELESTIAL_GEM, HITCItems.STARDUST.get());


        category = RecipeCategory.DECORATIONS;
        // Two leaves side by side give 4 leaf litter. The id comes from the litter's item name, so
        // each litter may have only one such recipe.
        leafLitter(c, HITCItems.YELLOW_BLOSSIE_LEAF_LITTER.get(), HITCItems.YELLOW_BLOSSIE_LEAVES.get());
        leafLitter(c, HITCItems.GOLD_BLOSSIE_LEAF_LITTER.get(), HITCItems.GOLD_BLOSSIE_LEAVES.get());
        leafLitter(c, HITCItems.ORANGE_BLOSSIE_LEAF_LITTER.get(), HITCItems.ORANGE_BLOSSIE_LEAVES.get());
        leafLitter(c, HITCItems.WISP_WILLOW_LEAF_LITTER.get(), HITCItems.WISP_WILLOW_LEAVES.get());
        leafLitter(c, HITCItems.MIDNIGHT_MANGROVE_LEAF_LITTER.get(), HITCItems.MIDNIGHT_MANGROVE_LEAVES.get());

        // req is applied to the builder before saving, so the advancement needs both iron and
        // meteor dust, with "has_the_recipe" as the alternative in each group.
        req(surroundBuilder(HITCItems.COSMIC_LANTERN.get(), Ingredient.m_43929_(HITCItems.COSMIC_TORCH.get()), Ingredient.m_43929_(Items.f_42749_))
                .m_126145_("cosmic_lantern")
                .m_126132_("has_meteor_dust", m_125977_(HITCItems.METEOR_DUST.get()))
                .m_126132_("has_iron", m_125977_(Items.f_42416_)), "has_iron", "has_meteor_dust")
                .m_126140_(c, prefix("crafting/shaped/cosmic_lantern"));

        req(surroundBuilder(HITCItems.STARDUST_LANTERN.get(), Ingredient.m_43929_(HITCItems.STARDUST_TORCH.get()), Ingredient.m_43929_(Items.f_42749_))
                .m_126145_("stardust_lantern")
                .m_126132_("has_stardust", m_125977_(HITCItems.STARDUST.get()))
                .m_126132_("has_iron", m_125977_(Items.f_42416_)), "has_iron", "has_stardust")
                .m_126140_(c, prefix("crafting/shaped/stardust_lantern"));


        category = RecipeCategory.MISC;
        // Ids take the form "<dye>_from_<source>", so one dye can have several sources. For
        // example, red dye from wisp willow vines and red dye from red hyacinth both exist and
        // share the "red_dye" group.
        oneToOneConversionRecipe(c, Items.f_42496_, HITCItems.RAW_JADE.get(), "green_dye");
        oneToOneConversionRecipe(c, Items.f_42497_, HITCItems.WISP_WILLOW_VINES.get(), "red_dye");
        oneToOneConversionRecipe(c, Items.f_42497_, HITCItems.RED_HYACINTH.get(), "red_dye");
        oneToOneConversionRecipe(c, Items.f_42537_, HITCItems.MAGENTA_HYACINTH.get(), "magenta_dye");
        oneToOneConversionRecipe(c, Items.f_42493_, HITCItems.PURPLE_HYACINTH.get(), "purple_dye");
        oneToOneConversionRecipe(c, Items.f_42494_, HITCItems.BLUE_HYACINTH.get(), "blue_dye");
        oneToOneConversionRecipe(c, Items.f_42535_, HITCItems.ZENITH_ASTER.get(), "white_dye");
        oneToOneConversionRecipe(c, Items.f_42535_, HITCItems.STRATOSTONE_DUST.get(), "white_dye");
        oneToOneConversionRecipe(c, Items.f_42498_, HITCItems.METEOR_DUST.get(), "black_dye");
        // The count overload: one syrup bottle gives 3 of the output. The id is still
        // "<out>_from_<in>".
        oneToOneConversionRecipe(c, Items.f_42501_, HITCItems.BLOSSIE_SYRUP_BOTTLE.get(), "sugar", 3);
        oneToOneConversionRecipe(c, HITCItems.STARDUST.get(), HITCItems.FALLEN_STAR.get(), "stardust");


        category = RecipeCategory.TOOLS;

        // The unlock needs both entering the STRATOS dimension and holding the first ingredient.
        // The other needles below depend on this recipe being unlocked.
        req(shapeless(HITCItems.COMPASS_NEEDLE_REDSTONE.get(), 1)
                .m_126209_(Items.f_42451_)
                .m_126209_(Items.f_42749_)
                .m_126145_("redstone_compass_needle")
                .m_126132_("visited_stratos", ChangeDimensionTrigger.TriggerInstance.m_19782_(HITCResourceKeys.STRATOS))
                .m_126132_("has_redstone", m_125977_(Items.f_42451_)), "visited_stratos", "has_redstone")
                .m_126140_(c, prefix("crafting/shapeless/redstone_compass_needle"));

        // "needle" fires once the redstone compass needle recipe is unlocked, so this recipe only
        // unlocks after that one and after the shard criterion is met.
        req(shapeless(HITCItems.COMPASS_NEEDLE_ECHO.get(), 1)
                .m_126209_(Items.f_220224_)
                .m_126209_(Items.f_151049_)
                .m_126145_("recovery_compass_needle")
                .m_126132_("needle", RecipeUnlockedTrigger.m_63728_(prefix("crafting/shapeless/redstone_compass_needle")))
                .m_126132_("has_shard", m_125977_(Items.f_220224_)), "needle", "has_shard")
                .m_126140_(c, prefix("crafting/shapeless/recovery_compass_needle"));

        req(shapeless(HITCItems.COMPASS_NEEDLE_GLOWSTONE.get(), 1)
                .m_126209_(Items.f_42525_)
                .m_126209_(Items.f_42587_)
                .m_126145_("glowstone_compass_needle")
                .m_126132_("needle", RecipeUnlockedTrigger.m_63728_(prefix("crafting/shapeless/redstone_compass_needle")))
                .m_126132_("has_glowstone", m_125977_(Items.f_42525_)), "needle", "has_glowstone")
                .m_126140_(c, prefix("crafting/shapeless/glowstone_compass_needle"));

        req(shapeless(HITCItems.COMPASS_NEEDLE_STARDUST.get(), 1)
                .m_126209_(HITCItems.CELESTIAL_SCRAP.get())
                .m_126209_(HITCItems.STARDUST.get())
                .m_126145_("stardust_compass_needle")
                .m_126132_("needle", RecipeUnlockedTrigger.m_63728_(prefix("crafting/shapeless/redstone_compass_needle")))
                .m_126132_("has_stardust", m_125977_(HITCItems.STARDUST.get())), "needle", "has_stardust")
                .m_126140_(c, prefix("crafting/shapeless/stardust_compass_needle"));

        req(shapeless(HITCItems.COMPASS_NEEDLE_COMET.get(), 1)
                .m_126209_(HITCItems.CAERULITE_NUGGET.get())
                .m_126209_(HITCItems.COMET_DUST.get())
                .m_126145_("comet_compass_needle")
                .m_126132_("needle", RecipeUnlockedTrigger.m_63728_(prefix("crafting/shapeless/redstone_compass_needle")))
                .m_126132_("has_comet_dust", m_125977_(HITCItems.COMET_DUST.get())), "needle", "has_comet_dust")
                .m_126140_(c, prefix("crafting/shapeless/comet_compass_needle"));


        category = RecipeCategory.FOOD;

        // shapelessAll creates one criterion per distinct ingredient, named after each item, so
        // the pie needs all three items to unlock.
        shapelessAll(c, HITCItems.BLOSSIE_PIE.get(), 1, HITCItems.BLOSSIE_PEAR.get(), Items.f_42501_, Items.f_42521_);
        // Unlike shapelessAll, this variant creates a single "has" criterion matching any one of
        // the listed items.
        shapeless(c, HITCItems.RAW_LICHEN_SNACK.get(), 1, HITCItems.BLUE_LICHEN.get(), HITCItems.RED_LICHEN.get());
        // Two stardust plus one item from the SUGAR_BOTTLE tag give 2 star candy. Only stardust is
        // tracked for unlocking.
        shapeless(HITCItems.STAR_CANDY.get(), 2).m_126145_("star_candy")
                .m_126211_(HITCItems.STARDUST.get(), 2)
                .m_206419_(HITCTags.SUGAR_BOTTLE)
                .m_126132_("has_stardust", m_125977_(HITCItems.STARDUST.get()))
                .m_126140_(c, prefix("crafting/shapeless/star_candy"));


        category = RecipeCategory.MISC;
        // One meteor dust plus eight of the second item give 8 charges. shapelessAll creates just
        // two criteria because duplicates are removed first.
        shapelessAll(c, HITCItems.COSMIC_FIRE_CHARGE.get(), 8,
                HITCItems.METEOR_DUST.get(), Items.f_42403_, Items.f_42403_, Items.f_42403_, Items.f_42403_, Items.f_42403_, Items.f_42403_, Items.f_42403_, Items.f_42403_);
        shapeless(c, HITCItems.STARDUST.get(), 4, HITCItems.STARDUST_CRYSTAL_SHARD.get());
        // These two lines together form a loop: a gem splits into 4 shards and 9 shards make a
        // gem. Each recipe uses the any-of "has" criterion.
        shapeless(c, HITCItems.STARDUST_CRYSTAL_SHARD.get(), 4, HITCItems.CELESTIAL_GEM.get());
        shapeless(c, HITCItems.CELESTIAL_GEM.get(), 1,
                HITCItems.STARDUST_CRYSTAL_SHARD.get(),
                HITCItems.STARDUST_CRYSTAL_SHARD.get(),
                HITCItems.STARDUST_CRYSTAL_SHARD.get(),
                HITCItems.STARDUST_CRYSTAL_SHARD.get(),
                HITCItems.STARDUST_CRYSTAL_SHARD.get(),
                HITCItems.STARDUST_CRYSTAL_SHARD.get(),
                HITCItems.STARDUST_CRYSTAL_SHARD.get(),
                HITCItems.STARDUST_CRYSTAL_SHARD.get(),
                HITCItems.STARDUST_CRYSTAL_SHARD.get());


        category = RecipeCategory.BUILDING_BLOCKS;
        shapelessAll(c, HITCItems.ECO_BLOCK.get(), 2,
                HITCItems.METEOR_DUST.get(), HITCItems.METEOR_DUST.get(), HITCItems.STRATOSTONE_DUST.get(), Items.f_42499_);

        category = RecipeCategory.DECORATIONS;
        shapelessAll(c, HITCItems.GLOWING_STARS.get(), 4, HITCItems.STARDUST.get(), HITCItems.STARDUST.get(), Items.f_42518_);
        shapelessAll(c, HITCItems.HITC_PAINTING.get(), 1, HITCItems.STARDUST.get(), Items.f_42487_);


        category = RecipeCategory.DECORATIONS;
        // Saved under this mod's namespace as crafting/shaped/blast_furnace, so it is added beside
        // the platform's own recipe and does not overwrite it. The bottom row accepts anything
        // tagged SMOOTH_STONE.
        shaped(Blocks.f_50620_)
                .m_206416_('#', HITCTags.SMOOTH_STONE)
                .m_126127_('X', Blocks.f_50094_)
                .m_126127_('I', Items.f_42416_)
                .m_126130_("III")
                .m_126130_("IXI")
                .m_126130_("###")
                .m_126132_("has_smooth_stone", m_206406_(HITCTags.SMOOTH_STONE))
                .m_126140_(c, prefix("crafting/shaped/blast_furnace"));

        // '-' takes the STONE_SLABS tag and '#' takes an inherited item tag. The unlock criterion
        // is built from the STONE tag.
        shaped(Blocks.f_50623_)
                .m_126127_('I', Items.f_42398_)
                .m_206416_('-', HITCTags.STONE_SLABS)
                .m_206416_('#', ItemTags.f_13168_)
                .m_126130_("I-I")
                .m_126130_("# #")
                .m_126132_("has_stone_slab", m_206406_(HITCTags.STONE))
                .m_126140_(c, prefix("crafting/shaped/grindstone"));

        shaped(Blocks.f_50679_)
                .m_126127_('I', Items.f_42416_)
                .m_206416_('#', HITCTags.STONE)
                .m_126130_(" I ")
                .m_126130_("###")
                .m_126132_("has_stone", m_206406_(HITCTags.STONE))
                .m_126140_(c, prefix("crafting/shaped/stonecutter"));

        // Three sticks around meteor dust above a row of the 'L' tag. Both listed criteria are
        // required.
        req(shaped(HITCItems.COSMIC_CAMPFIRE.get())
                .m_206416_('L', ItemTags.f_13182_)
                .m_126127_('S', Items.f_42398_)
                .m_126127_('#', HITCItems.METEOR_DUST.get())
                .m_126130_(" S ")
                .m_126130_("S#S")
                .m_126130_("LLL")
                .m_126132_("has_stick", m_125977_(Items.f_42398_))
                .m_126132_("has_meteor_dust", m_125977_(HITCItems.METEOR_DUST.get())), "has_stick", "has_meteor_dust")
                .m_126140_(c, prefix("crafting/shaped/cosmic_campfire"));


        // Not wrapped in req, so its only criterion is holding a blossie log.
        shaped(HITCItems.GALE_HORN.get())
                .m_126127_('L', HITCItems.BLOSSIE_LOG.get())
                .m_206416_('S', HITCTags.BLOSSIE_LEAVES_ITEMS)
                .m_126130_(" LL")
                .m_126130_("SLS")
                .m_126130_("LL ")
                .m_126132_("has_blossie", m_125977_(HITCItems.BLOSSIE_LOG.get()))
                .m_126140_(c, prefix("crafting/shaped/gale_horn"));

        // The single-column pattern means the recipe fits any column of the grid, with stardust
        // above the 'L' item, and gives 4 torches.
        shaped(HITCItems.STARDUST_TORCH.get(), 4)
                .m_126127_('L', Items.f_42398_)
                .m_126127_('S', HITCItems.STARDUST.get())
                .m_126130_("S")
                .m_126130_("L")
                .m_126132_("has_stardust", m_125977_(HITCItems.STARDUST.get()))
                .m_126140_(c, prefix("crafting/shaped/stardust_torch"));

        shaped(HITCItems.COSMIC_TORCH.get(), 4)
                .m_126127_('L', Items.f_42398_)
                .m_126127_('C', Items.f_42413_)
                .m_126127_('S', HITCItems.METEOR_DUST.get())
                .m_126130_("C")
                .m_126130_("L")
                .m_126130_("S")
                .m_126132_("has_meteor_dust", m_125977_(HITCItems.METEOR_DUST.get()))
                .m_126140_(c, prefix("crafting/shaped/cosmic_torch"));

        // The unlock needs the player to be located in the SUGAR_SHACK structure and to hold a
        // caerulite ingot from the forge tag, both together.
        req(shaped(HITCItems.TREETAP.get())
                .m_206416_('L', HITCTags.Forge.CAERULITE_INGOTS)
                .m_126130_("LLL")
                .m_126130_("L  ")
                .m_126132_("has_caerulite", m_206406_(HITCTags.Forge.CAERULITE_INGOTS))
                .m_126132_("visited_sugar_shack", PlayerTrigger.TriggerInstance.m_222635_(LocationPredicate.m_220589_(HITCStructures.SUGAR_SHACK))), "visited_sugar_shack", "has_caerulite")
                .m_126140_(c, prefix("crafting/shaped/treetap"));

        category = RecipeCategory.BUILDING_BLOCKS;
        // Three criteria, each paired with "has_the_recipe", so unlocking needs meteor dust, a
        // celestial gem and the 'I' item all at once.
        req(shaped(HITCItems.DREAM_ANCHOR.get())
                .m_126127_('M', HITCItems.METEORITE_BRICKS.get())
                .m_126127_('G', HITCItems.CELESTIAL_GEM.get())
                .m_126127_('I', Items.f_42416_)
                .m_126130_("IGI")
                .m_126130_("MMM")
                .m_126130_("MMM")
                .m_126132_("has_meteor_dust", m_125977_(HITCItems.METEOR_DUST.get()))
                .m_126132_("has_celestial_gem", m_125977_(HITCItems.CELESTIAL_GEM.get()))
                .m_126132_("has_iron", m_125977_(Items.f_42416_)), "has_meteor_dust", "has_celestial_gem", "has_iron")
                .m_126140_(c, prefix("crafting/shaped/dream_anchor"));

        // A single-column pattern: the 'P' item above a cosmic torch. The "has_pumpkin" criterion
        // uses a different item constant from the 'P' key.
        req(shaped(HITCItems.COSMIC_JACK_O_LANTERN.get())
                .m_126127_('P', Items.f_42047_)
                .m_126127_('T', HITCItems.COSMIC_TORCH.get())
                .m_126130_("P")
                .m_126130_("T")
                .m_126132_("has_meteor_dust", m_125977_(HITCItems.METEOR_DUST.get()))
                .m_126132_("has_pumpkin", m_125977_(Items.f_42046_)), "has_meteor_dust", "has_pumpkin")
                .m_126140_(c, prefix("crafting/shaped/cosmic_jack_o_lantern"));


        // Magnets go under REDSTONE because category is read when shaped() creates each builder.
        category = RecipeCategory.REDSTONE;
        req(shaped(HITCItems.COPPER_MAGNET.get())
                .m_126127_('L', Items.f_151052_)
                .m_126127_('S', HITCItems.STARDUST.get())
                .m_126130_("S S")
                .m_126130_("L L")
                .m_126130_("LLL")
                .m_126132_("has_stardust", m_125977_(HITCItems.STARDUST.get()))
                .m_126132_("has_copper", m_125977_(Items.f_151052_)), "has_copper", "has_stardust")
                .m_126140_(c, prefix("crafting/shaped/copper_magnet"));

        // The ingot slots accept the CAERULITE_INGOTS tag, but "has_caerulite" checks only the
        // mod's own ingot item.
        req(shaped(HITCItems.CAERULITE_MAGNET.get())
                .m_206416_('L', HITCTags.Forge.CAERULITE_INGOTS)
                .m_126127_('S', HITCItems.CELESTIAL_GEM.get())
                .m_126130_("S S")
                .m_126130_("L L")
                .m_126130_("LLL")
                .m_126132_("has_celestial_gem", m_125977_(HITCItems.CELESTIAL_GEM.get()))
                .m_126132_("has_caerulite", m_125977_(HITCItems.CAERULITE_INGOT.get())), "has_celestial_gem", "has_caerulite")
                .m_126140_(c, prefix("crafting/shaped/caerulite_magnet"));


        category = RecipeCategory.TOOLS;
        // A celestial gem ringed on four sides by tagged caerulite ingots, with the corners empty.
        req(shaped(HITCItems.CAERULITE_COMPASS.get())
                .m_206416_('L', HITCTags.Forge.CAERULITE_INGOTS)
                .m_126127_('S', HITCItems.CELESTIAL_GEM.get())
                .m_126130_(" L ")
                .m_126130_("LSL")
                .m_126130_(" L ")
                .m_126132_("has_caerulite", m_206406_(HITCTags.Forge.CAERULITE_INGOTS))
                .m_126132_("has_celestial_gem", m_125977_(HITCItems.CELESTIAL_GEM.get())), "has_caerulite", "has_celestial_gem")
                .m_126140_(c, prefix("crafting/shaped/caerulite_compass"));

        // The recipe's keys are the 'L' item and a celestial gem, but its criteria check the 'I'
        // item and stardust, neither of which appears as a key.
        req(shaped(HITCItems.STARDUST_AMULET.get())
                .m_126127_('L', Items.f_42749_)
                .m_126127_('S', HITCItems.CELESTIAL_GEM.get())
                .m_126130_("LLL")
                .m_126130_("L L")
                .m_126130_(" S ")
                .m_126132_("has_iron", m_125977_(Items.f_42416_))
                .m_126132_("has_stardust", m_125977_(HITCItems.STARDUST.get())), "has_stardust", "has_iron")
                .m_126140_(c, prefix("crafting/shaped/stardust_amulet"));

        // Caerulite nuggets form the chain and celestial debris hangs below it. "has_caerulite"
        // checks the ingot tag.
        req(shaped(HITCItems.FAIRWEATHER_AMULET.get())
                .m_126127_('L', HITCItems.CAERULITE_NUGGET.get())
                .m_126127_('S', HITCItems.CELESTIAL_DEBRIS.get())
                .m_126130_("LLL")
                .m_126130_("L L")
                .m_126130_(" S ")
                .m_126132_("has_caerulite", m_206406_(HITCTags.Forge.CAERULITE_INGOTS))
                .m_126132_("has_debris", m_125977_(HITCItems.CELESTIAL_DEBRIS.get())), "has_debris", "has_caerulite")
                .m_126140_(c, prefix("crafting/shaped/fairweather_amulet"));


        category = RecipeCategory.COMBAT;
        shaped(HITCItems.CELESTIAL_GEM_KNIFE.get())
                .m_126127_('L', Items.f_42398_)
                .m_126127_('S', HITCItems.CELESTIAL_GEM.get())
                .m_126130_("S")
                .m_126130_("L")
                .m_126132_("has_celestial_gem", m_125977_(HITCItems.CELESTIAL_GEM.get()))
                .m_126140_(c, prefix("crafting/shaped/celestial_gem_knife"));

        // Ingredients: one vallenite ingot from the forge tag in the centre, a celestial gem on
        // top, and stardust around them.
        req(shaped(HITCItems.VALLENITE_SHIELD.get())
                .m_206416_('L', HITCTags.Forge.VALLENITE_INGOTS)
                .m_126127_('S', HITCItems.STARDUST.get())
                .m_126127_('G', HITCItems.CELESTIAL_GEM.get())
                .m_126130_("SGS")
                .m_126130_("SLS")
                .m_126130_(" S ")
                .m_126132_("has_celestial_gem", m_125977_(HITCItems.CELESTIAL_GEM.get()))
                .m_126132_("has_vallenite", m_206406_(HITCTags.Forge.VALLENITE_INGOTS)), "has_vallenite", "has_celestial_gem")
                .m_126140_(c, prefix("crafting/shaped/vallenite_shield"));

        // This and the following hadean-scrap weapons share one layout idea, a thermal core in the
        // grid, and each requires the thermal core together with its metal criterion.
        req(shaped(HITCItems.SCRAPSHOT_CANNON.get())
                .m_206416_('I', HITCTags.Forge.CAERULITE_INGOTS)
                .m_126127_('C', HITCItems.THERMAL_CORE.get())
                .m_126127_('H', HITCItems.HADEAN_SCRAP.get())
                .m_126130_("ICI")
                .m_126130_("HIH")
                .m_126130_(" H ")
                .m_126132_("has_thermal_core", m_125977_(HITCItems.THERMAL_CORE.get()))
                .m_126132_("has_caerulite", m_206406_(HITCTags.Forge.CAERULITE_INGOTS)), "has_caerulite", "has_thermal_core")
                .m_126140_(c, prefix("crafting/shaped/scrapshot_cannon"));

        req(shaped(HITCItems.PRONGSWORD.get())
                .m_126127_('I', Items.f_151052_)
                .m_126127_('C', HITCItems.THERMAL_CORE.get())
                .m_126127_('H', HITCItems.HADEAN_SCRAP.get())
                .m_126130_("  I")
                .m_126130_("HI ")
                .m_126130_("CH ")
                .m_126132_("has_thermal_core", m_125977_(HITCItems.THERMAL_CORE.get()))
                .m_126132_("has_copper", m_125977_(Items.f_151052_)), "has_copper", "has_thermal_core")
                .m_126140_(c, prefix("crafting/shaped/prongsword"));

        req(shaped(HITCItems.METEOR_MORTAR.get())
                .m_126127_('I', Items.f_42417_)
                .m_126127_('C', HITCItems.THERMAL_CORE.get())
                .m_126127_('H', HITCItems.HADEAN_SCRAP.get())
                .m_126130_("ICI")
                .m_126130_("HIH")
                .m_126130_(" H ")
                .m_126132_("has_thermal_core", m_125977_(HITCItems.THERMAL_CORE.get()))
                .m_126132_("has_gold", m_125977_(Items.f_42417_)), "has_gold", "has_thermal_core")
                .m_126140_(c, prefix("crafting/shaped/meteor_mortar"));

        // Three required criteria: gold, hadean scrap and thermal core, each OR'ed with
        // "has_the_recipe".
        req(shaped(HITCItems.SCRAP_SHIELD.get())
                .m_126127_('I', Items.f_42417_)
                .m_126127_('C', HITCItems.THERMAL_CORE.get())
                .m_126127_('H', HITCItems.HADEAN_SCRAP.get())
                .m_126130_("IHI")
                .m_126130_("HCH")
                .m_126130_("IHI")
                .m_126132_("has_thermal_core", m_125977_(HITCItems.THERMAL_CORE.get()))
                .m_126132_("has_hadean_scrap", m_125977_(HITCItems.HADEAN_SCRAP.get()))
                .m_126132_("has_gold", m_125977_(Items.f_42417_)), "has_gold", "has_hadean_scrap", "has_thermal_core")
                .m_126140_(c, prefix("crafting/shaped/scrap_shield"));

        req(shaped(HITCItems.GRAVITY_BOOTS.get())
                .m_126127_('D', HITCItems.COMET_DUST.get())
                .m_126127_('H', HITCItems.HADEAN_SCRAP.get())
                .m_126130_("H H")
                .m_126130_("H H")
                .m_126130_("D D")
                .m_126132_("has_hadean_scrap", m_125977_(HITCItems.HADEAN_SCRAP.get()))
                .m_126132_("has_comet_dust", m_125977_(HITCItems.COMET_DUST.get())), "has_comet_dust", "has_hadean_scrap")
                .m_126140_(c, prefix("crafting/shaped/gravity_boots"));


        // Template duplication: one template, one stone in the centre and 7 celestial gems (2 + 2
        // + 3 across the rows) give 2 templates.
        smithingTemplate(c, HITCItems.HORNS_ARMOR_ORNAMENT_SMITHING_TEMPLATE.get(), HITCItems.METEORITE.get());
        smithingTemplate(c, HITCItems.VALLENITE_UPGRADE_SMITHING_TEMPLATE.get(), HITCItems.STRATOSTONE.get());
        // Each upgrade takes the vallenite template, the base item and the upgrade token. The id
        // is smithing/<out>_upgrading, e.g. smithing/vallenite_boots_upgrading.
        valleniteSmithing(c, HITCItems.VALLENITE_BOOTS.get(), Items.f_42475_);
        valleniteSmithing(c, HITCItems.VALLENITE_LEGGINGS.get(), Items.f_42474_);
        valleniteSmithing(c, HITCItems.VALLENITE_CHESTPLATE.get(), Items.f_42473_);
        valleniteSmithing(c, HITCItems.VALLENITE_HELMET.get(), Items.f_42472_);
        valleniteSmithing(c, HITCItems.VALLENITE_SWORD.get(), Items.f_42388_);

        category = RecipeCategory.TRANSPORTATION;
        req(shaped(HITCItems.JETPACK.get())
                .m_126127_('I', Items.f_42417_)
                .m_126127_('C', HITCItems.THERMAL_CORE.get())
                .m_126127_('H', HITCItems.HADEAN_SCRAP.get())
                .m_126130_("H H")
                .m_126130_("HCH")
                .m_126130_("I I")
                .m_126132_("has_thermal_core", m_125977_(HITCItems.THERMAL_CORE.get()))
                .m_126132_("has_gold", m_125977_(Items.f_42417_)), "has_gold", "has_thermal_core")
                .m_126140_(c, prefix("crafting/shaped/cosmic_jetpack"));


        category = RecipeCategory.TOOLS;
        valleniteSmithing(c, HITCItems.VALLENITE_PICKAXE.get(), Items.f_42390_);
        valleniteSmithing(c, HITCItems.VALLENITE_AXE.get(), Items.f_42391_);
        valleniteSmithing(c, HITCItems.VALLENITE_SHOVEL.get(), Items.f_42389_);
        valleniteSmithing(c, HITCItems.VALLENITE_HOE.get(), Items.f_42392_);


        category = RecipeCategory.COMBAT;
        // There are two routes to the horned netherite helmet: upgrading a horned diamond helmet
        // here, or ornamenting a base helmet below. The ids end in _upgrading and _ornamenting, so
        // they do not collide.
        netheriteSmithing(c, HITCItems.HORNED_NETHERITE_HELMET.get(), HITCItems.HORNED_DIAMOND_HELMET.get());
        valleniteSmithing(c, HITCItems.HORNED_VALLENITE_HELMET.get(), HITCItems.HORNED_DIAMOND_HELMET.get());
        hornsSmithing(c, HITCItems.HORNED_IRON_HELMET.get(), Items.f_42468_);
        hornsSmithing(c, HITCItems.HORNED_GOLD_HELMET.get(), Items.f_42476_);
        hornsSmithing(c, HITCItems.HORNED_TURTLE_HELMET.get(), Items.f_42354_);
        hornsSmithing(c, HITCItems.HORNED_DIAMOND_HELMET.get(), Items.f_42472_);
        hornsSmithing(c, HITCItems.HORNED_NETHERITE_HELMET.get(), Items.f_42480_);
        // Ornamenting works on this mod's vallenite helmet as well as on platform items. Each
        // call's id is smithing/<out>_ornamenting.
        hornsSmithing(c, HITCItems.HORNED_VALLENITE_HELMET.get(), HITCItems.VALLENITE_HELMET.get());


        // FARMER'S DELIGHT

        if (HITCCompat.FARMERSDELIGHT.loaded()) {
            // FarmersDelight.cutting takes the output first and the input third: cutting a cattail
            // with a knife gives 3 raw cattail shoots plus 1 stardust. The id is
            // farmersdelight/cutting/cattail.
            FarmersDelight.cutting(HITCItems.RAW_CATTAIL_SHOOTS.get(), ForgeTags.TOOLS_KNIVES, HITCItems.CATTAIL.get(), 3)
                    .addResult(HITCItems.STARDUST.get())
                    .build(c, "cattail");

            // Cutting a fallen star always gives 1 stardust, a second stardust with chance 0.5,
            // and the third item with chance 0.1. Only chances below 1 are written to the JSON.
            FarmersDelight.cutting(HITCItems.STARDUST.get(), ForgeTags.TOOLS_KNIVES, HITCItems.FALLEN_STAR.get(), 1)
                    .addResultWithChance(HITCItems.STARDUST.get(), 0.5f)
                    .addResultWithChance(Items.f_42496_, 0.1f)
                    .build(c, "fallen_star");

            // Cutting a moon lily gives 2 of the first item and has a 0.1 chance of an extra
            // stardust.
            FarmersDelight.cutting(Items.f_42494_, ForgeTags.TOOLS_KNIVES, HITCItems.MOON_LILY.get(), 2)
                    .addResultWithChance(HITCItems.STARDUST.get(), 0.1f)
                    .build(c, "moon_lily");

            FarmersDelight.cutting(Items.f_42535_, ForgeTags.TOOLS_KNIVES, HITCItems.MORNING_ORCHID.get(), 2)
                    .addResultWithChance(HITCItems.STARDUST.get(), 0.1f)
                    .build(c, "morning_orchid");

            FarmersDelight.cutting(Items.f_42535_, ForgeTags.TOOLS_KNIVES, HITCItems.ZENITH_ASTER.get(), 2)
                    .addResultWithChance(HITCItems.STARDUST.get(), 0.2f)
                    .build(c, "zenith_aster");

            // No extra results: the board gives only 2 of the main output. The id is the name
            // passed to build.
            FarmersDelight.cutting(Items.f_42497_, ForgeTags.TOOLS_KNIVES, HITCItems.WISP_WILLOW_VINES.get(), 2)
                    .build(c, "wisp_willow_vines");

            FarmersDelight.cutting(Items.f_42497_, ForgeTags.TOOLS_KNIVES, HITCItems.RED_HYACINTH.get(), 2)
                    .build(c, "red_hyacinth");

            FarmersDelight.cutting(Items.f_42537_, ForgeTags.TOOLS_KNIVES, HITCItems.MAGENTA_HYACINTH.get(), 2)
                    .build(c, "magenta_hyacinth");

            FarmersDelight.cutting(Items.f_42493_, ForgeTags.TOOLS_KNIVES, HITCItems.PURPLE_HYACINTH.get(), 2)
                    .build(c, "purple_hyacinth");

            FarmersDelight.cutting(Items.f_42494_, ForgeTags.TOOLS_KNIVES, HITCItems.BLUE_HYACINTH.get(), 2)
                    .build(c, "blue_hyacinth");
        }
    }


    /*  Recipe Generation Helpers
     */

    protected static void monoShaped(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in, int count, char i, Function<ShapedRecipeBuilder, ShapedRecipeBuilder> b) {
        // Core of the monoShaped overloads. The function adds the pattern rows to a builder that
        // already maps char i to the input, and then criterion "has" and the id
        // crafting/shaped/<result name> are added. Only one recipe per result can use this id.
        b.apply(shaped(result, count)
                .m_126127_(i, in)
        ).m_126132_("has", m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    /**
     * Three-row convenience form: the rows must use char i for the input and spaces for empty
     * slots.
     */
    protected static void monoShaped(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in, int count, char i, String line1, String line2, String line3) {
        monoShaped(c, result, in, count, i, b -> b.m_126130_(line1).m_126130_(line2).m_126130_(line3));
    }


    protected static void monoShaped(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in, int count, char i, String line1, String line2) {
        monoShaped(c, result, in, count, i, b -> b.m_126130_(line1).m_126130_(line2));
    }


    protected static void monoShaped(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in, int count, char i, String line1) {
        monoShaped(c, result, in, count, i, b -> b.m_126130_(line1));
    }


    // OUT, CENTER, SURROUND
    protected static ShapedRecipeBuilder surroundBuilder(ItemLike result, Ingredient in, Ingredient outer) {
        // A 3x3 pattern with 'c' in the centre and 'o' in all eight surrounding slots. It has no
        // criteria yet, so callers must add at least one before saving.
        return shaped(result)
                .m_126124_('c', in)
                .m_126124_('o', outer)
                .m_126130_("ooo")
                .m_126130_("oco")
                .m_126130_("ooo");
    }


    // OUT, CENTER, SURROUND
    protected static void surroundBoth(Consumer<FinishedRecipe> c, ItemLike result, ItemLike inner, ItemLike outer) {
        // Each of the two criteria becomes its own required group OR'ed with "has_the_recipe", so
        // the player needs both ingredients.
        req(surroundBuilder(result, Ingredient.m_43929_(inner), Ingredient.m_43929_(outer))
                .m_126132_("has_outer", m_125977_(outer))
                .m_126132_("has_inner", m_125977_(inner)), "has_inner", "has_outer")
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, CENTER, SURROUND
    protected static void surroundBoth(Consumer<FinishedRecipe> c, ItemLike result, TagKey<Item> inner, ItemLike outer) {
        // The same as the item form, except the centre is any item from the tag and "has_inner"
        // matches the tag.
        req(surroundBuilder(result, Ingredient.m_204132_(inner), Ingredient.m_43929_(outer))
                .m_126132_("has_outer", m_125977_(outer))
                .m_126132_("has_inner", m_206406_(inner)), "has_inner", "has_outer")
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, CENTER, SURROUND
    protected static void surroundBoth(Consumer<FinishedRecipe> c, ItemLike result, ItemLike inner, TagKey<Item> outer) {
        req(surroundBuilder(result, Ingredient.m_43929_(inner), Ingredient.m_204132_(outer))
                .m_126132_("has_outer", m_206406_(outer))
                .m_126132_("has_inner", m_125977_(inner)), "has_inner", "has_outer")
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, CENTER, SURROUND
    protected static void surroundBoth(Consumer<FinishedRecipe> c, ItemLike result, TagKey<Item> inner, TagKey<Item> outer) {
        req(surroundBuilder(result, Ingredient.m_204132_(inner), Ingredient.m_204132_(outer))
                .m_126132_("has_outer", m_206406_(outer))
                .m_126132_("has_inner", m_206406_(inner)), "has_inner", "has_outer")
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, INNER, SURROUNDED
    protected static void surroundInner(Consumer<FinishedRecipe> c, ItemLike result, ItemLike inner, ItemLike outer) {
        // Only the centre item is tracked and req is not applied, so the advancement keeps the
        // default handling of its criteria.
        surroundBuilder(result, Ingredient.m_43929_(inner), Ingredient.m_43929_(outer))
                .m_126132_("has_inner", m_125977_(inner))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, INNER, SURROUNDED
    protected static void surroundOuter(Consumer<FinishedRecipe> c, ItemLike result, ItemLike inner, ItemLike outer) {
        // The mirror of surroundInner: only the ring item is tracked.
        surroundBuilder(result, Ingredient.m_43929_(inner), Ingredient.m_43929_(outer))
                .m_126132_("has_outer", m_125977_(outer))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, CENTER, SURROUND
    protected static ShapedRecipeBuilder surroundBuilder(ItemLike result, Ingredient in, Ingredient outer, int count) {
        // The same ring pattern as the count-less builder, but it yields count items.
        return shaped(result, count)
                .m_126124_('c', in)
                .m_126124_('o', outer)
                .m_126130_("ooo")
                .m_126130_("oco")
                .m_126130_("ooo");
    }


    // OUT, INNER, SURROUNDED
    protected static void surroundInner(Consumer<FinishedRecipe> c, ItemLike result, ItemLike inner, ItemLike outer, int count) {
        surroundBuilder(result, Ingredient.m_43929_(inner), Ingredient.m_43929_(outer), count)
                .m_126132_("has_inner", m_125977_(inner))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    protected static void smithingTemplate(Consumer<FinishedRecipe> c, ItemLike result, ItemLike stone) {
        // The result itself is key 'T', so the recipe consumes one copy and returns two. Both
        // criteria are required through req.
        req(shaped(result, 2)
                .m_126127_('T', result)
                .m_126127_('S', stone)
                .m_126127_('G', HITCItems.CELESTIAL_GEM.get())
                .m_126130_("GTG")
                .m_126130_("GSG")
                .m_126130_("GGG")
                .m_126145_(getItemName(result))
                .m_126132_("has_celestial_gem", m_125977_(HITCItems.CELESTIAL_GEM.get()))
                .m_126132_("has_template", m_125977_(result)), "has_template", "has_celestial_gem")
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, WOOD
    protected static void chest(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in) {
        // A wooden chest from the forge tag in the centre, ringed by eight of the given planks.
        // Two criteria are added, and req is not applied.
        surroundBuilder(result, Ingredient.m_204132_(TAG_CHESTS), Ingredient.m_43929_(in))
                .m_126132_("has_inner", m_125977_(in))
                .m_126132_("has_outer", m_206406_(TAG_CHESTS))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, WOOD
    protected static void trappedChest(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in) {
        // A tagged trapped chest in the centre, ringed by planks. Both criteria are required
        // through req.
        req(surroundBuilder(result, Ingredient.m_204132_(TAG_TRAPPED_CHESTS), Ingredient.m_43929_(in))
                .m_126132_("has_inner", m_125977_(in))
                .m_126132_("has_outer", m_206406_(TAG_TRAPPED_CHESTS)), "has_outer", "has_inner")
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, ALL
    protected static void stairs(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in) {
        // Delegates to the inherited m_176710_ builder. The criterion name comes from m_176602_ of
        // the input, and the id is crafting/shaped/<result>.
        m_176710_(result, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, WOOD
    protected static void door(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in) {
        m_176670_(result, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, WOOD
    protected static void trapdoor(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in) {
        m_176720_(result, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, ANY
    protected static void fence(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in) {
        m_176678_(result, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, ANY
    protected static void fenceGate(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in) {
        m_176684_(result, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(result)));
    }


    // OUT, ANY
    protected static void leafLitter(Consumer<FinishedRecipe> c, ItemLike result, ItemLike in) {
        monoShaped(c, result, in, 4, 'l',
                "ll");
    }


    // OUT, ANY
    protected static void chestBoat(Consumer<FinishedRecipe> c, ItemLike res, ItemLike in) {
        // The category is fixed to TRANSPORTATION rather than the shared field. The recipe takes a
        // chest from the tag plus the boat and shares group "chest_boat".
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.TRANSPORTATION, res)
                .m_206419_(TAG_CHESTS)
                .m_126209_(in)
                .m_126145_("chest_boat")
                .m_126132_("has_boat", m_125977_(in))
                .m_126140_(c, prefix("crafting/shapeless/" + getItemName(res)));
    }


    // OUT, ANY
    protected static void planksFromLogs(Consumer<FinishedRecipe> c, ItemLike out, TagKey<Item> tag) {
        // One log from the tag gives 4 planks, always in BUILDING_BLOCKS, and the recipe is
        // grouped under "planks".
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.BUILDING_BLOCKS, out, 4)
                .m_206419_(tag)
                .m_126145_("planks")
                .m_126132_("has_logs", m_206406_(tag))
                .m_126140_(c, prefix("crafting/shapeless/" + getItemName(out)));
    }


    // OUT, ANY
    protected static void woodenButton(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        // A single plank gives a button, fixed to REDSTONE and grouped as "wooden_button".
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.REDSTONE, out)
                .m_126209_(in)
                .m_126145_("wooden_button")
                .m_126132_("has", m_125977_(in))
                .m_126140_(c, prefix("crafting/shapeless/" + getItemName(out)));
    }


    // OUT, ANY
    protected static void shapeless(Consumer<FinishedRecipe> c, ItemLike out, int count, ItemLike... in) {
        // Each vararg becomes one ingredient slot, so repeated items mean repeated slots. One
        // "has" criterion matches any listed item.
        ShapelessRecipeBuilder precipe = ShapelessRecipeBuilder.m_246517_(category, out, count);
        for (ItemLike item : in)
            precipe.m_126184_(Ingredient.m_43929_(item));
        precipe.m_126145_(getItemName(out))
                .m_126132_("has", m_126011_(ItemPredicate.Builder.m_45068_().m_151445_(in).m_45077_()))
                .m_176500_(c, prefix("crafting/shapeless/") + getItemName(out));
    }


    // OUT, ANY
    protected static void shapelessAll(Consumer<FinishedRecipe> c, ItemLike out, int count, ItemLike... in) {
        // Every vararg is added as its own ingredient, and the recipe is grouped under the
        // output's name.
        ShapelessRecipeBuilder precipe = ShapelessRecipeBuilder.m_246517_(category, out, count).m_126145_(getItemName(out));
        for (int i = 0; i < in.length; i++) {
            precipe.m_126209_(in[i]);
        }

        // Duplicates are removed by equals, keeping first-seen order, so repeated ingredients
        // produce only one criterion name. For example, eight fire charges plus one dust give two
        // names, not nine.
        List<ItemLike> actualIn = Stream.of(in).distinct().toList();
        String[] requirements = new String[actualIn.size()];
        for (int i = 0; i < actualIn.size(); i++) {
            ItemLike ingredient = actualIn.get(i);
            // The assignment inside the call records each criterion name in requirements, so that
            // req can later require every distinct ingredient.
            precipe.m_126132_(requirements[i] = "has_" + getItemName(ingredient), m_125977_(ingredient));
        }
        req(precipe, requirements).m_176500_(c, prefix("crafting/shapeless/") + getItemName(out));
    }


    // OUT, ANY
    protected static void valleniteSmithing(Consumer<FinishedRecipe> c, Item out, Item in) {
        // Smithing transform: the template, the base item and the upgrade token make out. All
        // three criteria, including holding any VALLENITE_INGOTS item, are required.
        req(SmithingTransformRecipeBuilder.m_266555_(
                        Ingredient.m_43929_(HITCItems.VALLENITE_UPGRADE_SMITHING_TEMPLATE.get()),
                        Ingredient.m_43929_(in), Ingredient.m_43929_(HITCItems.VALLENITE_UPGRADE_TOKEN.get()),
                        category, out
                ).m_266439_("has_vallenite_ingot", m_206406_(HITCTags.Forge.VALLENITE_INGOTS))
                        .m_266439_("has_template", m_125977_(HITCItems.VALLENITE_UPGRADE_SMITHING_TEMPLATE.get()))
                        .m_266439_("has_base", m_125977_(in)),
                "has_vallenite_ingot", "has_template", "has_base")
                .m_266371_(c, prefix("smithing/" + getItemName(out) + "_upgrading"));
    }


    // OUT, ANY
    protected static void netheriteSmithing(Consumer<FinishedRecipe> c, Item out, Item in) {
        // Uses the platform's netherite template and any INGOTS_NETHERITE tag item as the
        // addition. The id ends in _upgrading.
        req(SmithingTransformRecipeBuilder.m_266555_(
                        Ingredient.m_43929_(Items.f_265918_),
                        Ingredient.m_43929_(in), Ingredient.m_204132_(Tags.Items.INGOTS_NETHERITE),
                        category, out
                ).m_266439_("has_netherite_ingot", m_206406_(Tags.Items.INGOTS_NETHERITE))
                        .m_266439_("has_base", m_125977_(in)),
                "has_netherite_ingot", "has_base")
                .m_266371_(c, prefix( "smithing/" + getItemName(out) + "_upgrading"));
    }


    // OUT, ANY
    protected static void hornsSmithing(Consumer<FinishedRecipe> c, Item out, Item in) {
        // The horns template fills both the template slot and the addition slot. The id ends in
        // _ornamenting, so it stays apart from upgrade recipes for the same output.
        req(SmithingTransformRecipeBuilder.m_266555_(
                        Ingredient.m_43929_(HITCItems.HORNS_ARMOR_ORNAMENT_SMITHING_TEMPLATE.get()),
                        Ingredient.m_43929_(in), Ingredient.m_43929_(HITCItems.HORNS_ARMOR_ORNAMENT_SMITHING_TEMPLATE.get()),
                        category, out
                ).m_266439_("has_helmet", m_125977_(in))
                        .m_266439_("has_template", m_125977_(HITCItems.HORNS_ARMOR_ORNAMENT_SMITHING_TEMPLATE.get())),
                "has_template", "has_helmet")
                .m_266371_(c, prefix("smithing/" + getItemName(out) + "_ornamenting"));
    }


    // OUT, ANY
    protected static void oneToOneConversionRecipe(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in, @Nullable String group) {
        // Delegates with a count of 1.
        oneToOneConversionRecipe(c, out, in, group, 1);
    }


    // OUT, ANY
    protected static void oneToOneConversionRecipe(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in, @Nullable String group, int count) {
        // group may be null, which leaves the recipe ungrouped. The id is
        // crafting/shapeless/<out>_from_<in>.
        ShapelessRecipeBuilder.m_246517_(category, out, count)
                .m_126209_(in)
                .m_126145_(group)
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shapeless/" + getConversionRecipeName(out, in)));

    }


    protected static void nineBlockStorageRecipes(Consumer<FinishedRecipe> c, ItemLike unpacked, ItemLike packed) {
        // Ids are written with the namespace spelled out: <packed>_packing for nine-to-one and
        // <unpacked>_unpacking for the reverse. The unpacked side uses the shared category and the
        // packed side is fixed to MISC.
        m_246075_(c, category,
                unpacked, RecipeCategory.MISC,
                packed, "head_in_the_clouds:crafting/shapeless/" + getSimpleRecipeName(packed) + "_packing",
                "head_in_the_clouds:crafting/shapeless/" + getSimpleRecipeName(unpacked) + "_unpacking");
    }


    // OUT, ANY
    protected static void stonecutterResultFromBase(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        // Delegates with a count of 1.
        stonecutterResultFromBase(c, out, in, 1);
    }


    // OUT, ANY
    protected static void stonecutterResultFromBase(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in, int count) {
        // The category is always BUILDING_BLOCKS. The id is stonecutting/<out>_from_<in>, so the
        // same output can be cut from several inputs.
        SingleItemRecipeBuilder.m_246944_(Ingredient.m_43929_(in), RecipeCategory.BUILDING_BLOCKS, out, count)
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("stonecutting/" + getConversionRecipeName(out, in)));
    }


    /**
     * Rewrites the builder's advancement requirements in place and returns the same builder, so it
     * can wrap an expression in the middle of a chain. Every name passed in must already have been
     * added as a criterion.
     */
    protected static <T extends RecipeBuilder> T req(T builder, String... ands) {
        formatRequirements(getAdv(builder), ands);
        return builder;
    }


    /**
     * A separate overload because getAdv has no branch for smithing builders. It reads the
     * builder's f_266090_ field directly.
     */
    protected static SmithingTransformRecipeBuilder req(SmithingTransformRecipeBuilder builder, String... ands) {
        formatRequirements(builder.f_266090_, ands);
        return builder;
    }


    /**
     * Makes one AND group per named criterion, each OR'ed with "has_the_recipe". Example:
     * ("has_iron", "has_stardust") becomes [[has_iron, has_the_recipe], [has_stardust,
     * has_the_recipe]], so the player needs both items or already has the recipe.
     */
    protected static void formatRequirements(Advancement.Builder adv, String... ands) {
        String[][] requirements = new String[ands.length][];
        for (int i = 0; i < ands.length; i++) {
            // A HashSet is used, so the order inside each OR group is not fixed, which has no
            // effect on its meaning. If a name is itself "has_the_recipe", the group stays at one
            // entry.
            HashSet<String> ors = Sets.newHashSet(ands[i]);
            ors.add("has_the_recipe");
            requirements[i] = ors.toArray(new String[ors.size()]);
        }
        // The resulting array is passed to the advancement builder through m_143951_.
        adv.m_143951_(requirements);
    }


    /**
     * Reaches into the builder's advancement field for the four builder types it checks. Any other
     * RecipeBuilder falls through to null.
     */
    protected static Advancement.Builder getAdv(RecipeBuilder builder) {
        if (builder instanceof ShapedRecipeBuilder shapedBuilder) return shapedBuilder.f_126110_;
        else if (builder instanceof ShapelessRecipeBuilder shapelessBuilder) return shapelessBuilder.f_126176_;
        else if (builder instanceof SingleItemRecipeBuilder singleItemBuilder) return singleItemBuilder.f_126305_;
        else if (builder instanceof ConditionalCookingRecipeBuilder cookingBuilder)
            return cookingBuilder.advancement;
        return null;
    }


    /**
     * Raw-to-cooked food pairing. It emits smelting, smoking and campfire recipes that share one
     * group named after the cooked item.
     */
    protected static class Food {

        protected final ItemLike raw;
        protected final ItemLike cooked;

        /**
         * Defaults: 0.35 experience and 200 ticks. The derived times below scale from time.
         */
        protected float xp = 0.35f;
        protected int time = 200;

        /**
         * Both registry objects are resolved immediately, so their entries must exist when a Food
         * is constructed.
         */
        public Food(RegistryObject<Item> raw, RegistryObject<Item> cooked) {
            this.raw = raw.get();
            this.cooked = cooked.get();
        }

        /**
         * Fluent setter. It must run before initRecipes, because the recipes read xp when they are
         * built.
         */
        public Food xp(float xp) {
            this.xp = xp; return this;
        }

        public Food time(int time) {
            this.time = time; return this;
        }

        /**
         * Ids are smelting/<cooked>, smoking/<cooked> and campfire_cooking/<cooked> with no source
         * part, so only one Food per cooked item can exist without duplicate ids.
         */
        public void initRecipes(Consumer<FinishedRecipe> c) {
            ConditionalCookingRecipeBuilder
                    .smelting(Ingredient.m_43929_(raw), cooked, xp, time)
                    .group(getItemName(cooked))
                    .unlockedBy("has", m_125977_(raw))
                    .m_176500_(c, getSmeltingRecipeName(cooked));
            // Smoking takes half the time: Math.round(200 * 0.5f) gives 100 ticks.
            ConditionalCookingRecipeBuilder
                    .smoking(Ingredient.m_43929_(raw), cooked, xp, Math.round(time * 0.5f))
                    .group(getItemName(cooked))
                    .unlockedBy("has", m_125977_(raw))
                    .m_176500_(c, getSmokingRecipeName(cooked));
            // Campfire takes three times as long: 200 * 3 gives 600 ticks.
            ConditionalCookingRecipeBuilder
                    .campfireCooking(Ingredient.m_43929_(raw), cooked, xp, time * 3)
                    .group(getItemName(cooked))
                    .unlockedBy("has", m_125977_(raw))
                    .m_176500_(c, getCampfireRecipeName(cooked));
        }
    }


    /**
     * Ore-to-result pairing that emits smelting and blasting recipes. Unlike Food, it takes
     * already resolved items.
     */
    protected static class Ore {

        protected final ItemLike raw;
        protected final ItemLike smelted;

        protected float xp = 0.35f;
        protected int time = 200;

        public Ore(ItemLike raw, ItemLike cooked) {
            this.raw = raw;
            this.smelted = cooked;
        }

        public Ore xp(float xp) {
            this.xp = xp; return this;
        }

        public Ore time(int time) {
            this.time = time; return this;
        }

        /**
         * Ids include the source, e.g.
         * head_in_the_clouds:smelting/caerulite_ingot_from_raw_caerulite, so several ores can
         * share one result.
         */
        public void initRecipes(Consumer<FinishedRecipe> c) {
            ConditionalCookingRecipeBuilder
                    .smelting(Ingredient.m_43929_(raw), smelted, xp, time)
                    .group(getItemName(smelted))
                    .unlockedBy("has", m_125977_(raw))
                    .m_176500_(c, getSmeltingRecipeName(smelted) + "_from_" + getItemName(raw));
            // Blasting takes half the smelting time, so 100 ticks with the default.
            ConditionalCookingRecipeBuilder
                    .blasting(Ingredient.m_43929_(raw), smelted, xp, Math.round(time * 0.5f))
                    .group(getItemName(smelted))
                    .unlockedBy("has", m_125977_(raw))
                    .m_176500_(c, getBlastingRecipeName(smelted) + "_from_" + getItemName(raw));
        }

        /**
         * Gated variant. Each recipe gets a mod-loaded condition for namespace, and its id is
         * <namespace name>/smelting/ or /blasting/ followed by the last path segment of each item
         * name.
         */
        public void initRecipes(Consumer<FinishedRecipe> c, HITCCompat namespace) {
            ConditionalCookingRecipeBuilder
                    .smelting(Ingredient.m_43929_(raw), smelted, xp, time)
                    .group(getItemName(smelted))
                    .unlockedBy("has", m_125977_(raw))
                    .requiresMod(namespace)
                    .m_126140_(c, prefix(namespace.name + "/" + SMELTING + getCompatItemName(smelted) + "_from_" + getCompatItemName(raw)));
            ConditionalCookingRecipeBuilder
                    .blasting(Ingredient.m_43929_(raw), smelted, xp, Math.round(time * 0.5f))
                    .group(getItemName(smelted))
                    .unlockedBy("has", m_125977_(raw))
                    .requiresMod(namespace)
                    .m_126140_(c, prefix(namespace.name + "/" + BLASTING + getCompatItemName(smelted) + "_from_" + getCompatItemName(raw)));
        }
    }

    /**
     * A base block plus optional stairs, slab, wall and chiseled variants, with an optional parent
     * set. Variants are set through fluent calls before initRecipes.
     */
    protected static class BlockSet {

        protected final ItemLike block;
        protected @Nullable ItemLike stairs;
        protected @Nullable ItemLike slab;
        protected @Nullable ItemLike wall;
        protected @Nullable ItemLike chiseled;

        /**
         * Set only through subsetOf, which also sets subsetType. A set with no parent has a null
         * subsetType, and that value is never read for it.
         */
        protected @Nullable BlockSet parent;
        protected SubsetType subsetType;

        public BlockSet(RegistryObject<Item> block) {
            this.block = block.get();
        }

        public BlockSet stairs(RegistryObject<Item> stairs) {
            this.stairs = stairs.get(); return this;
        }

        public BlockSet slab(RegistryObject<Item> slab) {
            this.slab = slab.get(); return this;
        }

        public BlockSet wall(RegistryObject<Item> wall) {
            this.wall = wall.get(); return this;
        }

        public BlockSet chiseled(RegistryObject<Item> chiseled) {
            this.chiseled = chiseled.get(); return this;
        }

        public BlockSet subsetOf(BlockSet parent, SubsetType type) {
            this.parent = parent;
            this.subsetType = type;
            return this;
        }

        /**
         * First emits crafting and stonecutting recipes for this set's own variants, then asks the
         * parent to add cross-set recipes that lead into this set.
         */
        public void initRecipes(Consumer<FinishedRecipe> c) {
            if (stairs != null) {
                HITCRecipes.stairs(c, stairs, block);
                stonecutterResultFromBase(c, stairs, block);
            }
            // Stonecutting a block gives 2 slabs. The chiseled block is crafted from the slab but
            // stonecut from the full block, and it is skipped entirely when no slab is set.
            if (slab  != null) {
                HITCRecipes.slab(c, slab, block);
                stonecutterResultFromBase(c, slab, block, 2);
                if (chiseled != null) {
                    HITCRecipes.chiseled(c, chiseled, slab);
                    stonecutterResultFromBase(c, chiseled, block);
                }
            }
            if (wall  != null) {
                HITCRecipes.wall(c, wall, block);
                stonecutterResultFromBase(c, wall, block);
            }
            if (parent != null) {
                // Only CUT subsets get a crafting route from the parent block. SMELT subsets rely
                // on the smelting recipe that addSubRecipes adds.
                if (subsetType == SubsetType.CUT) cut(c, block, parent.block);
                parent.addSubRecipes(c, this);
            }
        }

        /**
         * Called on the parent with the child set. For CUT it adds stonecutting from the parent
         * block and matching parent variants into the child's block and variants. For SMELT it
         * adds a single smelting recipe from the parent block to the child block.
         */
        protected void addSubRecipes(Consumer<FinishedRecipe> c, BlockSet set) {
            switch (set.subsetType) {
                case CUT -> {
                    stonecutterResultFromBase(c, set.block, block);
                    if (set.stairs != null) {
                        stonecutterResultFromBase(c, set.stairs, block);
                        // Variant-to-variant cutting only happens when both sets have that
                        // variant. For example, gabbro stairs can be cut into polished gabbro
                        // stairs.
                        if (this.stairs != null) stonecutterResultFromBase(c, set.stairs, this.stairs);
                    }
                    if (set.slab != null) {
                        stonecutterResultFromBase(c, set.slab, block, 2);
                        if (this.slab != null) stonecutterResultFromBase(c, set.slab, this.slab);
                    }
                    if (set.wall != null) {
                        stonecutterResultFromBase(c, set.wall, block);
                        if (this.wall != null) stonecutterResultFromBase(c, set.wall, this.wall);
                    }
                    if (set.chiseled != null) stonecutterResultFromBase(c, set.chiseled, block);
                    // Walks up through CUT parents with the same child. For example, jadeTiles
                    // gets recipes from polished jade and then from jade, including jade slab to
                    // jade tiles slab.
                    if (this.parent != null && this.subsetType == SubsetType.CUT) parent.addSubRecipes(c, set);
                }
                // A SMELT link only smelts block to block. Variants are not smelted and the
                // recursion does not continue.
                case SMELT -> smeltingResultFromBase(c, set.block, block);
            }
        }
    }


    /**
     * Delegates to the inherited m_245864_ wall builder under BUILDING_BLOCKS. The id uses the
     * wall's own name.
     */
    public static void wall(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        m_245864_(RecipeCategory.BUILDING_BLOCKS, out, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(out)));
    }


    /**
     * Used only for CUT subsets. It delegates to the inherited m_245792_ builder, so its id
     * crafting/shaped/<out> must be unique per output.
     */
    public static void cut(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        m_245792_(RecipeCategory.BUILDING_BLOCKS, out, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(out)));
    }


    /**
     * Emits the 2x2 crafting recipe for a count of 1, and also the reverse split on a cutting
     * board with a pickaxe-dig tool, giving 4 of the input back. The cutting recipe is only
     * generated when Farmer's Delight is loaded at data time.
     */
    public static void quadConversion(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        // The crafting recipe uses id crafting/shaped/<out>_from_<in>. The cutting id is just the
        // input's name, for example farmersdelight/cutting/raw_jade.
        quadConversion(c, out, in, 1);
        if (HITCCompat.FARMERSDELIGHT.loaded())
            FarmersDelight.cutting(in, ToolActions.PICKAXE_DIG, out, 4).build(c, getItemName(in));
    }


    /**
     * A 2x2 of the input gives count outputs. Example: four stratostone dust give 2 cobbled
     * stratostone.
     */
    public static void quadConversion(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in, int count) {
        shaped(out, count)
                .m_126127_('#', in)
                .m_126130_("##")
                .m_126130_("##")
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getConversionRecipeName(out, in)));
    }


    /**
     * Delegates to the inherited m_246451_ builder with the slab as input, as BlockSet passes it.
     */
    public static void chiseled(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        m_246451_(RecipeCategory.BUILDING_BLOCKS, out, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(out)));
    }


    /**
     * Fixed at 0.1 experience and 200 ticks. The id is smelting/<out>_from_<in>, e.g.
     * smelting/stratostone_from_cobbled_stratostone.
     */
    protected static void smeltingResultFromBase(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        ConditionalCookingRecipeBuilder.smelting(Ingredient.m_43929_(in), out, 0.1f, 200)
                .unlockedBy(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix( SMELTING + getConversionRecipeName(out, in)));
    }


    /**
     * Every part of one wood type, resolved at construction. initRecipes emits the whole family of
     * crafting recipes plus optional cutting-board recipes.
     */
    protected static class WoodSet {

        protected final ItemLike log;
        protected final ItemLike wood;
        protected final ItemLike strippedLog;
        protected final ItemLike strippedWood;
        /**
         * The log tag used for planks, so any member of the tag, stripped or not, converts into
         * planks.
         */
        protected final TagKey<Item> logs;
        protected final ItemLike planks;
        protected final ItemLike stairs;
        protected final ItemLike slab;
        protected final ItemLike fence;
        protected final ItemLike pressurePlate;
        protected final ItemLike button;
        protected final ItemLike door;
        protected final ItemLike trapdoor;
        protected final ItemLike fenceGate;
        protected final ItemLike chest;
        protected final ItemLike trappedChest;
        protected final ItemLike sign;
        protected final ItemLike boat;
        protected final ItemLike chestBoat;


        /**
         * Resolves every registry object immediately, so all items must be registered when this
         * runs.
         */
        public WoodSet(RegistryObject<Item> log, RegistryObject<Item> wood, RegistryObject<Item> strippedLog, RegistryObject<Item> strippedWood, TagKey<Item> logs, RegistryObject<Item> planks, RegistryObject<Item> stairs, RegistryObject<Item> slab, RegistryObject<Item> pressurePlate, RegistryObject<Item> button, RegistryObject<Item> door, RegistryObject<Item> trapdoor, RegistryObject<Item> fence, RegistryObject<Item> fenceGate, RegistryObject<Item> chest, RegistryObject<Item> trappedChest, RegistryObject<Item> sign, RegistryObject<Item> boat, RegistryObject<Item> chestBoat) {
            this.log = log.get();
            this.wood = wood.get();
            this.strippedLog = strippedLog.get();
            this.strippedWood = strippedWood.get();
            this.logs = logs;
            this.planks = planks.get();
            this.stairs = stairs.get();
            this.slab = slab.get();
            this.pressurePlate = pressurePlate.get();
            this.button = button.get();
            this.door = door.get();
            this.trapdoor = trapdoor.get();
            this.fence = fence.get();
            this.fenceGate = fenceGate.get();
            this.chest = chest.get();
            this.trappedChest = trappedChest.get();
            this.sign = sign.get();
            this.boat = boat.get();
            this.chestBoat = chestBoat.get();
        }

        /**
         * Planks are made from the tag and every plank-based item follows from planks. The chest
         * boat is built from this set's boat, not from planks.
         */
        public void initRecipes(Consumer<FinishedRecipe> c) {
            woodFromLogs(c, wood, log);
            woodFromLogs(c, strippedWood, strippedLog);
            planksFromLogs(c, planks, logs);
            slab(c, slab, planks);
            stairs(c, stairs, planks);
            fence(c, fence, planks);
            door(c, door, planks);
            trapdoor(c, trapdoor, planks);
            fenceGate(c, fenceGate, planks);
            woodenButton(c, button, planks);
            pressurePlate(c, pressurePlate, planks);
            chest(c, chest, planks);
            trappedChest(c, trappedChest, planks);
            // A second trapped-chest route: this set's chest plus the extra item. Its id comes
            // from the output name under crafting/shapeless, so it does not clash with the
            // surround recipe under crafting/shaped.
            shapelessAll(c, trappedChest, 1, chest, Items.f_42109_);
            woodenBoat(c, boat, planks);
            chestBoat(c, chestBoat, boat);


            // Output comes first and input third: a door cut with an axe gives 1 plank, and a log
            // stripped on the board gives its stripped log plus 1 tree bark.
            if (HITCCompat.FARMERSDELIGHT.loaded()) {
                FarmersDelight.cutting(planks, ToolActions.AXE_DIG, door, 1).build(c, getItemName(door));
                FarmersDelight.cutting(planks, ToolActions.AXE_DIG, trapdoor, 1).build(c, getItemName(trapdoor));
                FarmersDelight.cutting(planks, ToolActions.AXE_DIG, sign, 1).build(c, getItemName(sign));
                FarmersDelight.cutting(strippedLog, ToolActions.AXE_STRIP, log, 1).addResult(ModItems.TREE_BARK.get()).build(c, getItemName(log));
                FarmersDelight.cutting(strippedWood, ToolActions.AXE_STRIP, wood, 1).addResult(ModItems.TREE_BARK.get()).build(c, getItemName(wood));
            }
        }
    }


    /**
     * Every builder created by these factories captures the shared category at the moment of
     * creation.
     */
    protected static ShapedRecipeBuilder shaped(ItemLike out) {
        return ShapedRecipeBuilder.m_245327_(category, out);
    }


    protected static ShapedRecipeBuilder shaped(ItemLike out, int count) {
        return ShapedRecipeBuilder.m_246608_(category, out, count);
    }


    protected static ShapelessRecipeBuilder shapeless(ItemLike out) {
        return ShapelessRecipeBuilder.m_245498_(category, out);
    }


    protected static ShapelessRecipeBuilder shapeless(ItemLike out, int count) {
        return ShapelessRecipeBuilder.m_246517_(category, out, count);
    }


    /**
     * Same shape as planksFromLogs, but the criterion is named "has_log" and the category comes
     * from the shared field.
     */
    protected static void planksFromLog(Consumer<FinishedRecipe> c, ItemLike out, TagKey<Item> in) {
        shapeless(out, 4)
                .m_206419_(in)
                .m_126145_("planks")
                .m_126132_("has_log", m_206406_(in))
                .m_126140_(c, prefix("crafting/shapeless/" + getItemName(out)));
    }


    /**
     * Four logs in a 2x2 give 3 wood or stripped wood, grouped as "bark".
     */
    protected static void woodFromLogs(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        shaped(out, 3)
                .m_126127_('#', in)
                .m_126130_("##")
                .m_126130_("##")
                .m_126145_("bark")
                .m_126132_("has_log", m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(out)));
    }


    /**
     * Both criteria are required through req: the m_125979_ criterion for the block constant and
     * holding the planks.
     */
    protected static void woodenBoat(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        req(shaped(out)
                .m_126127_('#', in)
                .m_126130_("# #")
                .m_126130_("###")
                .m_126145_("boat")
                .m_126132_("in_water", m_125979_(Blocks.f_49990_))
                .m_126132_("has_wood", m_125977_(in)), "in_water", "has_wood")
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(out)));
    }


    /**
     * Delegates to the inherited builder and always uses REDSTONE.
     */
    protected static void pressurePlate(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        m_247347_(RecipeCategory.REDSTONE, out, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(out)));
    }


    /**
     * Delegates to the inherited slab builder and always uses BUILDING_BLOCKS.
     */
    protected static void slab(Consumer<FinishedRecipe> c, ItemLike out, ItemLike in) {
        m_247552_(RecipeCategory.BUILDING_BLOCKS, out, Ingredient.m_43929_(in))
                .m_126132_(m_176602_(in), m_125977_(in))
                .m_126140_(c, prefix("crafting/shaped/" + getItemName(out)));
    }


    /**
     * How a child BlockSet relates to its parent: CUT adds a crafting cut recipe plus stonecutting
     * along the chain, and SMELT adds one smelting recipe.
     */
    protected enum SubsetType {
        CUT,
        SMELT
    }


    /**
     * Returns the name part of the item's registry key, taken by m_135815_. Every recipe id and
     * group in this file is built from it.
     */
    protected static String getItemName(ItemLike item) {
        return BuiltInRegistries.f_257033_.m_7981_(item.m_5456_()).m_135815_();
    }


    /**
     * Keeps only the text after the last "/". A name with no "/" comes back unchanged, and "a/b"
     * gives "b".
     */
    protected static String getCompatItemName(ItemLike item) {
        String[] dirs = BuiltInRegistries.f_257033_.m_7981_(item.m_5456_()).m_135815_().split("/");
        return dirs[dirs.length - 1];
    }


    /**
     * Currently the same as getItemName. It is only used for the storage recipe ids.
     */
    protected static String getSimpleRecipeName(ItemLike item) {
        return getItemName(item);
    }


    /**
     * Example: CUT_STRATOSTONE from STRATOSTONE gives "cut_stratostone_from_stratostone".
     */
    protected static String getConversionRecipeName(ItemLike out, ItemLike in) {
        return getItemName(out) + "_from_" + getItemName(in);
    }


    /**
     * Returns a full id string with the namespace written out, for the String-taking save method
     * used by Food and Ore.
     */
    protected static String getSmeltingRecipeName(ItemLike item) {
        return "head_in_the_clouds:" + SMELTING + getItemName(item);
    }

    protected static String getBlastingRecipeName(ItemLike item) {
        return "head_in_the_clouds:" + BLASTING + getItemName(item);
    }


    protected static String getSmokingRecipeName(ItemLike item) {
        return "head_in_the_clouds:" + SMOKING + getItemName(item);
    }


    protected static String getCampfireRecipeName(ItemLike item) {
        return "head_in_the_clouds:" + CAMPFIRE_COOKING + getItemName(item);
    }


    /*  Dependency wrappers */

    protected class FarmersDelight {

        /**
         * The output comes first and the input third. The tool is any item in the tag, and a
         * mod-loaded condition for Farmer's Delight is always attached.
         */
        protected static CuttingBoardRecipeBuilder cutting(ItemLike out, TagKey<Item> tool, ItemLike in, int count) {
            return CuttingBoardRecipeBuilder.cuttingRecipe(Ingredient.m_43929_(in), Ingredient.m_204132_(tool), out, count)
                    .requiresMod(HITCCompat.FARMERSDELIGHT);
        }

        /**
         * Same as above, but the tool matches by ToolAction through ToolActionIngredient instead
         * of by tag.
         */
        protected static CuttingBoardRecipeBuilder cutting(ItemLike out, ToolAction tool, ItemLike in, int count) {
            return CuttingBoardRecipeBuilder.cuttingRecipe(Ingredient.m_43929_(in), new ToolActionIngredient(tool), out, count)
                    .requiresMod(HITCCompat.FARMERSDELIGHT);
        }


        /**
         * Builds Farmer's Delight cutting-board recipes: one input, one tool ingredient, a main
         * result and extra results that each have a chance. build wraps them in a Result that
         * writes the JSON with the load conditions.
         */
        @MethodsReturnNonnullByDefault
        @ParametersAreNonnullByDefault
        @Comment("Copied directly from Farmer's Delight (1.19).")
        public static class CuttingBoardRecipeBuilder {
            /**
             * Index 0 is always the main result from the constructor. The add methods append extra
             * results after it.
             */
            private final List<ChanceResult> results = new ArrayList<>(4);
            private final List<ICondition> conditions = new ArrayList<>();
            private final Ingredient ingredient;
            private final Ingredient tool;
            /**
             * Stays null unless addSound is called. build turns null into "" so that the sound key
             * is left out of the JSON.
             */
            private String soundEventID;

            private CuttingBoardRecipeBuilder(Ingredient ingredient, Ingredient tool, ItemLike mainResult, int count, float chance) {
                this.results.add(new ChanceResult(new ItemStack(mainResult.m_5456_(), count), chance));
                this.ingredient = ingredient;
                this.tool = tool;
            }

            /**
             * The main result is guaranteed (chance 1.0).
             */
            public static CuttingBoardRecipeBuilder cuttingRecipe(Ingredient ingredient, Ingredient tool, ItemLike mainResult, int count) {
                return new CuttingBoardRecipeBuilder(ingredient, tool, mainResult, count, 1.0F);
            }

            public static CuttingBoardRecipeBuilder cuttingRecipe(Ingredient ingredient, Ingredient tool, ItemLike mainResult, int count, int chance) {
                return new CuttingBoardRecipeBuilder(ingredient, tool, mainResult, count, chance);
            }

            /**
             * One guaranteed main result.
             */
            public static CuttingBoardRecipeBuilder cuttingRecipe(Ingredient ingredient, Ingredient tool, ItemLike mainResult) {
                return new CuttingBoardRecipeBuilder(ingredient, tool, mainResult, 1, 1.0F);
            }

            public CuttingBoardRecipeBuilder addResult(ItemLike result) {
                return this.addResult(result, 1);
            }

            public CuttingBoardRecipeBuilder addResult(ItemLike result, int count) {
                this.results.add(new ChanceResult(new ItemStack(result.m_5456_(), count), 1.0F));
                return this;
            }

            /**
             * Adds one item with the given chance. The JSON writes the chance only when it is
             * below 1.
             */
            public CuttingBoardRecipeBuilder addResultWithChance(ItemLike result, float chance) {
                return this.addResultWithChance(result, chance, 1);
            }

            public CuttingBoardRecipeBuilder addResultWithChance(ItemLike result, float chance, int count) {
                this.results.add(new ChanceResult(new ItemStack(result.m_5456_(), count), chance));
                return this;
            }

            public CuttingBoardRecipeBuilder addSound(String soundEventID) {
                this.soundEventID = soundEventID;
                return this;
            }

            /**
             * Each call appends another condition. Calling it twice adds two conditions.
             */
            public CuttingBoardRecipeBuilder requiresMod(HITCCompat mod) {
                this.conditions.add(new ModLoadedCondition(mod.name));
                return this;
            }

            /**
             * Throws when save, read in the default namespace, equals the registry key of the
             * ingredient's first item. For example, a vanilla input with key minecraft:foo and
             * save "foo" fails. Otherwise the id is farmersdelight/cutting/<save> under this mod's
             * prefix.
             */
            public void build(Consumer<FinishedRecipe> consumerIn, String save) {
                // Reads index 0 of what m_43908_ returns, so an ingredient with no items would
                // throw here before any check.
                ResourceLocation ingredientKey = ForgeRegistries.ITEMS.getKey(this.ingredient.m_43908_()[0].m_41720_());
                if (ResourceLocation.withDefaultNamespace(save).equals(ingredientKey)) {
                    throw new IllegalStateException("Cutting Recipe " + save + " should remove its 'save' argument");
                } else {
                    this.build(consumerIn, HITCMod.prefix("farmersdelight/cutting/" + save));
                }
            }

            /**
             * The Result is given this builder's own lists, not copies.
             */
            public void build(Consumer<FinishedRecipe> consumerIn, ResourceLocation id) {
                consumerIn.accept(new Result(id, this.ingredient, this.tool, this.results, this.soundEventID == null ? "" : this.soundEventID, this.conditions));
            }

            /**
             * Finished cutting recipe that writes the JSON consumed by the CUTTING serializer.
             */
            public static class Result implements FinishedRecipe {
                private final ResourceLocation id;
                private final Ingredient ingredient;
                private final Ingredient tool;
                private final List<ChanceResult> results;
                private final List<ICondition> conditions;
                private final String soundEventID;

                public Result(ResourceLocation idIn, Ingredient ingredientIn, Ingredient toolIn, List<ChanceResult> resultsIn, String soundEventIDIn, List<ICondition> conditions) {
                    this.id = idIn;
                    this.ingredient = ingredientIn;
                    this.tool = toolIn;
                    this.results = resultsIn;
                    this.soundEventID = soundEventIDIn;
                    this.conditions = conditions;
                }

                /**
                 * Output shape: "ingredients" as a one-element array, "tool", "result" as an
                 * array, "conditions" and an optional "sound". For the cattail recipe, the shoots
                 * entry gets "count": 3, while the stardust entry, with count 1 and chance 1, has
                 * neither key.
                 */
                public void m_7917_(JsonObject json) {
                    JsonArray arrayIngredients = new JsonArray();
                    arrayIngredients.add(this.ingredient.m_43942_());
                    json.add("ingredients", arrayIngredients);
                    json.add("tool", this.tool.m_43942_());
                    JsonArray arrayResults = new JsonArray();

                    for (ChanceResult result : this.results) {
                        JsonObject resultJson = new JsonObject();
                        resultJson.addProperty("item", ForgeRegistries.ITEMS.getKey(result.getStack().m_41720_()).toString());
                        if (result.getStack().m_41613_() > 1) {
                            resultJson.addProperty("count", result.getStack().m_41613_());
                        }

                        if (result.getChance() < 1.0F) {
                            resultJson.addProperty("chance", result.getChance());
                        }

                        arrayResults.add(resultJson);
                    }

                    json.add("result", arrayResults);
                    JsonArray arrayConditions = new JsonArray();
                    // The conditions array is always written, even when it is empty.
                    this.conditions.forEach(c -> arrayConditions.add(CraftingHelper.serialize(c)));
                    json.add("conditions", arrayConditions);
                    if (!this.soundEventID.isEmpty()) {
                        json.addProperty("sound", this.soundEventID);
                    }

                }

                public ResourceLocation m_6445_() {
                    return this.id;
                }

                /**
                 * Taken from Farmer's Delight's registry, so that mod must be on the
                 * data-generation classpath.
                 */
                public RecipeSerializer<?> m_6637_() {
                    return ModRecipeSerializers.CUTTING.get();
                }

                /**
                 * Returns null, so no unlock advancement is produced for cutting recipes.
                 */
                @Nullable
                public JsonObject m_5860_() {
                    return null;
                }

                @Nullable
                public ResourceLocation m_6448_() {
                    return null;
                }
            }
        }
    }

    /**
     * A cooking recipe builder like the standard one, with a list of Forge conditions that is
     * written into the recipe JSON. Its advancement field is public so that getAdv and req can
     * change the requirements.
     */
    public static class ConditionalCookingRecipeBuilder implements RecipeBuilder {

        private final Item result;
        private final Ingredient ingredient;
        private final float experience;
        private final int cookingTime;
        private final List<ICondition> conditions = new ArrayList<>();
        public final Advancement.Builder advancement = Advancement.Builder.m_138353_();
        @Nullable
        private String group;
        /**
         * Cast from the RecipeSerializer passed to cooking. Any serializer that is not a
         * SimpleCookingSerializer fails with a ClassCastException.
         */
        private final SimpleCookingSerializer<?> serializer;

        private ConditionalCookingRecipeBuilder(ItemLike resultLike, Ingredient ingredient, float experience, int cookingTime, SimpleCookingSerializer<?> serializer) {
            this.result = resultLike.m_5456_();
            this.ingredient = ingredient;
            this.experience = experience;
            this.cookingTime = cookingTime;
            this.serializer = serializer;
        }

        public static ConditionalCookingRecipeBuilder cooking(Ingredient ingredient, ItemLike result, float experience, int cookingTime, RecipeSerializer<?> serializer) {
            return new ConditionalCookingRecipeBuilder(result, ingredient, experience, cookingTime, (SimpleCookingSerializer<?>) serializer);
        }


        /**
         * The four factories differ only in which RecipeSerializer constant they pass to cooking.
         */
        public static ConditionalCookingRecipeBuilder campfireCooking(Ingredient ingredient, ItemLike result, float experience, int cookingTime) {
            return cooking(ingredient, result, experience, cookingTime, RecipeSerializer.f_44094_);
        }


        public static ConditionalCookingRecipeBuilder blasting(Ingredient ingredient, ItemLike result, float experience, int cookingTime) {
            return cooking(ingredient, result, experience, cookingTime, RecipeSerializer.f_44092_);
        }


        public static ConditionalCookingRecipeBuilder smelting(Ingredient ingredient, ItemLike result, float experience, int cookingTime) {
            return cooking(ingredient, result, experience, cookingTime, RecipeSerializer.f_44091_);
        }


        public static ConditionalCookingRecipeBuilder smoking(Ingredient ingredient, ItemLike result, float experience, int cookingTime) {
            return cooking(ingredient, result, experience, cookingTime, RecipeSerializer.f_44093_);
        }


        /**
         * Adds a criterion under the given name. At least one criterion must be added before
         * saving, or ensureValid throws.
         */
        public ConditionalCookingRecipeBuilder unlockedBy(String criterionName, CriterionTriggerInstance criterion) {
            this.advancement.m_138386_(criterionName, criterion);
            return this;
        }


        /**
         * Adds a ModLoadedCondition for mod.name. Ore's compat overload uses this to gate its
         * recipes.
         */
        public ConditionalCookingRecipeBuilder requiresMod(HITCCompat mod) {
            this.conditions.add(new ModLoadedCondition(mod.name));
            return this;
        }


        public ConditionalCookingRecipeBuilder group(@Nullable String group) {
            this.group = group;
            return this;
        }


        @Override
        public Item m_142372_() {
            return this.result;
        }


        /**
         * Validates first, then adds "has_the_recipe", rewards and a requirements strategy to the
         * advancement, and passes a Result to the consumer.
         */
        @Override
        public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation location) {
            this.ensureValid(location);
            this.advancement.m_138396_(RecipeBuilder.f_236353_).m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(location)).m_138354_(AdvancementRewards.Builder.m_10009_(location)).m_138360_(RequirementsStrategy.f_15979_);
            // The advancement path is "recipes/<category folder>/" in front of the recipe path,
            // and the outer static category is read here, at save time, not when the builder was
            // created.
            consumer.accept(new ConditionalCookingRecipeBuilder.Result(location, this.group == null ? "" : this.group, this.ingredient, this.result, this.experience, this.cookingTime, this.advancement, location.m_246208_("recipes/" + category.m_247710_() + "/"), this.serializer, this.conditions));
        }


        /**
         * Fails the data run with the recipe id when m_138405_ of the advancement is empty, which
         * is how a missing unlockedBy shows up.
         */
        private void ensureValid(ResourceLocation location) {
            if (this.advancement.m_138405_().isEmpty()) {
                throw new IllegalStateException("No way of obtaining recipe " + location);
            }
        }


        /**
         * Bridges the RecipeBuilder interface to group, so that generic callers such as req chains
         * keep working.
         */
        @Override
        public RecipeBuilder m_126145_(@Nullable String group) {
            return group(group);
        }


        @Override
        public RecipeBuilder m_126132_(String criterionName, CriterionTriggerInstance criterion) {
            return unlockedBy(criterionName, criterion);
        }


        /**
         * Finished cooking recipe that holds the advancement builder and the condition list until
         * the provider serializes them.
         */
        public static class Result implements FinishedRecipe {
            private final ResourceLocation id;
            private final String group;
            private final Ingredient ingredient;
            private final Item result;
            private final float experience;
            private final int cookingTime;
            private final Advancement.Builder advancement;
            private final ResourceLocation advancementId;
            private final RecipeSerializer<? extends AbstractCookingRecipe> serializer;
            private final List<ICondition> conditions;

            public Result(ResourceLocation id, String group, Ingredient ingredient, Item result, float experience, int cookingTime, Advancement.Builder advancement, ResourceLocation advancementId, RecipeSerializer<? extends AbstractCookingRecipe> serializer, List<ICondition> conditions) {
                this.id = id;
                this.group = group;
                this.ingredient = ingredient;
                this.result = result;
                this.experience = experience;
                this.cookingTime = cookingTime;
                this.advancement = advancement;
                this.advancementId = advancementId;
                this.serializer = serializer;
                this.conditions = conditions;
            }


            /**
             * Example for the truffle Food: "group": "cooked_truffle", the ingredient, the cooked
             * item id as "result", "experience": 0.35, "cookingtime": 200 and an empty
             * "conditions" array. The group key is left out when the group is empty.
             */
            public void m_7917_(JsonObject json) {
                if (!this.group.isEmpty()) {
                    json.addProperty("group", this.group);
                }

                json.add("ingredient", this.ingredient.m_43942_());
                json.addProperty("result", BuiltInRegistries.f_257033_.m_7981_(this.result).toString());
                json.addProperty("experience", this.experience);
                json.addProperty("cookingtime", this.cookingTime);
                JsonArray conditions = new JsonArray();
                this.conditions.forEach(c -> conditions.add(CraftingHelper.serialize(c)));
                json.add("conditions", conditions);
            }

            public RecipeSerializer<?> m_6637_() {
                return this.serializer;
            }

            public ResourceLocation m_6445_() {
                return this.id;
            }

            /**
             * Serializes the advancement builder each time it is called.
             */
            @Nullable
            public JsonObject m_5860_() {
                return this.advancement.m_138400_();
            }

            /**
             * The id built at save time from the category folder and the recipe path.
             */
            @Nullable
            public ResourceLocation m_6448_() {
                return this.advancementId;
            }
        }
    }
}
