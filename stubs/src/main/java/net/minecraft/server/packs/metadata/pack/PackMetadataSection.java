// Stand-in for Minecraft's PackMetadataSection: only what this mod calls.
package net.minecraft.server.packs.metadata.pack;

import com.google.gson.JsonObject;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public record PackMetadataSection(Component description, int packFormat) {
    public static final MetadataSectionSerializer<PackMetadataSection> f_243696_ = new MetadataSectionSerializer<>() {
        @Override
        public String m_7991_() {
            return "pack";
        }

        @Override
        public PackMetadataSection m_6322_(JsonObject json) {
            // A missing description gives empty text here, where Minecraft's serializer throws a
            // parse error.
            Component description = json.has("description") ? Component.Serializer.m_130701_(json.get("description").toString()) : Component.m_237113_("");
            return new PackMetadataSection(description, json.get("pack_format").getAsInt());
        }
    };
}
