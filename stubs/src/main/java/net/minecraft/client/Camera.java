// Stand-in for Minecraft's Camera: only what this mod calls. No client sets it up here, so it stays at the origin, looking along +z, with no entity.
package net.minecraft.client;

import org.joml.Vector3f;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);

    public Vec3 m_90583_() {
        return Vec3.f_82478_;
    }

    public Entity m_90592_() {
        return null;
    }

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
