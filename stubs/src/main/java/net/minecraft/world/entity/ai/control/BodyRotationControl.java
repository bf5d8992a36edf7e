// Stand-in for Minecraft's BodyRotationControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class BodyRotationControl {
    private final Mob mob;

    public BodyRotationControl(Mob mob) {
        this.mob = mob;
    }

    public void m_8121_() {
        this.mob.f_20883_ = this.mob.yHeadRot - Math.max(-75.0F, Math.min(75.0F, this.mob.yHeadRot - this.mob.f_20883_));
    }
}
