// Stand-in for Minecraft's GameRenderer: only what this mod calls. No shaders are loaded here, so the shader getters give null.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;

public class GameRenderer {
    private static ShaderInstance positionShader;
    private static ShaderInstance positionColorShader;
    private static ShaderInstance positionColorTexShader;
    private static ShaderInstance positionTexShader;
    private static ShaderInstance positionTexColorShader;

    public int f_109065_;
    private final LightTexture lightTexture = new LightTexture();
    private final Camera mainCamera = new Camera();
    private float renderDistance;

    public LightTexture m_109154_() {
        return lightTexture;
    }

    public Camera m_109153_() {
        return mainCamera;
    }

    /**
     * Always 0 here, unlike Minecraft's, which gives the view distance in blocks.
     */
    public float m_109152_() {
        return renderDistance;
    }

    public static ShaderInstance m_172808_() {
        return positionShader;
    }

    public static ShaderInstance m_172811_() {
        return positionColorShader;
    }

    public static ShaderInstance m_172814_() {
        return positionColorTexShader;
    }

    public static ShaderInstance m_172817_() {
        return positionTexShader;
    }

    public static ShaderInstance m_172838_() {
        return positionTexColorShader;
    }

    /**
     * Minecraft renders the whole level here; this stub does nothing.
     */
    public void renderLevel(float partialTick, long finishNanoTime, PoseStack poseStack) {
    }
}
