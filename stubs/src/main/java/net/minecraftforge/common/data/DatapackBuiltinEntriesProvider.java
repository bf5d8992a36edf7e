// Stand-in for Forge's DatapackBuiltinEntriesProvider: only what this mod calls. Builds the mod's data-driven registries over the given lookup and writes each entry it adds in the mod's namespaces with its registry's codec.
package net.minecraftforge.common.data;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    /**
     * Only these registries are written, while Forge covers every data-pack registry, so entries
     * of any other registry are left out here.
     */
    private static final List<RegistryCodec<?>> CODECS = List.of(new RegistryCodec<>(Registries.f_256787_, DimensionType.DIRECT_CODEC),
            new RegistryCodec<>(Registries.f_256952_, Biome.DIRECT_CODEC), new RegistryCodec<>(Registries.f_256862_, LevelStem.CODEC),
            new RegistryCodec<>(Registries.f_256865_, NormalNoise.NoiseParameters.DIRECT_CODEC), new RegistryCodec<>(Registries.f_256911_, ConfiguredFeature.DIRECT_CODEC),
            new RegistryCodec<>(Registries.f_256988_, PlacedFeature.DIRECT_CODEC), new RegistryCodec<>(Registries.f_257040_, DensityFunctions.DIRECT_CODEC),
            new RegistryCodec<>(Registries.f_256932_, NoiseGeneratorSettings.DIRECT_CODEC), new RegistryCodec<>(Registries.f_256948_, StructureTemplatePool.DIRECT_CODEC),
            new RegistryCodec<>(Registries.f_256944_, Structure.DIRECT_CODEC), new RegistryCodec<>(Registries.f_256998_, StructureSet.DIRECT_CODEC),
            new RegistryCodec<>(Registries.f_268580_, DamageType.CODEC));
    private final PackOutput output;
    private final Set<String> modIds;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final CompletableFuture<HolderLookup.Provider> registryProvider;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.modIds = modIds;
        this.registries = registries;
        this.registryProvider = registries.thenApply(provider -> datapackEntriesBuilder.m_255369_(new RegistryAccess() {
            @Override
            public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
                return Optional.empty();
            }

            @Override
            public <T> Optional<HolderLookup.RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> key) {
                return provider.m_254861_(key);
            }
        }));
    }

    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return registryProvider;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        HolderLookup.Provider game = registries.join();
        return registryProvider.thenCompose(provider -> CompletableFuture.allOf(CODECS.stream().flatMap(codec -> write(cache, game, provider, codec)).toArray(CompletableFuture[]::new)));
    }

    /**
     * Each entry the builder added in the mod's namespaces as data/<namespace>/<registry>/<path>.json (a registry of another namespace than the game's with that
     * namespace first); the game's own entries are not written.
     */
    private <T> Stream<CompletableFuture<?>> write(CachedOutput cache, HolderLookup.Provider game, HolderLookup.Provider provider, RegistryCodec<T> codec) {
        ResourceLocation registry = codec.key().m_135782_();
        PackOutput.PathProvider paths = output.m_245269_(PackOutput.Target.DATA_PACK, (registry.m_135827_().equals("minecraft") ? "" : registry.m_135827_() + "/") + registry.m_135815_());
        return provider.m_254861_(codec.key()).stream().flatMap(HolderLookup::m_214062_)
                .filter(holder -> modIds.contains(holder.m_205785_().m_135782_().m_135827_()))
                .filter(holder -> game.<T>m_254861_(codec.key()).flatMap(lookup -> lookup.m_254902_(holder.m_205785_())).isEmpty())
                .map(holder -> DataProvider.m_253162_(cache, codec.codec().encode(holder.m_203334_()), paths.m_245731_(holder.m_205785_().m_135782_())));
    }

    @Override
    public String m_6055_() {
        return "Registries";
    }

    private record RegistryCodec<T>(ResourceKey<? extends Registry<T>> key, Codec<T> codec) {
    }
}
