/*
 * Creates one deferred register for each registry the mod adds entries to, all through
 * HITCMod.registry, which accepts vanilla Registries keys, Forge registry handles and the mod's
 * own keys from HITCResourceKeys. Other classes register entries on these shared fields. As with
 * any Forge DeferredRegister, nothing takes effect until each register is attached to the mod
 * event bus.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.world.meteors.MeteorGuardType;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraft.world.level.levelgen.feature.rootplacers.RootPlacerType;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class HITCRegistries
{
    /**
     * The key passed in must name the registry whose element type matches the field's generic
     * type, because the register's type parameter comes from that key.
     */
    public static final DeferredRegister<Block> BLOCKS = HITCMod.registry(Registries.f_256747_);
        
    public static final DeferredRegister<Item> ITEMS = HITCMod.registry(Registries.f_256913_);

    public static final DeferredRegister<DimensionType> DIMENSION_TYPES = HITCMod.registry(Registries.f_256787_);

    public static final DeferredRegister<Level> DIMENSIONS = HITCMod.registry(Registries.f_256858_);

    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS = HITCMod.registry(Registries.f_256783_);

    public static final DeferredRegister<Structure> STRUCTURES = HITCMod.registry(Registries.f_256944_);

    public static final DeferredRegister<StructureTemplatePool> TEMPLATE_POOLS = HITCMod.registry(Registries.f_256948_);

    /**
     * Foliage placers and tree decorators use ForgeRegistries handles, while the root and trunk
     * placers below use Registries keys; HITCMod.registry accepts both forms.
     */
    public static final DeferredRegister<FoliagePlacerType<?>> FOLIAGE_PLACERS = HITCMod.registry(ForgeRegistries.FOLIAGE_PLACER_TYPES);

    public static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATORS = HITCMod.registry(ForgeRegistries.TREE_DECORATOR_TYPES);

    public static final DeferredRegister<RootPlacerType<?>> ROOT_PLACERS = HITCMod.registry(Registries.f_256768_);

    public static final DeferredRegister<TrunkPlacerType<?>> TRUNK_PLACERS = HITCMod.registry(Registries.f_256963_);

    /**
     * Paintings go to the registry named by HITCResourceKeys.HITC_PAINTING_REGISTRY rather than a
     * vanilla key, so entries added here belong to that registry.
     */
    public static final DeferredRegister<PaintingVariant> HITC_PAINTINGS = HITCMod.registry(HITCResourceKeys.HITC_PAINTING_REGISTRY);

    /**
     * MeteorGuardType entries likewise use a registry key defined by the mod in HITCResourceKeys.
     */
    public static final DeferredRegister<MeteorGuardType<?>> METEOR_GUARD_TYPES = HITCMod.registry(HITCResourceKeys.METEOR_GUARD_TYPE_REGISTRY);

    public static final DeferredRegister<ConfiguredFeature<?, ?>> CONFIGURED_FEATURES = HITCMod.registry(Registries.f_256911_);

    public static final DeferredRegister<PlacedFeature> PLACED_FEATURES = HITCMod.registry(Registries.f_256988_);
}
