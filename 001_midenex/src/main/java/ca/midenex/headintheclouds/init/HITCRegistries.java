/*
 * Holds four shared DeferredRegisters for tree placer and decorator types, all under
 * head_in_the_clouds; HITCFeatures aliases them and adds the entries.
 */
package ca.midenex.headintheclouds.init;

import net.minecraft.core.Registry;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraft.world.level.levelgen.feature.rootplacers.RootPlacerType;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class HITCRegistries {

    public static final DeferredRegister<FoliagePlacerType<?>> FOLIAGE_PLACERS = DeferredRegister.create(ForgeRegistries.FOLIAGE_PLACER_TYPES, "head_in_the_clouds");

    public static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATORS = DeferredRegister.create(ForgeRegistries.TREE_DECORATOR_TYPES, "head_in_the_clouds");

    /**
     * The root and trunk placer registers use the vanilla Registry fields f_235741_ and f_122849_
     * as keys, while the other two use ForgeRegistries entries.
     */
    public static final DeferredRegister<RootPlacerType<?>> ROOT_PLACERS = DeferredRegister.create(Registry.f_235741_, "head_in_the_clouds");

    public static final DeferredRegister<TrunkPlacerType<?>> TRUNK_PLACERS = DeferredRegister.create(Registry.f_122849_, "head_in_the_clouds");
}
