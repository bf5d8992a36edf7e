// Stand-in for Minecraft's LevelRenderer: only what this mod calls. Particles are made by the client's particle engine.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import org.joml.Matrix4f;

public class LevelRenderer {
    private final Minecraft minecraft;
    public ClientLevel f_109465_;

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Force and decreased are ignored; Minecraft uses them with particle settings and camera
     * distance to skip particles.
     */
    public Particle m_109804_(ParticleOptions options, boolean force, boolean decreased, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return minecraft.f_91061_.m_107370_(options, f_109465_, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void levelEvent(int type, BlockPos pos, int data) {
    }

    private void renderChunkLayer(RenderType renderType, PoseStack poseStack, double camX, double camY, double camZ, Matrix4f projectionMatrix) {
    }
}
