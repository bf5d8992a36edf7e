/*
 * Builds the block loot tables for this mod's blocks on top of Minecraft's BlockLootSubProvider.
 * getKnownBlocks supplies the blocks the provider expects tables for, and m_245660_ registers one
 * table for each block. Most blocks go through small loop helpers (dropSelf, dropSlab,
 * bottomOnlyDouble, bottomOnlyTriple, potted, silkOrElse), each applying one inherited builder to
 * every RegistryObject in a list. The remaining blocks get hand-built LootTable, LootPool and
 * LootItem chains that share the static condition builders and chance tables defined on the class.
 * The mod's blocks and items are read with get() while the tables are built, so the HITCBlocks and
 * HITCItems registries must be populated before generation runs.
 */
package ca.midenex.headintheclouds.data.generators;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.block.decoration.ScrapdoorBlock;
import ca.midenex.headintheclouds.world.block.decoration.TreeTapBlock;
import ca.midenex.headintheclouds.world.block.decoration.TripleDoorBlock;
import ca.midenex.headintheclouds.world.block.foliage.BlossieLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.foliage.LeafyBushBlock;
import ca.midenex.headintheclouds.world.block.foliage.MorelBlock;
import ca.midenex.headintheclouds.world.block.foliage.MyxomyceteBlock;
import ca.midenex.headintheclouds.world.block.foliage.OphisweedBlock;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.advancements.critereon.EnchantmentPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.EntryGroup;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.LimitCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.BonusLevelTableCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;

/**
 * A loot sub-provider for this mod's blocks. The superclass drives generation by calling
 * m_245660_, and it checks the tables that were registered against the blocks returned by
 * getKnownBlocks.
 */
public class HITCBlockLoot extends BlockLootSubProvider {
    /**
     * Holds one Item: THERMAL_CORE, converted from ItemLike through m_5456_ so that the set type
     * matches the Set<Item> the superclass constructor takes. Because this static initializer
     * calls get() on THERMAL_CORE, that item must be registered before this class is loaded.
     */
    private static final Set<Item> EXPLOSION_RESISTANT = Stream.of(HITCItems.THERMAL_CORE.get())
            .map(ItemLike::m_5456_).collect(Collectors.toSet());

    /**
     * Passes the item set above and a feature-flag set taken from FeatureFlags to the superclass.
     * Every table registered later is built under these two settings.
     */
    protected HITCBlockLoot() {
        super(EXPLOSION_RESISTANT, FeatureFlags.f_244280_.m_247355_());
    }

    // returns a list of known blocks to get added to the block loot tables
    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Only registry entries whose key yields the string "head_in_the_clouds" count as known
        // blocks, and each one is resolved with get(). The resulting list comes from toList(), so
        // it cannot be modified. A block whose key yields any other string needs no table here.
        return HITCBlocks.REGISTRY.getEntries().stream()
                .filter(o -> o.getKey().m_135782_().m_135827_().equals("head_in_the_clouds"))
                .map(RegistryObject::get).toList();
    }

    /**
     * Four chances handed to m_246047_ together with a sapling. BonusLevelTableCondition-style
     * tables pick the entry matching the enchantment level, and any higher level uses the last
     * entry. For example, level 2 selects 0.083333336.
     */
    private static final float[] NORMAL_LEAVES_SAPLING_CHANCES = new float[]{0.05f, 0.0625f, 0.083333336f, 0.1f};
    private static final float[] NORMAL_LEAVES_STICK_CHANCES = new float[]{0.02f, 0.022222223f, 0.025f, 0.033333335f, 0.1f};
    /**
     * Used by DUSK_BRAMBLE_CORE as a BonusLevelTableCondition table keyed on
     * Enchantments.f_44987_. Level 0 gives 0.5, level 1 gives 0.66666, level 2 gives 0.83333, and
     * level 3 or higher gives 1, so the core always drops at level 3 and above.
     */
    private static final float[] DUSK_BRAMBLE_CORE_CHANCES = new float[]{0.5f, 0.66666f, 0.83333f, 1f};

    /**
     * Tool check: matches a tool whose ItemPredicate carries an EnchantmentPredicate on
     * Enchantments.f_44985_, with the level bound built from 1. It is static and shared, and the
     * condition fields below are derived from it.
     */
    private static final LootItemCondition.Builder HAS_SILK_TOUCH = MatchTool.m_81997_(
            ItemPredicate.Builder.m_45068_().m_45071_(new EnchantmentPredicate(Enchantments.f_44985_,
                    MinMaxBounds.Ints.m_55386_(1)))
    );
    /**
     * Built from HAS_SILK_TOUCH through m_81807_. Tables attach it where an item should come only
     * from the branch that HAS_SILK_TOUCH does not match.
     */
    private static final LootItemCondition.Builder HAS_NO_SILK_TOUCH = HAS_SILK_TOUCH.m_81807_();
    /**
     * Tool check matching a single item, Items.f_42574_, rather than an enchantment.
     */
    private static final LootItemCondition.Builder HAS_SHEARS = MatchTool.m_81997_(
            ItemPredicate.Builder.m_45068_().m_151445_(Items.f_42574_)
    );
    /**
     * HAS_SHEARS joined with HAS_SILK_TOUCH through m_285888_. The other tables that combine two
     * conditions use the same combinator.
     */
    private static final LootItemCondition.Builder HAS_SHEARS_OR_SILK_TOUCH = HAS_SHEARS.m_285888_(HAS_SILK_TOUCH);
    /**
     * The m_81807_ form of the combined check. The blossie pear pool uses it so that pears come
     * only from the branch the combined check does not match.
     */
    private static final LootItemCondition.Builder HAS_NO_SHEARS_OR_SILK_TOUCH = HAS_SHEARS_OR_SILK_TOUCH.m_81807_();

    /**
     * Registers every table. The grouped helper calls come first, then individual blocks. Each
     * call is keyed by block, so a block that appears in two calls is registered twice.
     */
    @Override
    protected void m_245660_() {
        // blocks that drop themselves
        dropSelf(List.of(HITCBlocks.BLOSSIE_BUTTON, HITCBlocks.BLOSSIE_CHEST, HITCBlocks.BLOSSIE_FENCE,
                HITCBlocks.BLOSSIE_FENCE_GATE, HITCBlocks.BLOSSIE_LOG, HITCBlocks.BLOSSIE_PLANKS,
                HITCBlocks.BLOSSIE_PRESSURE_PLATE, HITCBlocks.BLOSSIE_SAPLING, HITCBlocks.BLOSSIE_SIGN,
                HITCBlocks.BLOSSIE_STAIRS, HITCBlocks.BLOSSIE_TRAPDOOR, HITCBlocks.BLOSSIE_WALL_SIGN,
                HITCBlocks.BLOSSIE_WOOD, HITCBlocks.TRAPPED_BLOSSIE_CHEST, HITCBlocks.STRIPPED_BLOSSIE_LOG,
                HITCBlocks.STRIPPED_BLOSSIE_WOOD, HITCBlocks.WISP_WILLOW_BUTTON, HITCBlocks.WISP_WILLOW_CHEST,
                HITCBlocks.WISP_WILLOW_FENCE, HITCBlocks.WISP_WILLOW_FENCE_GATE, HITCBlocks.WISP_WILLOW_LOG,
                HITCBlocks.WISP_WILLOW_PLANKS, HITCBlocks.WISP_WILLOW_PRESSURE_PLATE, HITCBlocks.WISP_WILLOW_SAPLING,
                HITCBlocks.WISP_WILLOW_SIGN, HITCBlocks.WISP_WILLOW_STAIRS, HITCBlocks.WISP_WILLOW_TRAPDOOR,
                HITCBlocks.WISP_WILLOW_WALL_SIGN, HITCBlocks.WISP_WILLOW_WOOD, HITCBlocks.TRAPPED_WISP_WILLOW_CHEST,
                HITCBlocks.STRIPPED_WISP_WILLOW_LOG, HITCBlocks.STRIPPED_WISP_WILLOW_WOOD, HITCBlocks.MIDNIGHT_MANGROVE_BUTTON,
                HITCBlocks.MIDNIGHT_MANGROVE_CHEST, HITCBlocks.MIDNIGHT_MANGROVE_FENCE, HITCBlocks.MIDNIGHT_MANGROVE_FENCE_GATE,
                HITCBlocks.MIDNIGHT_MANGROVE_LOG, HITCBlocks.MIDNIGHT_MANGROVE_PLANKS, HITCBlocks.MIDNIGHT_MANGROVE_PRESSURE_PLATE,
                HITCBlocks.MIDNIGHT_MANGROVE_SAPLING, HITCBlocks.MIDNIGHT_MANGROVE_SIGN, HITCBlocks.MIDNIGHT_MANGROVE_STAIRS,
                HITCBlocks.MIDNIGHT_MANGROVE_TRAPDOOR, HITCBlocks.MIDNIGHT_MANGROVE_WALL_SIGN, HITCBlocks.MIDNIGHT_MANGROVE_WOOD,
                HITCBlocks.TRAPPED_MIDNIGHT_MANGROVE_CHEST, HITCBlocks.STRIPPED_MIDNIGHT_MANGROVE_LOG, HITCBlocks.STRIPPED_MIDNIGHT_MANGROVE_WOOD,
                HITCBlocks.MIDNIGHT_MANGROVE_ROOTS, HITCBlocks.SILTY_MIDNIGHT_MANGROVE_ROOTS, HITCBlocks.THUNDER_FIR_BUTTON,
                HITCBlocks.THUNDER_FIR_CHEST, HITCBlocks.THUNDER_FIR_FENCE, HITCBlocks.THUNDER_FIR_FENCE_GATE,
                HITCBlocks.THUNDER_FIR_LOG, HITCBlocks.THUNDER_FIR_PLANKS, HITCBlocks.THUNDER_FIR_PRESSURE_PLATE,
                HITCBlocks.THUNDER_FIR_SAPLING, HITCBlocks.THUNDER_FIR_SIGN, HITCBlocks.THUNDER_FIR_STAIRS,
                HITCBlocks.THUNDER_FIR_TRAPDOOR, HITCBlocks.THUNDER_FIR_WALL_SIGN, HITCBlocks.THUNDER_FIR_WOOD,
                HITCBlocks.TRAPPED_THUNDER_FIR_CHEST, HITCBlocks.STRIPPED_THUNDER_FIR_LOG, HITCBlocks.STRIPPED_THUNDER_FIR_WOOD,

                HITCBlocks.COBBLED_STRATOSTONE, HITCBlocks.STRATOSTONE_BRICKS, HITCBlocks.STRATOSTONE_BRICK_STAIRS,
                HITCBlocks.STRATOSTONE_BRICK_WALL, HITCBlocks.STRATOSTONE_STAIRS, HITCBlocks.MOLDY_STRATOSTONE_BRICKS,
                HITCBlocks.CUT_STRATOSTONE, HITCBlocks.CRACKED_STRATOSTONE_BRICKS, HITCBlocks.JADE_BLOCK,
                HITCBlocks.JADE_STAIRS, HITCBlocks.POLISHED_JADE, HITCBlocks.POLISHED_JADE_STAIRS,
                HITCBlocks.JADE_WALL, HITCBlocks.JADE_TILES, HITCBlocks.JADE_TILES_STAIRS, HITCBlocks.CHISELED_JADE,
                HITCBlocks.METEORITE_BLOCK, HITCBlocks.METEORITE_BLOCK_STAIRS, HITCBlocks.METEORITE_BRICKS,
                HITCBlocks.METEORITE_BRICK_WALL, HITCBlocks.METEORITE_BRICK_STAIRS, HITCBlocks.CHISELED_METEORITE_BLOCK,
                HITCBlocks.CHISELED_IGNITED_METEORITE_BLOCK, HITCBlocks.METEORITE_STOVE, HITCBlocks.PERIDOTITE,
                HITCBlocks.PERIDOTITE_STAIRS, HITCBlocks.PERIDOTITE_WALL, HITCBlocks.POLISHED_PERIDOTITE,
                HITCBlocks.POLISHED_PERIDOTITE_STAIRS, HITCBlocks.COARSE_PERIDOTITE, HITCBlocks.COARSE_PERIDOTITE_STAIRS,
                HITCBlocks.COARSE_PERIDOTITE_WALL, HITCBlocks.GABBRO, HITCBlocks.GABBRO_STAIRS, HITCBlocks.GABBRO_WALL,
                HITCBlocks.POLISHED_GABBRO, HITCBlocks.POLISHED_GABBRO_STAIRS, HITCBlocks.COARSE_GABBRO,
                HITCBlocks.COARSE_GABBRO_STAIRS, HITCBlocks.COARSE_GABBRO_WALL, HITCBlocks.NIGHTSHALE,
                HITCBlocks.NIGHTSHALE_STAIRS, HITCBlocks.CUT_NIGHTSHALE, HITCBlocks.SMOOTH_NIGHTSHALE,
                HITCBlocks.SMOOTH_NIGHTSHALE_STAIRS,

                HITCBlocks.MIRY_DIRT, HITCBlocks.MIDNIGHT_SILT, HITCBlocks.MIDNIGHT_PEAT, HITCBlocks.ECO_BLOCK,
                HITCBlocks.SERPENTINITE, HITCBlocks.SERPENTINE_SOIL,

                HITCBlocks.FALLEN_STAR, HITCBlocks.MORNING_ORCHID, HITCBlocks.ZENITH_ASTER,
                HITCBlocks.BLUE_HYACINTH, HITCBlocks.RED_HYACINTH, HITCBlocks.PURPLE_HYACINTH,
                HITCBlocks.MAGENTA_HYACINTH, HITCBlocks.TRUFFLE, HITCBlocks.NEON_NIGHTSHROOM,
                HITCBlocks.MINI_NIGHTSHROOMS, HITCBlocks.COMET_CAP, HITCBlocks.BLUE_TREELIGHT,
                HITCBlocks.YELLOW_TREELIGHT, HITCBlocks.GREEN_SHROOMLIGHT,

                HITCBlocks.MOON_LILY, HITCBlocks.DUSK_BRAMBLE, HITCBlocks.DUSK_BRAMBLE_BERRY,
                HITCBlocks.DEW_HEDGE, HITCBlocks.SHELF_MUSHROOM,

                HITCBlocks.COSMIC_JACK_O_LANTERN, HITCBlocks.COSMIC_LANTERN, HITCBlocks.COSMIC_TORCH,
                HITCBlocks.COSMIC_WALL_TORCH, HITCBlocks.STARDUST_LANTERN, HITCBlocks.STARDUST_TORCH,
                HITCBlocks.STARDUST_WALL_TORCH,

                HITCBlocks.DREAM_ANCHOR, HITCBlocks.GALE_HORN, HITCBlocks.CAERULITE_MAGNET, HITCBlocks.COPPER_MAGNET,

                HITCBlocks.STARDUST_BLOCK, HITCBlocks.STARDUST_CRYSTAL_BLOCK, HITCBlocks.CELESTIAL_GEM_BLOCK,
                HITCBlocks.RAW_CAERULITE_BLOCK, HITCBlocks.CAERULITE_BLOCK, HITCBlocks.CELESTIAL_DEBRIS,
                HITCBlocks.VALLENITE_BLOCK, HITCBlocks.STRATOSAND, HITCBlocks.HADEAN_METAL_GIRDER,
                HITCBlocks.IRON_GIRDER, HITCBlocks.SCRAP_RESPAWN_ANCHOR
                )
        );

        // blocks that drop slabs
        dropSlab(List.of(HITCBlocks.BLOSSIE_SLAB, HITCBlocks.WISP_WILLOW_SLAB, HITCBlocks.MIDNIGHT_MANGROVE_SLAB,
                HITCBlocks.THUNDER_FIR_SLAB, HITCBlocks.STRATOSTONE_BRICK_SLAB, HITCBlocks.STRATOSTONE_SLAB,
                HITCBlocks.CUT_STRATOSTONE_SLAB, HITCBlocks.JADE_SLAB, HITCBlocks.POLISHED_JADE_SLAB,
                HITCBlocks.JADE_TILES_SLAB, HITCBlocks.METEORITE_BLOCK_SLAB, HITCBlocks.METEORITE_BRICK_SLAB,
                HITCBlocks.PERIDOTITE_SLAB, HITCBlocks.POLISHED_PERIDOTITE_SLAB, HITCBlocks.COARSE_PERIDOTITE_SLAB,
                HITCBlocks.GABBRO_SLAB, HITCBlocks.POLISHED_GABBRO_SLAB, HITCBlocks.COARSE_GABBRO_SLAB,
                HITCBlocks.NIGHTSHALE_SLAB, HITCBlocks.CUT_NIGHTSHALE_SLAB, HITCBlocks.SMOOTH_NIGHTSHALE_SLAB
                ));

        // blocks with two sections that only drop the bottom half
        bottomOnlyDouble(List.of(HITCBlocks.BLOSSIE_DOOR, HITCBlocks.WISP_WILLOW_DOOR,
                HITCBlocks.MIDNIGHT_MANGROVE_DOOR, HITCBlocks.THUNDER_FIR_DOOR, HITCBlocks.TALL_YELLOW_BLOSSIE_SAPLING,
                HITCBlocks.TALL_GOLD_BLOSSIE_SAPLING, HITCBlocks.TALL_ORANGE_BLOSSIE_SAPLING,
                HITCBlocks.TALL_WISP_WILLOW_SAPLING, HITCBlocks.TALL_MIDNIGHT_MANGROVE_SAPLING,
                HITCBlocks.TALL_THUNDER_FIR_SAPLING, HITCBlocks.BOG_REEDS
                ));

        // scrapdoors have three sections and only drop from the lowest one
        bottomOnlyTriple(List.of(HITCBlocks.CAERULITE_SCRAPDOOR, HITCBlocks.COPPER_SCRAPDOOR,
                HITCBlocks.GOLDEN_SCRAPDOOR));
        // Potted blocks
        potted(List.of(HITCBlocks.POTTED_BLOSSIE_SAPLING, HITCBlocks.POTTED_BLUE_HYACINTH,
                HITCBlocks.POTTED_PURPLE_HYACINTH, HITCBlocks.POTTED_MAGENTA_HYACINTH,
                HITCBlocks.POTTED_RED_HYACINTH, HITCBlocks.POTTED_COMET_CAP,
                HITCBlocks.POTTED_FIDDLEHEAD, HITCBlocks.POTTED_HORSETAIL, HITCBlocks.POTTED_BLOSSIE_SAPLING,
                HITCBlocks.POTTED_WISP_WILLOW_SAPLING, HITCBlocks.POTTED_MIDNIGHT_MANGROVE_SAPLING,
                HITCBlocks.POTTED_THUNDER_FIR_SAPLING, HITCBlocks.POTTED_MOREL,
                HITCBlocks.POTTED_MORNING_ORCHID, HITCBlocks.POTTED_NEON_NIGHTSHROOM,
                HITCBlocks.POTTED_ZENITH_ASTER
        ));
        // blossie leaves drop saplings and blossie pears
        createBlossieLeavesDrops(List.of(HITCBlocks.YELLOW_BLOSSIE_LEAVES, HITCBlocks.GOLD_BLOSSIE_LEAVES,
                HITCBlocks.ORANGE_BLOSSIE_LEAVES));


        // blocks that require silk touch and drop another block
        silkOrElse(HITCBlocks.BARRIER_HYPHAE_REINFORCED.get(), HITCBlocks.BARRIER_HYPHAE.get());
        // Blocks.f_50493_ is a vanilla block used as the fallback. DUFF_FARMLAND maps to the same
        // block further down.
        silkOrElse(HITCBlocks.DUFF.get(), Blocks.f_50493_);
        // Each pair here keeps the silkOrElse argument order: the first block gets the table, and
        // the second is the block it yields on the branch without the HAS_SILK_TOUCH-style check.
        silkOrElse(HITCBlocks.MIRY_GRASS.get(), HITCBlocks.MIRY_DIRT.get());
        silkOrElse(HITCBlocks.SERPENTINE_GRASS.get(), HITCBlocks.SERPENTINE_SOIL.get());
        silkOrElse(HITCBlocks.MOSSY_PERIDOTITE.get(), HITCBlocks.PERIDOTITE.get());
        silkOrElse(HITCBlocks.MOSSY_COARSE_PERIDOTITE.get(), HITCBlocks.COARSE_PERIDOTITE.get());
        silkOrElse(HITCBlocks.MOSSY_GABBRO.get(), HITCBlocks.GABBRO.get());
        silkOrElse(HITCBlocks.MOSSY_COARSE_GABBRO.get(), HITCBlocks.COARSE_GABBRO.get());
        silkOrElse(HITCBlocks.MOSSY_COBBLED_STRATOSTONE.get(), HITCBlocks.COBBLED_STRATOSTONE.get());
        silkOrElse(HITCBlocks.MOSSY_JADE_BLOCK.get(), HITCBlocks.JADE_BLOCK.get());
        silkOrElse(HITCBlocks.MOSSY_NIGHTSHALE.get(), HITCBlocks.NIGHTSHALE.get());
        silkOrElse(HITCBlocks.MOSSY_SERPENTINITE.get(), HITCBlocks.SERPENTINITE.get());
        // This block falls back to a plain log, and FLOWERING_DUSK_BRAMBLE on the next line falls
        // back to DUSK_BRAMBLE. In both cases the fallback is itself a dropSelf block above.
        silkOrElse(HITCBlocks.SMOLDERING_THUNDER_FIR_LOG.get(), HITCBlocks.THUNDER_FIR_LOG.get());
        silkOrElse(HITCBlocks.FLOWERING_DUSK_BRAMBLE.get(), HITCBlocks.DUSK_BRAMBLE.get());

        /// regular block drops
        this.m_245644_(HITCBlocks.BARRIER_HYPHAE.get());
        // These two blocks get m_245644_ with only the block itself as argument, unlike the
        // two-argument helpers around them.
        this.m_245644_(HITCBlocks.DARK_MUSHROOM_BLOCK_STEM.get());
        // BARRIER_HYPHAE_REINFORCED is passed together with BARRIER_HYPHAE, the same pair given to
        // silkOrElse above.
        this.m_245854_(HITCBlocks.BARRIER_HYPHAE_REINFORCED.get(), HITCBlocks.BARRIER_HYPHAE.get());
        // Each m_246125_ call pairs a block with a different block or vanilla block to drop, such
        // as farmland and paths yielding their base soil and snowy stone yielding the plain stone.
        this.m_246125_(HITCBlocks.DUFF_FARMLAND.get(), Blocks.f_50493_);
        this.m_246125_(HITCBlocks.MIRY_FARMLAND.get(), HITCBlocks.MIRY_DIRT.get());
        this.m_246125_(HITCBlocks.MIRY_PATH.get(), HITCBlocks.MIRY_DIRT.get());
        this.m_246125_(HITCBlocks.SERPENTINE_FARMLAND.get(), HITCBlocks.SERPENTINE_SOIL.get());
        this.m_246125_(HITCBlocks.SERPENTINE_PATH.get(), HITCBlocks.SERPENTINE_SOIL.get());
        this.m_246125_(HITCBlocks.SNOWY_GABBRO.get(), HITCBlocks.GABBRO.get());
        this.m_246125_(HITCBlocks.SNOWY_COARSE_GABBRO.get(), HITCBlocks.COARSE_GABBRO.get());
        this.m_246125_(HITCBlocks.SNOWY_PERIDOTITE.get(), HITCBlocks.PERIDOTITE.get());
        this.m_246125_(HITCBlocks.SNOWY_COARSE_PERIDOTITE.get(), HITCBlocks.COARSE_PERIDOTITE.get());
        // The fallback here is the vanilla block Blocks.f_50256_, not a block of this mod.
        this.m_246125_(HITCBlocks.BLOSSIE_SAP_CAULDRON.get(), Blocks.f_50256_);

        /// leaf drops
        this.m_246481_(HITCBlocks.WISP_WILLOW_LEAVES.get(), b -> this.m_246047_(b,
                HITCBlocks.WISP_WILLOW_SAPLING.get(), NORMAL_LEAVES_SAPLING_CHANCES));
        this.m_246481_(HITCBlocks.MIDNIGHT_MANGROVE_LEAVES.get(), b -> this.m_246047_(b,
                        HITCBlocks.MIDNIGHT_MANGROVE_SAPLING.get(), NORMAL_LEAVES_SAPLING_CHANCES));
        this.m_246481_(HITCBlocks.THUNDER_FIR_LEAVES.get(), b -> this.m_246047_(b,
                HITCBlocks.THUNDER_FIR_SAPLING.get(), NORMAL_LEAVES_SAPLING_CHANCES));

        /// Complex drops
        this.m_246481_(HITCBlocks.STRATOS_COPPER_ORE.get(), this::m_246167_);
        // Vanilla Items.f_151050_ is the drop item, so this ore yields a vanilla item rather than
        // one from HITCItems.
        this.m_246481_(HITCBlocks.STRATOS_IRON_ORE.get(), b -> this.m_246109_(b, Items.f_151050_));
        this.m_246481_(HITCBlocks.CAERULITE_ORE.get(), b -> this.m_246109_(b, HITCItems.RAW_CAERULITE.get()));
        this.m_246481_(HITCBlocks.STARDUST_ORE.get(), b -> this.m_246109_(b,
                HITCItems.STARDUST_CRYSTAL_SHARD.get()));
        // Both jade ores share createJadeOreDrops, so they give the same 1 to 4 RAW_JADE range
        // with the bonus applied.
        this.m_246481_(HITCBlocks.SERPENTINITE_JADE_ORE.get(), this::createJadeOreDrops);
        this.m_246481_(HITCBlocks.STRATOSTONE_JADE_ORE.get(), this::createJadeOreDrops);

        // tall grass drops
        this.m_247577_(HITCBlocks.TALL_BOG_GRASS.get(), this.m_246463_(HITCBlocks.BOG_GRASS.get()));
        this.m_247577_(HITCBlocks.TALL_BRUSH_GRASS.get(), this.m_246463_(HITCBlocks.BRUSH_GRASS.get()));
        // These blocks all share the static m_245929_ builder, so they get identical
        // single-condition tables that differ only in the block passed in.
        this.m_246481_(HITCBlocks.BOG_GRASS.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.SHORT_BOG_GRASS.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.BRUSH_GRASS.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.DUSK_BRAMBLE_GROWTH.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.DUSK_BRAMBLE_BUD.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.YELLOW_BLOSSIE_LEAF_LITTER.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.GOLD_BLOSSIE_LEAF_LITTER.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.ORANGE_BLOSSIE_LEAF_LITTER.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.WISP_WILLOW_LEAF_LITTER.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.MIDNIGHT_MANGROVE_LEAF_LITTER.get(), BlockLootSubProvider::m_245929_);
        this.m_246481_(HITCBlocks.WISP_WILLOW_VINES.get(), BlockLootSubProvider::m_245929_);
        // Fiddlehead, fern bush and horsetail share the instance method m_245349_.
        this.m_246481_(HITCBlocks.FIDDLEHEAD.get(), this::m_245349_);
        this.m_246481_(HITCBlocks.FERN_BUSH.get(), this::m_245349_);
        this.m_246481_(HITCBlocks.HORSETAIL.get(), this::m_245349_);
        // Passes MyxomyceteBlock.f_52858_ with DoubleBlockHalf.UPPER to m_245178_, the same helper
        // createScrapDoorTable uses. So the half matched here is the upper one, whereas
        // createScrapDoorTable passes LOWER.
        this.m_246481_(HITCBlocks.MYXOMYCETE.get(), b -> this.m_245178_(b, MyxomyceteBlock.f_52858_,
                DoubleBlockHalf.UPPER));
        // The first pool always rolls once and yields the morel itself. The second pool rolls only
        // when the tool passes HAS_SHEARS and LEAFY is true, and then gives the first litter entry
        // whose LEAF_COLOR check matches: YELLOW, GOLD, then ORANGE. For example, a leafy GOLD
        // morel taken with a matching tool yields the morel plus GOLD_BLOSSIE_LEAF_LITTER, while a
        // LEAF_COLOR outside those three yields no litter.
        this.m_246481_(HITCBlocks.MOREL.get(), b -> LootTable.m_79147_()
                .m_79161_(this.m_247733_(b, LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1f))
                        .m_79076_(LootItem.m_79579_(b))))
                .m_79161_(this.m_247733_(b, LootPool.m_79043_()
                        .m_79080_(HAS_SHEARS)
                        .m_79080_(
                                LootItemBlockStatePropertyCondition.m_81769_(b)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_()
                                                .m_67703_(MorelBlock.LEAFY, true)
                                        )
                        )
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(
                            LootItem.m_79579_(HITCBlocks.YELLOW_BLOSSIE_LEAF_LITTER.get())
                                    .m_79080_(
                                            LootItemBlockStatePropertyCondition.m_81769_(b)
                                                    .m_81784_(StatePropertiesPredicate.Builder.m_67693_()
                                                            .m_67697_(MorelBlock.LEAF_COLOR, BlossieLeafLitterBlock.LeafColor.YELLOW)
                                                    )
                                    )
                            .m_7170_(LootItem.m_79579_(HITCBlocks.GOLD_BLOSSIE_LEAF_LITTER.get())
                                    .m_79080_(
                                            LootItemBlockStatePropertyCondition.m_81769_(b)
                                                    .m_81784_(StatePropertiesPredicate.Builder.m_67693_()
                                                            .m_67697_(MorelBlock.LEAF_COLOR, BlossieLeafLitterBlock.LeafColor.GOLD)
                                                    )
                                    )
                            )
                            .m_7170_(LootItem.m_79579_(HITCBlocks.ORANGE_BLOSSIE_LEAF_LITTER.get())
                                    .m_79080_(
                                            LootItemBlockStatePropertyCondition.m_81769_(b)
                                                    .m_81784_(StatePropertiesPredicate.Builder.m_67693_()
                                                            .m_67697_(MorelBlock.LEAF_COLOR, BlossieLeafLitterBlock.LeafColor.ORANGE)
                                                    )
                                    )
                            )
                        )
                ))
        );
        // In the first pool, CATTAIL drops when HAS_SHEARS combined with a 0.5 chance through
        // m_285888_ passes. Otherwise the alternative gives 1 to 2 RAW_CATTAIL_SHOOTS, with the
        // Enchantments.f_44987_ bonus applied after the count. The second pool adds
        // MIDNIGHT_MANGROVE_LEAF_LITTER only when the tool passes HAS_SHEARS and the
        // LeafyBushBlock.LEAFY property is true.
        this.m_246481_(HITCBlocks.CATTAIL_CROP.get(), b -> LootTable.m_79147_()
                .m_79161_(
                    this.m_246108_(b,
                        LootPool.m_79043_()
                            .m_165133_(ConstantValue.m_165692_(1f))
                            .m_79076_(LootItem.m_79579_(HITCItems.CATTAIL.get())
                                .m_79080_(HAS_SHEARS.m_285888_(chance(0.5f)))
                        .m_7170_(LootItem.m_79579_(HITCItems.RAW_CATTAIL_SHOOTS.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1f, 2f)))
                                .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))
                        )
                            )
                    )
                )
                .m_79161_(this.m_247733_(b, LootPool.m_79043_()
                        .m_79080_(HAS_SHEARS)
                        .m_79080_(
                                LootItemBlockStatePropertyCondition.m_81769_(b)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_()
                                                .m_67703_(LeafyBushBlock.LEAFY, true)
                                        )
                        )
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(
                            LootItem.m_79579_(HITCBlocks.MIDNIGHT_MANGROVE_LEAF_LITTER.get())
                        )
                    )
                )
        );
        // Both alternatives sit under a final DoublePlantBlock.f_52858_ == LOWER check, because
        // that trailing condition is attached to the whole alternatives entry. The first
        // alternative also repeats the check itself. Breaking the upper half therefore yields
        // nothing from this pool. On the lower half, CATTAIL needs HAS_SHEARS combined with a 0.5
        // chance, and otherwise 1 to 2 shoots drop before the bonus.
        this.m_246481_(HITCBlocks.CATTAIL.get(), b -> LootTable.m_79147_().m_79161_(
                        this.m_246108_(b, LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1f))
                                .m_79076_(
                                        LootItem.m_79579_(HITCItems.CATTAIL.get())
                                                .m_79080_(
                                                        LootItemBlockStatePropertyCondition.m_81769_(b)
                                                                .m_81784_(
                                                                        StatePropertiesPredicate.Builder.m_67693_()
                                                                                .m_67697_(DoublePlantBlock.f_52858_, DoubleBlockHalf.LOWER)
                                                                )
                                                ).m_79080_(HAS_SHEARS.m_285888_(chance(0.5f)))
                                        .m_7170_(
                                                LootItem.m_79579_(HITCItems.RAW_CATTAIL_SHOOTS.get())
                                                        .m_79078_(
                                                                SetItemCountFunction.m_165412_(
                                                                        UniformGenerator.m_165780_(1f, 2f)))
                                                        .m_79078_(
                                                                ApplyBonusCount.m_79915_(
                                                                        Enchantments.f_44987_))
                                        )
                                        .m_79080_(
                                                LootItemBlockStatePropertyCondition.m_81769_(b)
                                                        .m_81784_(
                                                                StatePropertiesPredicate.Builder.m_67693_()
                                                                        .m_67697_(DoublePlantBlock.f_52858_,
                                                                                DoubleBlockHalf.LOWER
                                                                                )
                                                        )
                                        )
                                )
                        ))
        );
        // The state check on OphisweedBlock.STATE == STEM passes through m_81807_, the same method
        // that derives HAS_NO_SILK_TOUCH from HAS_SILK_TOUCH. The weed's item therefore depends on
        // its STATE not matching STEM.
        this.m_246481_(HITCBlocks.OPHISWEED.get(), b -> LootTable.m_79147_()
                .m_79161_(
                        this.m_247733_(b, LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1f))
                        .m_79076_(
                                LootItem.m_79579_(b)
                                        .m_79080_(
                                                LootItemBlockStatePropertyCondition.m_81769_(b)
                                                        .m_81784_(
                                                                StatePropertiesPredicate.Builder.m_67693_()
                                                                    .m_67697_(
                                                                        OphisweedBlock.STATE,
                                                                        OphisweedBlock.OphisweedState.STEM
                                                                    )
                                                        ).m_81807_()
                                        )
                        ))
                )
        );

        // The first pool always returns the tap itself. The second pool runs only when BUCKET is
        // true: it gives BLOSSIE_SAP_BUCKET when STAGE equals 4, and otherwise the vanilla
        // Items.f_42446_. For example, a tap with a bucket at stage 2 yields the tap plus
        // Items.f_42446_, and at stage 4 it yields the tap plus the sap bucket.
        this.m_246481_(HITCBlocks.TREETAP.get(), b -> LootTable.m_79147_()
                .m_79161_(
                        this.m_247733_(b, LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1f))
                                .m_79076_(
                                        LootItem.m_79579_(b)
                                )
                        )
                )
                . m_79161_(
                        this.m_247733_(b, LootPool.m_79043_()
                                .m_79080_(
                                        LootItemBlockStatePropertyCondition.m_81769_(b)
                                                .m_81784_(
                                                        StatePropertiesPredicate.Builder.m_67693_()
                                                        .m_67703_(
                                                                TreeTapBlock.BUCKET,
                                                                true
                                                        )
                                                )
                                )
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79076_(
                                        LootItem.m_79579_(HITCItems.BLOSSIE_SAP_BUCKET.get())
                                                .m_79080_(
                                                        LootItemBlockStatePropertyCondition.m_81769_(b)
                                                                .m_81784_(
                                                                        StatePropertiesPredicate.Builder.m_67693_()
                                                                                .m_67694_(
                                                                                        TreeTapBlock.STAGE,
                                                                                        4
                                                                                )
                                                                )
                                                )
                                        .m_7170_(
                                                LootItem.m_79579_(Items.f_42446_)
                                        )
                                )
                        )
                )
        );
        // The entry handed to m_247502_ begins with STARDUST at a constant count of 1, which the
        // Enchantments.f_44987_ bonus then adjusts. Each item entry is wrapped in m_246108_ on its
        // own.
        this.m_246481_(HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get(), b ->
                this.m_247502_(b,
                        this.m_246108_(b, LootItem.m_79579_(HITCItems.STARDUST.get())
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_)))
                        .m_142639_(
                                this.m_246108_(b, LootItem.m_79579_(HITCItems.HADEAN_SCRAP.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 1f)))
                                .m_79080_(chance(0.2f))
                                )
                        )
                )
        );
        // The three stratostone variants differ only in range: plain and mossy yield 2 to 4
        // STRATOSTONE_DUST before the bonus, and porous yields 2 to 3.
        this.m_246481_(HITCBlocks.STRATOSTONE.get(), b -> this.m_247502_(b,
                this.m_246108_(b, LootItem.m_79579_(HITCItems.STRATOSTONE_DUST.get())
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2f, 4f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_)))
        ));
        this.m_246481_(HITCBlocks.MOSSY_STRATOSTONE.get(), b -> this.m_247502_(b,
                this.m_246108_(b, LootItem.m_79579_(HITCItems.STRATOSTONE_DUST.get())
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2f, 4f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_)))
        ));
        this.m_246481_(HITCBlocks.POROUS_STRATOSTONE.get(), b -> this.m_247502_(b,
                this.m_246108_(b, LootItem.m_79579_(HITCItems.STRATOSTONE_DUST.get())
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2f, 3f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_)))
        ));
        // Same pattern as stratostone with METEOR_DUST, and COMET_ICE below uses COMET_DUST. The
        // count is set first and the bonus applied second, so the bonus works on a value from 2 to
        // 4.
        this.m_246481_(HITCBlocks.METEORITE.get(), b -> this.m_247502_(b,
                this.m_246108_(b, LootItem.m_79579_(HITCItems.METEOR_DUST.get())
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2f, 4f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_)))
        ));
        this.m_246481_(HITCBlocks.COMET_ICE.get(), b -> this.m_247502_(b,
                this.m_246108_(b, LootItem.m_79579_(HITCItems.COMET_DUST.get())
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2f, 4f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_)))
        ));
        // Starts from the m_245335_ table for the block and appends three pools. Pool one gives 1
        // to 4 METEOR_DUST under HAS_NO_SILK_TOUCH. Pool two yields an EntryGroup of COMET_DUST
        // and STARDUST, whose pool-level count of 0 to 2 can produce nothing. Pool three, gated by
        // a 0.2 chance, yields a scrap group with count 0 to 1 plus the bonus, then capped by
        // LimitCount built from 1, so the bonus cannot raise it above that bound.
        this.m_246481_(HITCBlocks.SPACE_DETRITUS.get(), b -> this.m_245335_(b)
                .m_79161_(this.m_246108_(b, LootPool.m_79043_()
                        .m_79076_(LootItem.m_79579_(HITCItems.METEOR_DUST.get())
                                .m_79080_(HAS_NO_SILK_TOUCH)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1f, 4f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))))
                )
                .m_79161_(this.m_246108_(b, LootPool.m_79043_()
                        .m_79076_(EntryGroup.m_165137_(
                            LootItem.m_79579_(HITCItems.COMET_DUST.get())
                                    .m_79711_(5)
                                    .m_79707_(1),
                            LootItem.m_79579_(HITCItems.STARDUST.get())
                                    .m_79711_(1)
                                    .m_79707_(5))
                        .m_79080_(HAS_NO_SILK_TOUCH))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 2f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_)))
                )
                .m_79161_(this.m_247733_(b, LootPool.m_79043_()
                        .m_79076_(EntryGroup.m_165137_(
                                LootItem.m_79579_(HITCItems.HADEAN_SCRAP.get())
                                        .m_79711_(1)
                                        .m_79707_(5),
                                LootItem.m_79579_(HITCItems.CELESTIAL_SCRAP.get())
                                        .m_79711_(5)
                                        .m_79707_(1)
                        )
                        .m_79080_(HAS_NO_SILK_TOUCH))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0f, 1f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))
                        .m_79078_(LimitCount.m_165215_(IntRange.m_165009_(1)))
                        .m_79080_(chance(0.2f)))
                )
        );
        // Pool one returns vanilla Items.f_42726_ wrapped in m_247733_. Pool two adds
        // Items.f_42499_ only when the composter's ComposterBlock.f_51913_ property equals exactly
        // 8, so lower values give only the first item.
        this.m_246481_(HITCBlocks.MYXOMYCETE_COMPOSTER.get(), b -> LootTable.m_79147_()
                .m_79161_(
                        LootPool.m_79043_()
                                .m_79076_(
                                        this.m_247733_(
                                                b,
                                                LootItem.m_79579_(Items.f_42726_)
                                        )
                                )
                )
                .m_79161_(
                        LootPool.m_79043_()
                                .m_79076_(LootItem.m_79579_(Items.f_42499_))
                                .m_79080_(
                                        LootItemBlockStatePropertyCondition.m_81769_(b)
                                                .m_81784_(
                                                        StatePropertiesPredicate.Builder.m_67693_()
                                                                .m_67694_(
                                                                        ComposterBlock.f_51913_,
                                                                        8
                                                                )
                                                )
                                )
                )
        );
        // The three lichens share a shape: m_247184_ receives the lichen entry with a 0.5 chance
        // attached, wrapped in m_247733_.
        this.m_246481_(HITCBlocks.BLUE_LICHEN.get(), b -> this.m_247184_(b,
                this.m_247733_(b, LootItem.m_79579_(b).m_79080_(chance(0.5f)))));
        this.m_246481_(HITCBlocks.RED_LICHEN.get(), b -> this.m_247184_(b,
                this.m_247733_(b, LootItem.m_79579_(b).m_79080_(chance(0.5f)))));
        this.m_246481_(HITCBlocks.PURPLE_LICHEN.get(), b -> this.m_247184_(b,
                this.m_247733_(b, LootItem.m_79579_(b).m_79080_(chance(0.5f)))));
        // The tangles drop themselves only on the lower DoublePlantBlock half, and only when a 0.5
        // chance combined with HAS_SILK_TOUCH through m_285888_ passes. The flowering variant
        // below repeats this exactly.
        this.m_246481_(HITCBlocks.DUSK_BRAMBLE_TANGLES.get(), b -> LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1f))
                .m_79076_(
                        LootItem.m_79579_(b)
                                .m_79080_(
                                chance(0.5f)
                                        .m_285888_(HAS_SILK_TOUCH)
                            )
                        .m_79080_(
                                LootItemBlockStatePropertyCondition.m_81769_(b)
                                    .m_81784_(
                                        StatePropertiesPredicate.Builder
                                                .m_67693_()
                                                .m_67697_(
                                                        DoublePlantBlock.f_52858_,
                                                        DoubleBlockHalf.LOWER
                                                )
                            )
                        )
                )
                )
        );
        this.m_246481_(HITCBlocks.FLOWERING_DUSK_BRAMBLE_TANGLES.get(), b -> LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1f))
                        .m_79076_(
                                LootItem.m_79579_(b)
                                        .m_79080_(
                                                chance(0.5f)
                                                        .m_285888_(HAS_SILK_TOUCH)
                                        )
                        .m_79080_(
                                LootItemBlockStatePropertyCondition.m_81769_(b)
                                        .m_81784_(
                                                StatePropertiesPredicate.Builder
                                                        .m_67693_()
                                                        .m_67697_(
                                                                DoublePlantBlock.f_52858_,
                                                                DoubleBlockHalf.LOWER
                                                        )
                                        )
                        )
                        )
                )
        );
        // Same pattern as the lichens: the flower itself, with a 0.5 chance, passed to m_247184_.
        this.m_246481_(HITCBlocks.DUSK_BRAMBLE_FLOWER.get(), b -> this.m_247184_(b,
                this.m_247733_(b,
                        LootItem.m_79579_(b).m_79080_(chance(0.5f)))));
        // The entry given to m_247502_ is the core itself, gated by DUSK_BRAMBLE_CORE_CHANCES per
        // level of Enchantments.f_44987_. At level 1, for example, it appears with probability
        // 0.66666.
        this.m_246481_(HITCBlocks.DUSK_BRAMBLE_CORE.get(), b -> this.m_247502_(b,
                this.m_247733_(b, LootItem.m_79579_(b)
                        .m_79080_(
                                BonusLevelTableCondition.m_81517_(
                                        Enchantments.f_44987_,
                                        DUSK_BRAMBLE_CORE_CHANCES
                                        )
                                )
                )
        ));
        // Nightshroom blocks yield NEON_NIGHTSHROOM at 0.25 on the entry passed to m_247184_. The
        // slab below halves that to 0.125.
        this.m_246481_(HITCBlocks.NIGHTSHROOM_BLOCK.get(), b -> this.m_247184_(b,
            this.m_247733_(b,
                LootItem.m_79579_(HITCBlocks.NEON_NIGHTSHROOM.get())
                        .m_79080_(chance(0.25f)))
        ));
        this.m_246481_(HITCBlocks.NIGHTSHROOM_BLOCK_SPOTTED.get(), b -> this.m_247184_(b,
                this.m_247733_(b,
                        LootItem.m_79579_(HITCBlocks.NEON_NIGHTSHROOM.get())
                                .m_79080_(chance(0.25f)))
        ));
        this.m_246481_(HITCBlocks.NIGHTSHROOM_SLAB.get(), b -> this.m_247184_(b,
                this.m_247733_(b,
                        LootItem.m_79579_(HITCBlocks.NEON_NIGHTSHROOM.get())
                                .m_79080_(chance(0.125f)))
        ));
        // Both comet cap blocks yield one COMET_CAP at a 0.25 chance, using the same m_247184_
        // shape as the nightshroom blocks.
        this.m_246481_(HITCBlocks.COMET_CAP_BLOCK.get(), b -> this.m_247184_(b,
                this.m_247733_(b,
                        LootItem.m_79579_(HITCBlocks.COMET_CAP.get())
                                .m_79080_(chance(0.25f)))
        ));
        this.m_246481_(HITCBlocks.COMET_CAP_JELLY.get(), b -> this.m_247184_(b,
                this.m_247733_(b,
                        LootItem.m_79579_(HITCBlocks.COMET_CAP.get())
                                .m_79080_(chance(0.25f)))
        ));
        // The campfire's entry for m_247502_ is a constant 1 METEOR_DUST with no enchantment
        // bonus.
        this.m_246481_(HITCBlocks.COSMIC_CAMPFIRE.get(), b -> this.m_247502_(b,
                this.m_247733_(b,
                        LootItem.m_79579_(HITCItems.METEOR_DUST.get())
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1f))))
                )
        );
        // Alternatives take the first child whose conditions pass. A tool matching
        // ItemTags.f_144323_ gives 2 shards plus the bonus; anything else falls through to 1 shard
        // wrapped in m_246108_. For example, a tool outside that tag always yields exactly 1 shard
        // from this branch.
        this.m_246481_(HITCBlocks.STARDUST_CRYSTAL_CLUSTER.get(), b -> this.m_247502_(b,
                LootItem.m_79579_(HITCItems.STARDUST_CRYSTAL_SHARD.get())
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2f)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))
                        .m_79080_(
                                MatchTool.m_81997_(
                                        ItemPredicate.Builder.m_45068_().m_204145_(ItemTags.f_144323_)
                                        )
                        )
                .m_7170_(
                    this.m_246108_(b,
                            LootItem.m_79579_(HITCItems.STARDUST_CRYSTAL_SHARD.get())
                                    .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1f)))
                    )
                )
        ));
        // The pool requires a LootItemEntityPropertyCondition on the THIS target. Each
        // AlternativesEntry builds one entry per value f returned by
        // SnowLayerBlock.f_56581_.m_6908_(). Under HAS_NO_SILK_TOUCH, the entry whose layer check
        // equals f yields f of Items.f_42452_, so 3 layers give 3 items. In the second group the
        // ternary's trailing calls bind only to its else branch: the f == 8 entry is a bare
        // Blocks.f_50127_ with no layer check, while the other values yield f of Blocks.f_50125_.
        this.m_246481_(HITCBlocks.SUGAR_ON_SNOW.get(), b -> LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                    .m_79080_(LootItemEntityPropertyCondition.m_81862_(LootContext.EntityTarget.THIS))
                    .m_79076_(
                        AlternativesEntry.m_79395_(
                            AlternativesEntry.m_230933_(SnowLayerBlock.f_56581_.m_6908_(), f ->
                                LootItem.m_79579_(Items.f_42452_)
                                    .m_79080_(
                                        LootItemBlockStatePropertyCondition.m_81769_(b)
                                                .m_81784_(StatePropertiesPredicate.Builder
                                                        .m_67693_()
                                                        .m_67694_(SnowLayerBlock.f_56581_, f)))
                                    .m_79078_(SetItemCountFunction.m_165412_(
                                            ConstantValue.m_165692_(f)
                                        )
                                    )
                            ).m_79080_(HAS_NO_SILK_TOUCH),
                            AlternativesEntry.m_230933_(SnowLayerBlock.f_56581_.m_6908_(), f ->
                                    f == 8
                                            ? LootItem.m_79579_(Blocks.f_50127_)
                                            : LootItem.m_79579_(Blocks.f_50125_)
                                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(f)))
                                                .m_79080_(
                                                        LootItemBlockStatePropertyCondition.m_81769_(b)
                                                                .m_81784_(StatePropertiesPredicate.Builder
                                                                        .m_67693_()
                                                                        .m_67694_(SnowLayerBlock.f_56581_, f)))
                            )
                        )
                    )
                )
        );
        // The five wisp blocks all receive the table built by m_246386_.
        this.m_247577_(HITCBlocks.LANTERN_WISP.get(), this.m_246386_());
        this.m_247577_(HITCBlocks.WILLOW_WISP.get(), this.m_246386_());
        this.m_247577_(HITCBlocks.COSMIC_WISP.get(), this.m_246386_());
        this.m_247577_(HITCBlocks.SOUL_WISP.get(), this.m_246386_());
        this.m_247577_(HITCBlocks.CUPRIC_WISP.get(), this.m_246386_());
    }

    /**
     * Wraps LootItemRandomChanceCondition so each call gets a new condition builder with the given
     * probability, for example chance(0.25f) for the nightshroom blocks.
     */
    private static LootItemCondition.Builder chance(float chance) {
        return LootItemRandomChanceCondition.m_81927_(chance);
    }

    /**
     * Resolves each RegistryObject with get() and applies m_245724_. An entry listed twice is
     * handled twice.
     */
    private void dropSelf(List<RegistryObject<Block>> blocks) {
        for (RegistryObject<Block> b : blocks) {
            this.m_245724_(b.get());
        }
    }

    /**
     * Registers m_247233_ as the table function for each slab. The method reference receives the
     * block being registered.
     */
    private void dropSlab(List<RegistryObject<Block>> blocks) {
        for (RegistryObject<Block> b : blocks) {
            this.m_246481_(b.get(), this::m_247233_);
        }
    }

    /**
     * The lambda ignores its own parameter and calls b.get() again. That resolves to the same
     * block the table is keyed on, so the result is the same.
     */
    private void bottomOnlyDouble(List<RegistryObject<Block>> blocks) {
        for (RegistryObject<Block> b : blocks) {
            this.m_246481_(b.get(), _b -> this.m_247398_(b.get()));
        }

    }

    /**
     * Same loop shape as bottomOnlyDouble, but it routes each block through createScrapDoorTable
     * so the table is keyed on the three-part property.
     */
    private void bottomOnlyTriple(List<RegistryObject<Block>> blocks) {
        for (RegistryObject<Block> b : blocks) {
            this.m_246481_(b.get(), __b -> this.createScrapDoorTable(b.get()));
        }

    }

    /**
     * Applies m_246535_ to each potted block. The list passed in from m_245660_ holds
     * POTTED_BLOSSIE_SAPLING twice, so that block is registered twice.
     */
    private void potted(List<RegistryObject<Block>> blocks) {
        for (RegistryObject<Block> b : blocks) {
            this.m_246535_(b.get());
        }
    }

    /**
     * Every leaf variant shares BLOSSIE_SAPLING and NORMAL_LEAVES_SAPLING_CHANCES, then gains an
     * extra single-roll pool gated by HAS_NO_SHEARS_OR_SILK_TOUCH. That pool yields BLOSSIE_PEAR
     * using a five-entry level table on Enchantments.f_44987_: level 0 gives 0.015, level 3 gives
     * 0.018333334, and level 4 or higher gives 0.045. The class is protected, so subclasses can
     * reuse or override it.
     */
    protected void createBlossieLeavesDrops(List<RegistryObject<Block>> leaves) {
        for (RegistryObject<Block> b : leaves) {
            this.m_247577_(b.get(), this.m_246047_(b.get(), HITCBlocks.BLOSSIE_SAPLING.get(),
                NORMAL_LEAVES_SAPLING_CHANCES).m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1.0F))
                                .m_79080_(HAS_NO_SHEARS_OR_SILK_TOUCH)
                                .m_79076_(this.m_247733_(
                                        b.get(), LootItem.m_79579_(HITCItems.BLOSSIE_PEAR.get()))
                                        .m_79080_(BonusLevelTableCondition.m_81517_(Enchantments.f_44987_,
                                                new float[]{0.015f, 0.015555556f, 0.01625f, 0.018333334f, 0.045f}))
                                )
                ));
        }
    }

    /**
     * Builds the m_247502_ table with RAW_JADE as the second argument: a uniform count of 1 to 4,
     * then the Enchantments.f_44987_ bonus, all wrapped in m_246108_. The block argument is used
     * for both wrapper calls.
     */
    protected LootTable.Builder createJadeOreDrops(Block block) {
        return this.m_247502_(block,
                this.m_246108_(block, LootItem.m_79579_(HITCItems.RAW_JADE.get())
                    .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1f, 4f)))
                    .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))
                ));
    }

    /**
     * Keys the table on ScrapdoorBlock.THIRD equal to TripleBlockThird.LOWER, using the same
     * m_245178_ helper the myxomycete table uses with a two-half property.
     */
    public LootTable.Builder createScrapDoorTable(Block block) {
        return this.m_245178_(
                block, ScrapdoorBlock.THIRD, TripleDoorBlock.TripleBlockThird.LOWER);
    }

    /**
     * The silked block is the table key, and notSilked is captured by the lambda and passed to
     * m_245514_. Swapping the two arguments would attach the table to the wrong block.
     */
    private void silkOrElse(Block silked, Block notSilked) {
        this.m_246481_(silked, b -> this.m_245514_(b, notSilked));
    }
}
