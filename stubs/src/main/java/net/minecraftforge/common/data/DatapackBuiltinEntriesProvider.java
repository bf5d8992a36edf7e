// Stand-in for Forge's DatapackBuiltinEntriesProvider: only what this mod calls. Builds the mod's data-driven registries over the given lookup and writes each entry of the mod's namespace with its registry's codec, where the stand-in has one (dimension types, biomes, dimensions).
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
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private static final List<RegistryCodec<?>> CODECS = List.of(new RegistryCodec<>(Registries.f_256787_, DimensionType.DIRECT_CODEC),
            new RegistryCodec<>(Registries.f_256952_, Biome.DIRECT_CODEC), new RegistryCodec<>(Registries.f_256862_, LevelStem.CODEC));
    private final PackOutput output;
    private final Set<String> modIds;
    private final CompletableFuture<HolderLookup.Provider> registryProvider;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.modIds = modIds;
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
        return registryProvider.thenCompose(provider -> CompletableFuture.allOf(CODECS.stream().flatMap(codec -> write(cache, provider, codec)).toArray(CompletableFuture[]::new)));
    }

    /** Each entry of the mod's namespace as data/<namespace>/<registry>/<path>.json (a registry of another namespace than the game's with that namespace first). */
    private <T> Stream<CompletableFuture<?>> write(CachedOutput cache, HolderLookup.Provider provider, RegistryCodec<T> codec) {
        ResourceLocation registry = codec.key().m_135782_();
        PackOutput.PathProvider paths = output.m_245269_(PackOutput.Target.DATA_PACK, (registry.m_135827_().equals("minecraft") ? "" : registry.m_135827_() + "/") + registry.m_135815_());
        return provider.m_254861_(codec.key()).stream().flatMap(HolderLookup::m_214062_)
                .filter(holder -> modIds.contains(holder.m_205785_().m_135782_().m_135827_()))
                .map(holder -> DataProvider.m_253162_(cache, codec.codec().encode(holder.m_203334_()), paths.m_245731_(holder.m_205785_().m_135782_())));
    }

    @Override
    public String m_6055_() {
        return "Registries";
    }

    private record RegistryCodec<T>(ResourceKey<? extends Registry<T>> key, Codec<T> codec) {
    }
}
