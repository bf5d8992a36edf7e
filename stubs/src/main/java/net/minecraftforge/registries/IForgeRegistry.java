// Stand-in for Forge's IForgeRegistry: only what this mod calls.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Optional<ResourceKey<V>> getResourceKey(V value);

    Optional<Holder.Reference<V>> getDelegate(V value);

    Optional<Holder.Reference<V>> getDelegate(ResourceKey<V> resourceKey);

    Holder.Reference<V> getDelegateOrThrow(ResourceKey<V> resourceKey);

    Holder.Reference<V> getDelegateOrThrow(V value);

    Set<ResourceLocation> getKeys();

    ITagManager<V> tags();

    <T> T getSlaveMap(ResourceLocation slaveMapName, Class<T> type);
}
