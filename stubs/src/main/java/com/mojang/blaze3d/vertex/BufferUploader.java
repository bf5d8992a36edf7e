// Stand-in for Mojang's BufferUploader: only what this mod calls. Drawing does nothing here.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
    }
}
