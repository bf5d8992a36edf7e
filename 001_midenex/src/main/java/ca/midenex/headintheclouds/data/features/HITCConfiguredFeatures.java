/*
 * Registers the mod's configured features, pairing each feature type with a configuration from
 * HITCFeatureConfigurations under a head_in_the_clouds id. Every constant is built during static
 * initialization, so reading any of them first loads HITCFeatureConfigurations and runs the
 * SOIL_SELECTOR.get() call. HITCPlacedFeatures reads these holders when it builds its placed
 * features.
 */
package ca.midenex.headintheclouds.data.features;

import ca.midenex.headintheclouds.init.HITCFeatures;
import ca.midenex.headintheclouds.world.features.SoilSelectedBlockConfiguration;

import net.minecraft.core.Holder;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class HITCConfiguredFeatures {
    public static final Holder<ConfiguredFeature<TreeConfiguration, ?>> BLOSSIE_TREE = register("blossie_tree", Feature.f_65760_,HITCFeatureConfigurations.BLOSSIE_CONFIG);
    public static final Holder<ConfiguredFeature<TreeConfiguration, ?>> BLOSSIE_TREE_LIGHT = register("blossie_tree_light", Feature.f_65760_,HITCFeatureConfigurations.BLOSSIE_LIGHT_CONFIG);
    public static final Holder<ConfiguredFeature<TreeConfiguration, ?>> WISP_WILLOW_TREE = register("wisp_willow_tree", Feature.f_65760_,HITCFeatureConfigurations.WISP_WILLOW_CONFIG);
    public static final Holder<ConfiguredFeature<TreeConfiguration, ?>> MARSH_WISP_WILLOW_TREE = register("marsh_wisp_willow_tree", Feature.f_65760_,HITCFeatureConfigurations.MARSH_WISP_WILLOW_CONFIG);
    /**
     * The registered id, wisp_willow_skeleton, differs from the field name; ids come only from the
     * string argument.
     */
    public static final Holder<ConfiguredFeature<TreeConfiguration, ?>> SKELETON_WISP_WILLOW_TREE = register("wisp_willow_skeleton", Feature.f_65760_,HITCFeatureConfigurations.SKELETON_WISP_WILLOW_CONFIG);
    /**
     * Registered as marsh_tree; HITCPlacedFeatures also uses marsh_tree, which works because its
     * register call passes a different registry.
     */
    public static final Holder<ConfiguredFeature<TreeConfiguration, ?>> MIDNIGHT_MANGROVE_TREE = register("marsh_tree", Feature.f_65760_,HITCFeatureConfigurations.MIDNIGHT_MANGROVE_CONFIG);
    public static final Holder<ConfiguredFeature<TreeConfiguration, ?>> THUNDER_FIR_TREE = register("thunder_fir_tree", Feature.f_65760_,HITCFeatureConfigurations.THUNDER_FIR_CONFIG);
    /**
     * SOIL_SELECTOR.get() is evaluated once here, when this class is initialized.
     */
    public static final Holder<ConfiguredFeature<SoilSelectedBlockConfiguration, ?>> BOG_GRASS_BONEMEAL = register("bog_grass_bonemeal", HITCFeatures.SOIL_SELECTOR.get(), HITCFeatureConfigurations.BOG_GRASS_BONEMEAL_CONFIG);
    public static final Holder<ConfiguredFeature<SimpleBlockConfiguration, ?>> LICHEN_BONEMEAL = register("lichen_bonemeal", Feature.f_65741_, HITCFeatureConfigurations.LICHEN_BONEMEAL_CONFIG);
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<ConfiguredFeature<FC, ?>> register(String pKey, F pFeature, FC pConfiguration) {
        // The id string is head_in_the_clouds:<key>, for example head_in_the_clouds:blossie_tree;
        // the returned holder is what the constants above keep.
        return BuiltinRegistries.m_206380_(BuiltinRegistries.f_123861_, new ResourceLocation("head_in_the_clouds",pKey).toString(), new ConfiguredFeature<>(pFeature, pConfiguration));
    }
}
