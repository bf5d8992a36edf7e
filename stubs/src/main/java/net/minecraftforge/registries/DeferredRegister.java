// Stand-in for Forge's DeferredRegister: only what this mod calls. Entries are created when the bus it is attached to posts the RegisterEvent for its registry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) throw new IllegalStateException("Cannot register " + name + " after its RegisterEvent was posted");
        RegistryObject<T> object = new RegistryObject<>(registryKey, ResourceLocation.fromNamespaceAndPath(modid, name));
        // There is no duplicate check here; Forge's DeferredRegister throws
        // IllegalArgumentException when a name is registered twice, while this stub just stores
        // the entry.
        entries.put(object, sup);
        return (RegistryObject<I>) object;
    }

    public Supplier<IForgeRegistry<T>> makeRegistry(Supplier<RegistryBuilder<T>> builder) {
        // Only hasTags is read from the builder, and the registry exists as soon as this is
        // called; Forge builds it when NewRegistryEvent is posted and applies the builder's other
        // settings.
        ForgeRegistry<T> registry = ForgeRegistry.of(registryKey).setHasTags(builder.get().hasTags);
        return () -> registry;
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registryKey;
    }

    public TagKey<T> createTagKey(ResourceLocation location) {
        return TagKey.m_203882_(registryKey, location);
    }

    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().m_135782_().equals(registryKey.m_135782_())) return;
        seenRegisterEvent = true;
        entries.forEach((object, sup) -> event.register(registryKey, object.getId(), sup::get));
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableSet(entries.keySet());
    }
}
