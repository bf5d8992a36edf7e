// Stand-in for Minecraft's ShaderInstance: only what this mod calls. No shader is compiled; each uniform name gives one Uniform.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    private final Map<String, Uniform> uniforms = new HashMap<>();

    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
    }

    /**
     * Minecraft returns null for unknown names.
     */
    public Uniform m_173348_(String uniformName) {
        return uniforms.computeIfAbsent(uniformName, Uniform::new);
    }
}
