// Stand-in for Minecraft's ParticleRenderType: only what this mod calls. Drawing does nothing.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    ParticleRenderType f_107430_ = new SheetType("PARTICLE_SHEET_OPAQUE");
    ParticleRenderType f_107432_ = new SheetType("PARTICLE_SHEET_TRANSLUCENT");
    /**
     * Minecraft's NO_RENDER begins and ends nothing; here it begins a quad buffer like the sheet
     * types.
     */
    ParticleRenderType NO_RENDER = new SheetType("NO_RENDER");

    void m_6505_(BufferBuilder builder, TextureManager textureManager);

    void m_6294_(Tesselator tesselator);

    final class SheetType implements ParticleRenderType {
        private final String name;

        SheetType(String name) {
            this.name = name;
        }

        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        @Override
        public void m_6294_(Tesselator tesselator) {
            tesselator.m_85914_();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
