// Stand-in for Minecraft's RegistrySetBuilder: only what this mod calls. Runs each bootstrap in order into a fresh registry.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }

    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    public HolderLookup.Provider m_255369_(RegistryAccess base) {
        Map<ResourceKey<?>, MappedRegistry<?>> built = new LinkedHashMap<>();
        for (Entry<?> entry : entries) built.put(entry.key(), new MappedRegistry<>(entry.key()));
        // The server's registries hold the game's own entries beside the mods'.
        for (Entry<?> entry : entries) copyGameEntries(entry, built, base);
        for (Entry<?> entry : entries) run(entry, built, base);
        for (MappedRegistry<?> registry : built.values()) {
            if (!registry.unbound().isEmpty()) throw new IllegalStateException("Unbound values in registry " + registry.m_123023_() + ": " + registry.unbound());
        }
        return new HolderLookup.Provider() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<HolderLookup.RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> key) {
                MappedRegistry<?> registry = built.get(key);
                return registry != null ? Optional.of((HolderLookup.RegistryLookup<T>) registry) : base.m_254861_(key);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> void copyGameEntries(Entry<T> entry, Map<ResourceKey<?>, MappedRegistry<?>> built, RegistryAccess base) {
        MappedRegistry<T> registry = (MappedRegistry<T>) built.get(entry.key());
        base.<T>m_254861_(entry.key()).ifPresent(game -> game.m_214062_().forEach(holder -> registry.m_255290_(holder.m_205785_(), holder.m_203334_())));
    }

    @SuppressWarnings("unchecked")
    private static <T> void run(Entry<T> entry, Map<ResourceKey<?>, MappedRegistry<?>> built, RegistryAccess base) {
        MappedRegistry<T> registry = (MappedRegistry<T>) built.get(entry.key());
        entry.bootstrap().m_254882_(new BootstapContext<>() {
            @Override
            public Holder.Reference<T> m_255272_(ResourceKey<T> key, T value) {
                return registry.m_255290_(key, value);
            }

            @Override
            public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> key) {
                MappedRegistry<S> target = (MappedRegistry<S>) built.get(key);
                if (target == null) return base.m_255025_(key);
                return new HolderGetter<>() {
                    @Override
                    public Optional<Holder.Reference<S>> m_254902_(ResourceKey<S> elementKey) {
                        // An element of the game's own registries is the game's; the others are bound by the bootstraps.
                        Optional<Holder.Reference<S>> game = base.<S>m_254861_(key).flatMap(lookup -> lookup.m_254902_(elementKey));
                        return game.isPresent() ? game : Optional.of(target.reference(elementKey));
                    }

                    @Override
                    public Optional<HolderSet.Named<S>> m_254901_(TagKey<S> tag) {
                        target.bindTag(tag, List.of());
                        return target.m_254901_(tag);
                    }
                };
            }
        });
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void m_254882_(BootstapContext<T> context);
    }
}
