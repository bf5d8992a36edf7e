// Stand-in for Minecraft's Camera: only what this mod calls. The host puts it at its entity's eyes each frame; it looks along +z.
package net.minecraft.client;

import org.joml.Vector3f;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);
    private Entity entity;
    private Vec3 position = Vec3.f_82478_;

    public void follow(Entity entity) {
        this.entity = entity;
        this.position = entity.m_146892_();
    }

    public Vec3 m_90583_() {
        return position;
    }

    public Entity m_90592_() {
        return entity;
    }

    /**
     * Always false here; Minecraft returns true in third-person views.
     */
    public boolean m_90594_() {
        return false;
    }

    public Vector3f m_253058_() {
        return forwards;
    }

    public FogType m_167685_() {
        return FogType.NONE;
    }
}
