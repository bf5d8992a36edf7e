// Stand-in for Forge's DatapackBuiltinEntriesProvider: only what this mod calls. Builds the mod's data-driven registries over the given lookup; the element codecs are not here, so no JSON is written.
package net.minecraftforge.common.data;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> registryProvider;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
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
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        return registryProvider;
    }

    @Override
    public String m_6055_() {
        return "Registries";
    }
}
