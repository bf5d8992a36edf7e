// Stand-in for Minecraft's MultiBufferSource: only what this mod calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new HashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            // Keeps one builder per type; Minecraft shares one builder among unfixed types, ending
            // the previous batch on switch.
            return builders.computeIfAbsent(renderType, type -> {
                BufferBuilder builder = new BufferBuilder();
                builder.m_166779_(type.mode, type.format);
                return builder;
            });
        }

        public void m_109911_() {
            for (RenderType type : builders.keySet().toArray(new RenderType[0])) {
                m_109912_(type);
            }
        }

        public void m_109912_(RenderType renderType) {
            BufferBuilder builder = builders.remove(renderType);
            if (builder != null) {
                BufferUploader.m_231202_(builder.m_231175_());
            }
        }
    }
}
