// Stand-in for Forge's PathPackResources: only what this mod calls. A pack read from a folder; its metadata comes from the folder's pack.mcmeta.
package net.minecraftforge.resource;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public class PathPackResources implements PackResources {
    private final Path source;

    /**
     * The pack id and built-in flag are dropped here, while Forge's class keeps both to report the
     * pack's id and whether it is built in.
     */
    public PathPackResources(String packId, boolean isBuiltin, Path source) {
        this.source = source;
    }

    @Override
    public <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException {
        Path metadata = source.resolve("pack.mcmeta");
        if (!Files.isRegularFile(metadata)) return null;
        try (Reader reader = Files.newBufferedReader(metadata)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (!root.isJsonObject()) return null;
            JsonElement section = root.getAsJsonObject().get(serializer.m_7991_());
            return section instanceof JsonObject object ? serializer.m_6322_(object) : null;
        }
    }

    @Override
    public void close() {
    }
}
