// Stand-in for Minecraft's FeatureFlagSet: only what this mod calls.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
}
