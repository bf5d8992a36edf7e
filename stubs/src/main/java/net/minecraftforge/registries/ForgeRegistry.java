// Stand-in for Forge's ForgeRegistry: only what this mod calls. Keeps the entries registered under one registry key in a vanilla MappedRegistry (the game's own one where it has it), which also serves as its defaulted wrapper. The game's own holders (Blocks, Items, Fluids, Enchantments, EntityType, RecipeSerializer) register their entries in it.
package net.minecraftforge.registries;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new ConcurrentHashMap<>();
    private static final ResourceLocation DEFAULTED_WRAPPER = ResourceLocation.fromNamespaceAndPath("forge", "registry_defaulted_wrapper");
    private static final List<Registry<?>> BUILT_IN = List.of(BuiltInRegistries.f_257033_, BuiltInRegistries.f_257034_);

    private final ResourceKey<Registry<V>> key;
    private final MappedRegistry<V> registry;
    private final Map<ResourceLocation, ResourceLocation> aliases = new ConcurrentHashMap<>();
    private boolean hasTags = true;

    @SuppressWarnings("unchecked")
    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
        this.registry = BUILT_IN.stream().filter(builtIn -> builtIn.m_123023_().m_135782_().equals(key.m_135782_())).map(builtIn -> (MappedRegistry<V>) builtIn)
                .findFirst().orElseGet(() -> new MappedRegistry<>(key));
    }

    public static List<ResourceKey<? extends Registry<?>>> registryKeys() {
        return REGISTRIES.values().stream().<ResourceKey<? extends Registry<?>>>map(ForgeRegistry::getRegistryKey).toList();
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), location -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    ForgeRegistry<V> setHasTags(boolean hasTags) {
        this.hasTags = hasTags;
        return this;
    }

    public synchronized void register(ResourceLocation name, V value) {
        // This stub makes no lock check of its own; Forge rejects an entry added after its
        // registry is locked.
        registry.m_255290_(ResourceKey.m_135785_(key, name), value);
    }

    void addAlias(ResourceLocation from, ResourceLocation to) {
        aliases.put(from, to);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized V getValue(ResourceLocation name) {
        V value = registry.m_7745_(name);
        return value != null || !aliases.containsKey(name) ? value : registry.m_7745_(aliases.get(name));
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return registry.m_7981_(value);
    }

    @Override
    public Optional<ResourceKey<V>> getResourceKey(V value) {
        return Optional.ofNullable(getKey(value)).map(name -> ResourceKey.m_135785_(key, name));
    }

    @Override
    public synchronized Optional<Holder.Reference<V>> getDelegate(V value) {
        return getResourceKey(value).flatMap(registry::m_254902_);
    }

    @Override
    public synchronized Optional<Holder.Reference<V>> getDelegate(ResourceKey<V> resourceKey) {
        return registry.m_254902_(resourceKey);
    }

    @Override
    public Holder.Reference<V> getDelegateOrThrow(ResourceKey<V> resourceKey) {
        return getDelegate(resourceKey).orElseThrow(() -> new IllegalStateException("Missing key in " + key.m_135782_() + ": " + resourceKey));
    }

    @Override
    public Holder.Reference<V> getDelegateOrThrow(V value) {
        return getDelegate(value).orElseThrow(() -> new IllegalStateException("Unregistered value in " + key.m_135782_() + ": " + value));
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        // This returns a new mutable copy taken at call time, so later registrations do not appear
        // in it; Forge returns an unmodifiable live view of its names.
        return registry.m_214062_().map(holder -> holder.m_205785_().m_135782_()).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override
    public ITagManager<V> tags() {
        if (!hasTags) return null;
        return tag -> () -> registry.m_254901_(tag).map(set -> set.contents().stream().map(Holder::m_203334_).toList()).orElse(List.of()).iterator();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getSlaveMap(ResourceLocation slaveMapName, Class<T> type) {
        // Only the defaulted-wrapper name is known here, and any other slave map name gives null;
        // Forge returns whatever its registry callbacks attached under that name.
        return DEFAULTED_WRAPPER.equals(slaveMapName) ? (T) registry : null;
    }
}
