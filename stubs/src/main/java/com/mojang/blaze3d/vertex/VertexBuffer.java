// Stand-in for Mojang's VertexBuffer: only what this mod calls. It keeps the uploaded buffer; drawing does nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.ShaderInstance;

public class VertexBuffer implements AutoCloseable {
    private final Usage usage;
    private BufferBuilder.RenderedBuffer buffer;

    public VertexBuffer(Usage usage) {
        this.usage = usage;
    }

    public void m_85921_() {
    }

    public static void m_85931_() {
    }

    public void m_231221_(BufferBuilder.RenderedBuffer buffer) {
        this.buffer = buffer;
    }

    public void m_253207_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
    }

    @Override
    public void close() {
        buffer = null;
    }

    public enum Usage {
        STATIC
    }
}
