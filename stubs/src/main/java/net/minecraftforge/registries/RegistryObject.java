// Stand-in for Forge's RegistryObject: only what this mod calls. Looks its value up in the registry by name once that registry is filled.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final ResourceLocation name;

    RegistryObject(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name) {
        this.registryKey = registryKey;
        this.name = name;
    }

    @Override
    public T get() {
        T value = ForgeRegistry.of(registryKey).getValue(name);
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }

    public Optional<Holder<T>> getHolder() {
        return ForgeRegistry.of(registryKey).getDelegate(getKey()).map(holder -> holder);
    }

    public ResourceKey<T> getKey() {
        return ResourceKey.m_135785_(registryKey, name);
    }
}
