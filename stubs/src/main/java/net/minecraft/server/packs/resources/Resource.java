// Stand-in for Minecraft's Resource: only what this mod calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

public class Resource {
    private final String sourcePackId;
    private final IoSupplier streamSupplier;

    public Resource(String sourcePackId, IoSupplier streamSupplier) {
        this.sourcePackId = sourcePackId;
        this.streamSupplier = streamSupplier;
    }

    public InputStream m_215507_() throws IOException {
        return streamSupplier.get();
    }

    @FunctionalInterface
    public interface IoSupplier {
        InputStream get() throws IOException;
    }
}
