// Stand-in for Minecraft's PackResources: only what this mod calls.
package net.minecraft.server.packs;

import java.io.IOException;
import javax.annotation.Nullable;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public interface PackResources extends AutoCloseable {
    @Nullable
    <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException;

    @Override
    void close();
}
