// Stand-in for Minecraft's ResourceProvider: only what this mod calls.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
    Optional<Resource> m_213713_(ResourceLocation location);
}
