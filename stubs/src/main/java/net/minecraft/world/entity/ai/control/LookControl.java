// Stand-in for Minecraft's LookControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected boolean hasWanted;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24964_(Vec3 pos) {
        this.setLookAt(pos.f_82479_, pos.f_82480_, pos.f_82481_, 10.0F, 40.0F);
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.setLookAt(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.hasWanted = true;
    }

    /**
     * Snaps head yaw straight at the target, ignoring wantedY, pitch and both speed limits;
     * Minecraft turns the head gradually within them.
     */
    public void tick() {
        if (this.hasWanted) {
            this.hasWanted = false;
            double dx = this.wantedX - this.mob.m_20185_();
            double dz = this.wantedZ - this.mob.m_20189_();
            if (dx * dx + dz * dz > 1.0E-5) {
                this.mob.m_5616_((float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F);
            }
        }
        this.m_142586_();
    }

    protected void m_142586_() {
        float diff = (this.mob.yHeadRot - this.mob.f_20883_) % 360.0F;
        if (diff > 75.0F) {
            this.mob.m_5616_(this.mob.f_20883_ + 75.0F);
        } else if (diff < -75.0F) {
            this.mob.m_5616_(this.mob.f_20883_ - 75.0F);
        }
    }
}
