// Stand-in for Minecraft's ReloadableResourceManager: only what this mod calls. Serves the resources put in it and tells its listeners on reload.
package net.minecraft.server.packs.resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class ReloadableResourceManager implements ResourceManager {
    private final Map<ResourceLocation, Resource> resources = new HashMap<>();
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void put(ResourceLocation location, Resource resource) {
        resources.put(location, resource);
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation location) {
        return Optional.ofNullable(resources.get(location));
    }

    public void m_7217_(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    public void registerReloadListenerIfNotPresent(PreparableReloadListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void reload() {
        for (PreparableReloadListener listener : listeners) {
            // Only ResourceManagerReloadListener instances are called, and right away; Minecraft
            // runs every listener's prepare and apply stages on executors.
            if (listener instanceof ResourceManagerReloadListener simple) simple.m_6213_(this);
        }
    }
}
