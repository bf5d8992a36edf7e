/*
 * Queues the mod's world-generation features on its own Feature register and adds its tree placer
 * and decorator types to the shared registers owned by HITCRegistries. Features are registered by
 * constructor reference. Each placer or decorator type wraps the CODEC of its class, so
 * data-driven tree configurations can decode it by registry name. The four placer and decorator
 * register fields below are aliases, so their entries reach those registers only when this class
 * is initialised, and that has to happen before those registers fire their registration event.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.features.BogFeature;
import ca.midenex.headintheclouds.world.features.LeafCoverConfiguration;
import ca.midenex.headintheclouds.world.features.LeafCoverFeature;
import ca.midenex.headintheclouds.world.features.MossPatchFeature;
import ca.midenex.headintheclouds.world.features.PeatDepositFeature;
import ca.midenex.headintheclouds.world.features.SoilDependantBlockFeature;
import ca.midenex.headintheclouds.world.features.SoilSelectedBlockConfiguration;
import ca.midenex.headintheclouds.world.features.StoneSpireConfiguration;
import ca.midenex.headintheclouds.world.features.StoneSpireFeature;
import ca.midenex.headintheclouds.world.features.StoneWallConfiguration;
import ca.midenex.headintheclouds.world.features.StoneWallFeature;
import ca.midenex.headintheclouds.world.features.WispWillowStumpFeature;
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
     * This register is separate from the four shared registers aliased below and holds only
     * Feature entries.
     */
    public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "head_in_the_clouds");

    /**
     * BOG_FEATURE through WISP_WILLOW_STUMP take NoneFeatureConfiguration, so they carry no
     * settings. The next four are typed by their own configuration classes, which the compiler
     * checks against the constructor reference.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BOG_FEATURE = REGISTRY.register("bog_feature", BogFeature::new);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> MOSS_PATCH_FEATURE = REGISTRY.register("moss_patch_feature", MossPatchFeature::new);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PEAT_DEPOSIT_FEATURE = REGISTRY.register("peat_deposit_feature", PeatDepositFeature::new);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WISP_WILLOW_STUMP = REGISTRY.register("wisp_willow_stump", WispWillowStumpFeature::new);

    public static final RegistryObject<Feature<StoneWallConfiguration>> STONE_WALL_FEATURE = REGISTRY.register("stone_wall_feature", StoneWallFeature::new);

    public static final RegistryObject<Feature<StoneSpireConfiguration>> STONE_SPIRE_FEATURE = REGISTRY.register("stone_spire_feature", StoneSpireFeature::new);

    /**
     * This is registered as soil_selector while the implementing class is
     * SoilDependantBlockFeature; data files refer to the registry name, not the class.
     */
    public static final RegistryObject<Feature<SoilSelectedBlockConfiguration>> SOIL_SELECTOR = REGISTRY.register("soil_selector", SoilDependantBlockFeature::new);

    public static final RegistryObject<Feature<LeafCoverConfiguration>> LEAF_COVER = REGISTRY.register("leaf_cover", LeafCoverFeature::new);

    /**
     * This is the same instance as HITCRegistries.FOLIAGE_PLACERS, not a copy, so registering here
     * or there adds to one register, and a name used in both places would clash.
     */
    public static final DeferredRegister<FoliagePlacerType<?>> FOLIAGE_PLACERS = HITCRegistries.FOLIAGE_PLACERS;

    /**
     * The FoliagePlacerType holds BlossieFoliagePlacer.CODEC, which is how a tree configuration
     * naming blossie_foliage_placer is decoded into a placer instance.
     */
    public static final RegistryObject<FoliagePlacerType<BlossieFoliagePlacer>> BLOSSIE_FOLIAGE_PLACER = FOLIAGE_PLACERS.register("blossie_foliage_placer", () -> new FoliagePlacerType<>(BlossieFoliagePlacer.CODEC));

    public static final RegistryObject<FoliagePlacerType<WillowFoliagePlacer>> WISP_WILLOW_FOLIAGE_PLACER = FOLIAGE_PLACERS.register("wisp_willow_foliage_placer", () -> new FoliagePlacerType<>(WillowFoliagePlacer.CODEC));

    public static final RegistryObject<FoliagePlacerType<FirFoliagePlacer>> FIR_FOLIAGE_PLACER = FOLIAGE_PLACERS.register("fir_foliage_placer", () -> new FoliagePlacerType<>(FirFoliagePlacer.CODEC));

    public static final DeferredRegister<TrunkPlacerType<?>> TRUNK_PLACERS = HITCRegistries.TRUNK_PLACERS;

    /**
     * Trunk placer types follow the same pattern: the registry name is the key written in data,
     * and the wrapped CODEC reads the placer's parameters.
     */
    public static final RegistryObject<TrunkPlacerType<FirTrunkPlacer>> FIR_TRUNK_PLACER = TRUNK_PLACERS.register("fir_trunk_placer", () -> new TrunkPlacerType<>(FirTrunkPlacer.CODEC));

    public static final RegistryObject<TrunkPlacerType<WillowTrunkPlacer>> WISP_WILLOW_TRUNK_PLACER = TRUNK_PLACERS.register("wisp_willow_trunk_placer", () -> new TrunkPlacerType<>(WillowTrunkPlacer.CODEC));

    public static final RegistryObject<TrunkPlacerType<MidnightMangroveTrunkPlacer>> MIDNIGHT_MANGROVE_TRUNK_PLACER = TRUNK_PLACERS.register("midnight_mangrove_trunk_placer", () -> new TrunkPlacerType<>(MidnightMangroveTrunkPlacer.CODEC));

    public static final DeferredRegister<RootPlacerType<?>> ROOT_PLACERS = HITCRegistries.ROOT_PLACERS;

    /**
     * This is the only root placer type here; ROOT_PLACERS is built in HITCRegistries from a
     * vanilla Registry field rather than a ForgeRegistries key.
     */
    public static final RegistryObject<RootPlacerType<MidnightMangroveRootPlacer>> MIDNIGHT_MANGROVE_ROOT_PLACER = ROOT_PLACERS.register("midnight_mangrove_root_placer", () -> new RootPlacerType<>(MidnightMangroveRootPlacer.CODEC));

    public static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATORS = HITCRegistries.TREE_DECORATORS;

    /**
     * Decorator names drop the decorator suffix used in the class names, so data refers to
     * shelf_mushroom and tree_branch.
     */
    public static final RegistryObject<TreeDecoratorType<ShelfMushroomTreeDecorator>> SHELF_MUSHROOM_TREE_DECORATOR = TREE_DECORATORS.register("shelf_mushroom", () -> new TreeDecoratorType<>(ShelfMushroomTreeDecorator.CODEC));

    public static final RegistryObject<TreeDecoratorType<TreeBranchDecorator>> TREE_BRANCH_DECORATOR = TREE_DECORATORS.register("tree_branch", () -> new TreeDecoratorType<>(TreeBranchDecorator.CODEC));

    
}
