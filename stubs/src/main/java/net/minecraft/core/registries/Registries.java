// Stand-in for Minecraft's Registries: only what this mod calls. The keys of the registries.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.rootplacers.RootPlacerType;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

public final class Registries {
    public static final ResourceKey<Registry<Block>> f_256747_ = key("block");
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = key("creative_mode_tab");
    public static final ResourceKey<Registry<DamageType>> f_268580_ = key("damage_type");
    public static final ResourceKey<Registry<Level>> f_256858_ = key("dimension");
    public static final ResourceKey<Registry<LevelStem>> f_256862_ = key("dimension");
    public static final ResourceKey<Registry<DimensionType>> f_256787_ = key("dimension_type");
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = key("entity_type");
    public static final ResourceKey<Registry<GameEvent>> f_256827_ = key("game_event");
    public static final ResourceKey<Registry<Item>> f_256913_ = key("item");
    public static final ResourceKey<Registry<LootItemFunctionType>> f_257015_ = key("loot_function_type");
    public static final ResourceKey<Registry<Biome>> f_256952_ = key("worldgen/biome");
    public static final ResourceKey<Registry<Codec<? extends ChunkGenerator>>> f_256783_ = key("worldgen/chunk_generator");
    public static final ResourceKey<Registry<ConfiguredWorldCarver<?>>> f_257003_ = key("worldgen/configured_carver");
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_256911_ = key("worldgen/configured_feature");
    public static final ResourceKey<Registry<DensityFunction>> f_257040_ = key("worldgen/density_function");
    public static final ResourceKey<Registry<Codec<? extends SurfaceRules.ConditionSource>>> f_256793_ = key("worldgen/material_condition");
    public static final ResourceKey<Registry<NormalNoise.NoiseParameters>> f_256865_ = key("worldgen/noise");
    public static final ResourceKey<Registry<NoiseGeneratorSettings>> f_256932_ = key("worldgen/noise_settings");
    public static final ResourceKey<Registry<PlacedFeature>> f_256988_ = key("worldgen/placed_feature");
    public static final ResourceKey<Registry<StructureProcessorList>> f_257011_ = key("worldgen/processor_list");
    public static final ResourceKey<Registry<RootPlacerType<?>>> f_256768_ = key("worldgen/root_placer_type");
    public static final ResourceKey<Registry<Structure>> f_256944_ = key("worldgen/structure");
    public static final ResourceKey<Registry<StructureSet>> f_256998_ = key("worldgen/structure_set");
    public static final ResourceKey<Registry<StructureTemplatePool>> f_256948_ = key("worldgen/template_pool");
    public static final ResourceKey<Registry<TrunkPlacerType<?>>> f_256963_ = key("worldgen/trunk_placer_type");

    private Registries() {
    }

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return ResourceKey.m_135788_(ResourceLocation.withDefaultNamespace(name));
    }
}
