// Stand-in for Forge's MissingMappingsEvent: only what this mod calls. Lists saved ids no longer registered; a remap makes the old id resolve to a current entry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class MissingMappingsEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Collection<ResourceLocation> missing;

    public MissingMappingsEvent(ResourceKey<? extends Registry<?>> registryKey, Collection<ResourceLocation> missing) {
        this.registryKey = registryKey;
        this.missing = missing;
    }

    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> key, String namespace) {
        if (!key.m_135782_().equals(registryKey.m_135782_())) return List.of();
        ForgeRegistry<T> registry = ForgeRegistry.of(key);
        return missing.stream().filter(name -> name.m_135827_().equals(namespace)).sorted((a, b) -> a.toString().compareTo(b.toString()))
                .map(name -> new Mapping<>(registry, name)).toList();
    }

    public static class Mapping<T> implements Comparable<Mapping<T>> {
        private final ForgeRegistry<T> registry;
        private final ResourceLocation key;

        Mapping(ForgeRegistry<T> registry, ResourceLocation key) {
            this.registry = registry;
            this.key = key;
        }

        public ResourceLocation getKey() {
            return key;
        }

        public void remap(T target) {
            ResourceLocation name = registry.getKey(target);
            if (name == null) throw new IllegalArgumentException("Cannot remap " + key + " to an unregistered value");
            registry.addAlias(key, name);
        }

        @Override
        public int compareTo(Mapping<T> other) {
            return key.toString().compareTo(other.key.toString());
        }
    }
}
