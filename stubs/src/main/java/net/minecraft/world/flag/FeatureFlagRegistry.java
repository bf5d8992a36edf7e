// Stand-in for Minecraft's FeatureFlagRegistry: only what this mod calls.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlagRegistry {
    private final Set<String> names;

    FeatureFlagRegistry(Set<String> names) {
        this.names = names;
    }

    public FeatureFlagSet m_247355_() {
        return new FeatureFlagSet(names);
    }
}
