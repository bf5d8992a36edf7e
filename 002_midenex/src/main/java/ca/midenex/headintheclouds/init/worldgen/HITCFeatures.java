/*
 * Declares the mod's custom world-generation types: placeable features, plus foliage, trunk and
 * root placers and tree decorators. Each field registers an id together with a supplier with a
 * Forge DeferredRegister. The supplier either builds the feature or wraps a placer's CODEC in its
 * registry type. Nothing is built when this class loads. Suppliers run only when the owning
 * register takes part in registry events, and calling get() on a RegistryObject before then fails.
 * Feature entries go into a register created here, while the tree entries go into registers shared
 * from HITCRegistries.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.init.HITCRegistries;
import ca.midenex.headintheclouds.world.features.BlockRow;
import ca.midenex.headintheclouds.world.features.Bog;
import ca.midenex.headintheclouds.world.features.Bramble;
import ca.midenex.headintheclouds.world.features.CoarseIgneousStone;
import ca.midenex.headintheclouds.world.features.CrystalDeposit;
import ca.midenex.headintheclouds.world.features.FloatingOre;
import ca.midenex.headintheclouds.world.features.ForestRock;
import ca.midenex.headintheclouds.world.features.JaggedDeposit;
import ca.midenex.headintheclouds.world.features.LayeredDeposit;
import ca.midenex.headintheclouds.world.features.LeafCover;
import ca.midenex.headintheclouds.world.features.MossPatch;
import ca.midenex.headintheclouds.world.features.NebulousPool;
import ca.midenex.headintheclouds.world.features.SoilDependantBlock;
import ca.midenex.headintheclouds.world.features.StoneSpire;
import ca.midenex.headintheclouds.world.features.StratosSnowAndFreezeFeature;
import ca.midenex.headintheclouds.world.features.WispWillowStump;
import ca.midenex.headintheclouds.world.features.tree.BlossieFoliagePlacer;
import ca.midenex.headintheclouds.world.features.tree.FirFoliagePlacer;
import ca.midenex.headintheclouds.world.features.tree.FirTrunkPlacer;
import ca.midenex.headintheclouds.world.features.tree.MidnightMangroveRootPlacer;
import ca.midenex.headintheclouds.world.features.tree.MidnightMangroveTrunkPlacer;
import ca.midenex.headintheclouds.world.features.tree.ShelfMushroomTreeDecorator;
import ca.midenex.headintheclouds.world.features.tree.TreeBranchDecorator;
import ca.midenex.headintheclouds.world.features.tree.WillowFoliagePlacer;
import ca.midenex.headintheclouds.world.features.tree.WillowTrunkPlacer;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraft.world.level.levelgen.feature.rootplacers.RootPlacerType;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCFeatures {
    /**
     * Created here for the "head_in_the_clouds" namespace, so every Feature below gets an id of
     * that namespace plus the string passed to register. Changing a string changes the id, not
     * just the Java name.
     */
    public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "head_in_the_clouds");

    /**
     * The method reference is a Supplier, so Bog is constructed only when registration runs. The
     * type argument ties the feature to Bog.Config, the config that configured features using it
     * must supply.
     */
    public static final RegistryObject<Feature<Bog.Config>> BOG = REGISTRY.register("bog", Bog::new);
    /**
     * NoneFeatureConfiguration marks features that read no settings from their configured-feature
     * entry.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> MOSS_PATCH = REGISTRY.register("moss_patch", MossPatch::new);
    public static final RegistryObject<Feature<LayeredDeposit.Config>> LAYERED_DEPOSIT = REGISTRY.register("layered_deposit", LayeredDeposit::new);
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WISP_WILLOW_STUMP = REGISTRY.register("wisp_willow_stump", WispWillowStump::new);
    public static final RegistryObject<Feature<StoneSpire.Config>> STONE_SPIRE = REGISTRY.register("stone_spire", StoneSpire::new);
    /**
     * The field name, id and class name differ here: lookups by id must use "freeze_top_layer",
     * which builds a StratosSnowAndFreezeFeature.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> STRATOS_FREEZE_TOP_LAYER = REGISTRY.register("freeze_top_layer", StratosSnowAndFreezeFeature::new);
    /**
     * Registered as "soil_selector" but constructs SoilDependantBlock, so the id and class names
     * do not match.
     */
    public static final RegistryObject<Feature<SoilDependantBlock.Config>> SOIL_SELECTOR = REGISTRY.register("soil_selector", SoilDependantBlock::new);
    public static final RegistryObject<Feature<LeafCover.Config>> LEAF_COVER = REGISTRY.register("leaf_cover", LeafCover::new);
    public static final RegistryObject<Feature<NebulousPool.Config>> NEBULOUS_POOL = REGISTRY.register("nebulous_pool", NebulousPool::new);
    public static final RegistryObject<Feature<Bramble.Config>> BRAMBLE = REGISTRY.register("bramble", Bramble::new);
    public static final RegistryObject<Feature<CoarseIgneousStone.Config>> COARSE_IGNEOUS_STONE = REGISTRY.register("coarse_igneous_stone", CoarseIgneousStone::new);
    public static final RegistryObject<Feature<JaggedDeposit.Config>> JAGGED_DEPOSIT = REGISTRY.register("jagged_deposit", JaggedDeposit::new);
    public static final RegistryObject<Feature<CrystalDeposit.Config>> CRYSTAL_DEPOSIT = REGISTRY.register("crystal_deposit", CrystalDeposit::new);

    /**
     * These three follow the same pattern, each pairing a feature with its own nested Config type.
     */
    public static final RegistryObject<Feature<BlockRow.Config>> BLOCK_ROW = REGISTRY.register("block_row", BlockRow::new);
    public static final RegistryObject<Feature<FloatingOre.Config>> FLOATING_ORE = REGISTRY.register("floating_ore", FloatingOre::new);
    public static final RegistryObject<Feature<ForestRock.Config>> FOREST_ROCK = REGISTRY.register("forest_rock", ForestRock::new);

    // Trees
    public static final DeferredRegister<FoliagePlacerType<?>> FOLIAGE_PLACERS = HITCRegistries.FOLIAGE_PLACERS;
    /**
     * FOLIAGE_PLACERS only aliases the register from HITCRegistries, so these entries land there.
     * Static fields initialise in textual order, so the alias must stay above its uses; moving it
     * below would leave it null here and throw at class load. Each type wraps the placer's CODEC
     * so tree configs can name the placer by id and decode its fields.
     */
    public static final RegistryObject<FoliagePlacerType<BlossieFoliagePlacer>> BLOSSIE_FOLIAGE_PLACER = FOLIAGE_PLACERS.register("blossie_foliage_placer", () -> new FoliagePlacerType<>(BlossieFoliagePlacer.CODEC));
    public static final RegistryObject<FoliagePlacerType<WillowFoliagePlacer>> WISP_WILLOW_FOLIAGE_PLACER = FOLIAGE_PLACERS.register("wisp_willow_foliage_placer", () -> new FoliagePlacerType<>(WillowFoliagePlacer.CODEC));
    public static final RegistryObject<FoliagePlacerType<FirFoliagePlacer>> FIR_FOLIAGE_PLACER = FOLIAGE_PLACERS.register("fir_foliage_placer", () -> new FoliagePlacerType<>(FirFoliagePlacer.CODEC));
    /**
     * Same aliasing as the foliage placers: this line must precede the trunk placer entries that
     * call register on it.
     */
    public static final DeferredRegister<TrunkPlacerType<?>> TRUNK_PLACERS = HITCRegistries.TRUNK_PLACERS;
    public static final RegistryObject<TrunkPlacerType<FirTrunkPlacer>> FIR_TRUNK_PLACER = TRUNK_PLACERS.register("fir_trunk_placer", () -> new TrunkPlacerType<>(FirTrunkPlacer.CODEC));
    public static final RegistryObject<TrunkPlacerType<WillowTrunkPlacer>> WISP_WILLOW_TRUNK_PLACER = TRUNK_PLACERS.register("wisp_willow_trunk_placer", () -> new TrunkPlacerType<>(WillowTrunkPlacer.CODEC));
    /**
     * The mangrove trunk placer here pairs with the root placer registered in the separate root
     * register below.
     */
    public static final RegistryObject<TrunkPlacerType<MidnightMangroveTrunkPlacer>> MIDNIGHT_MANGROVE_TRUNK_PLACER = TRUNK_PLACERS.register("midnight_mangrove_trunk_placer", () -> new TrunkPlacerType<>(MidnightMangroveTrunkPlacer.CODEC));
    /**
     * Root placers have their own register and type, aliased from HITCRegistries like the others.
     */
    public static final DeferredRegister<RootPlacerType<?>> ROOT_PLACERS = HITCRegistries.ROOT_PLACERS;
    public static final RegistryObject<RootPlacerType<MidnightMangroveRootPlacer>> MIDNIGHT_MANGROVE_ROOT_PLACER = ROOT_PLACERS.register("midnight_mangrove_root_placer", () -> new RootPlacerType<>(MidnightMangroveRootPlacer.CODEC));
    /**
     * The decorator ids "shelf_mushroom" and "tree_branch" drop the suffix the field names carry.
     * Data referring to them must use the short ids.
     */
    public static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATORS = HITCRegistries.TREE_DECORATORS;
    public static final RegistryObject<TreeDecoratorType<ShelfMushroomTreeDecorator>> SHELF_MUSHROOM_TREE_DECORATOR = TREE_DECORATORS.register("shelf_mushroom", () -> new TreeDecoratorType<>(ShelfMushroomTreeDecorator.CODEC));
    public static final RegistryObject<TreeDecoratorType<TreeBranchDecorator>> TREE_BRANCH_DECORATOR = TREE_DECORATORS.register("tree_branch", () -> new TreeDecoratorType<>(TreeBranchDecorator.CODEC));
}
