// Stand-in for Minecraft's Pack: only what this mod calls.
package net.minecraft.server.packs.repository;

import java.io.IOException;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public class Pack {
    private final String id;
    private final Component title;
    private final boolean required;
    private final ResourcesSupplier resources;
    private final PackMetadataSection metadata;
    private final Position position;
    private final PackSource source;

    private Pack(String id, Component title, boolean required, ResourcesSupplier resources, PackMetadataSection metadata, Position position, PackSource source) {
        this.id = id;
        this.title = title;
        this.required = required;
        this.resources = resources;
        this.metadata = metadata;
        this.position = position;
        this.source = source;
    }

    /**
     * The pack type is ignored here; Minecraft uses it to judge the pack format's compatibility.
     */
    @Nullable
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
        try (PackResources pack = resources.m_247679_(id)) {
            PackMetadataSection metadata = pack.m_5550_(PackMetadataSection.f_243696_);
            return metadata == null ? null : new Pack(id, title, required, resources, metadata, position, source);
        } catch (IOException e) {
            return null;
        }
    }

    public String m_10446_() {
        return id;
    }

    public boolean m_10449_() {
        return required;
    }

    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources m_247679_(String id);
    }

    public enum Position {
        TOP,
        BOTTOM
    }
}
