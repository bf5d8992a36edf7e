// Stand-in for Forge's CapabilityManager: only what this mod calls. Hands out one Capability per type name.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) get(type.getType());
    }

    static Capability<?> get(String name) {
        return CAPABILITIES.computeIfAbsent(name, key -> new Capability<>());
    }
}
