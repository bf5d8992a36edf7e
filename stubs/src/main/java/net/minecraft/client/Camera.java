// Stand-in for Minecraft's Camera: only what this mod calls. It keeps what it was set up with.
package net.minecraft.client;

import org.joml.Vector3f;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);
    private Entity entity;
    private boolean detached;
    private FogType fogType = FogType.NONE;

    public void setup(Entity entity, Vec3 position, boolean detached, FogType fogType) {
        this.entity = entity;
        this.position = position;
        this.detached = detached;
        this.fogType = fogType;
    }

    public Vec3 m_90583_() {
        return position;
    }

    public Entity m_90592_() {
        return entity;
    }

    public boolean m_90594_() {
        return detached;
    }

    public Vector3f m_253058_() {
        return forwards;
    }

    public FogType m_167685_() {
        return fogType;
    }
}
