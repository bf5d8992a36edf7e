// Stand-in for Minecraft's Frustum: only what this mod calls. Boxes are tested against the view matrices (joml).
package net.minecraft.client.renderer.culling;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

import net.minecraft.world.phys.AABB;

public class Frustum {
    private final FrustumIntersection intersection;
    private final double camX;
    private final double camY;
    private final double camZ;

    /**
     * The camera position is fixed here at construction, where Minecraft sets it separately
     * through prepare.
     */
    public Frustum(Matrix4f pose, Matrix4f projection, double camX, double camY, double camZ) {
        this.intersection = new FrustumIntersection(new Matrix4f(projection).mul(pose));
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
    }

    public boolean m_113029_(AABB box) {
        return intersection.testAab((float) (box.f_82288_ - camX), (float) (box.f_82289_ - camY), (float) (box.f_82290_ - camZ),
                (float) (box.f_82291_ - camX), (float) (box.f_82292_ - camY), (float) (box.f_82293_ - camZ));
    }
}
