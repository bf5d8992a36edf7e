// Stand-in for Minecraft's MappedRegistry: only what this mod calls. Holds values by key and by numeric id.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Registering never checks whether the registry is frozen, unlike Minecraft's registry, which
 * throws once it is frozen.
 */
public class MappedRegistry<T> implements Registry<T>, HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new HashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    @Override
    public ResourceKey<? extends Registry<? extends T>> m_254879_() {
        return key;
    }

    @Override
    public Holder.Reference<T> m_255290_(ResourceKey<T> elementKey, T value) {
        Holder.Reference<T> holder = byLocation.get(elementKey.m_135782_());
        if (holder != null && byId.contains(holder)) {
            throw new IllegalStateException("Adding duplicate key '" + elementKey + "' to registry");
        }
        if (holder == null) {
            holder = new Holder.Reference<>(elementKey, value);
            byLocation.put(elementKey.m_135782_(), holder);
        } else {
            holder.bindValue(value);
        }
        byId.add(holder);
        byValue.put(value, holder);
        return holder;
    }

    public Holder.Reference<T> reference(ResourceKey<T> elementKey) {
        return byLocation.computeIfAbsent(elementKey.m_135782_(), location -> new Holder.Reference<>(elementKey, null));
    }

    public List<ResourceKey<T>> unbound() {
        return byLocation.values().stream().filter(holder -> !byId.contains(holder)).map(Holder.Reference::m_205785_).toList();
    }

    public void bindTag(TagKey<T> tag, List<Holder.Reference<T>> members) {
        HolderSet.Named<T> set = tags.computeIfAbsent(tag, HolderSet.Named::new);
        for (Holder.Reference<T> member : members) {
            member.bindTag(tag);
            set.contents().add(member);
        }
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.m_205785_().m_135782_();
    }

    @Override
    public T m_7745_(ResourceLocation location) {
        Holder.Reference<T> holder = byLocation.get(location);
        return holder == null || !byId.contains(holder) ? null : holder.m_203334_();
    }

    @Override
    public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> elementKey) {
        Holder.Reference<T> holder = byLocation.get(elementKey.m_135782_());
        return holder != null && byId.contains(holder) ? Optional.of(holder) : Optional.empty();
    }

    @Override
    public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    @Override
    public Stream<Holder.Reference<T>> m_214062_() {
        return byId.stream();
    }

    @Override
    public IdMap<Holder<T>> m_206115_() {
        return new IdMap<>() {
            @Override
            public int m_7447_(Holder<T> holder) {
                return byId.indexOf(holder);
            }

            @Override
            public Holder<T> m_7942_(int id) {
                return id >= 0 && id < byId.size() ? byId.get(id) : null;
            }

            @Override
            public Iterator<Holder<T>> iterator() {
                return byId.stream().<Holder<T>>map(h -> h).iterator();
            }
        };
    }

    @Override
    public Iterator<T> iterator() {
        return byId.stream().map(Holder.Reference::m_203334_).iterator();
    }
}
