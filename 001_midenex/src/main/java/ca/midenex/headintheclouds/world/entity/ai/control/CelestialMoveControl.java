/*
 * Steers a flying mob toward the move target set on this control. Each MOVE_TO tick turns off
 * gravity with m_20242_(true), turns the yaw toward the target and sets speed from one of two
 * attributes, chosen by whether the mob is on the ground. It pushes the mob up or down, then drops
 * back to WAIT, so the target has to be set again on the next tick. With no target, gravity comes
 * back unless f_24891_ is set, and the move inputs are cleared once.
 */
package ca.midenex.headintheclouds.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.MoveControl;

public class CelestialMoveControl extends FlyingMoveControl {
    /**
     * Set on each MOVE_TO tick and cleared by the first later tick without a target, so the idle
     * reset runs once per move.
     */
    private boolean moved;

    public CelestialMoveControl(Mob p_24966_, int p_24967_, boolean p_24968_) {
        super(p_24966_, p_24967_, p_24968_);
    }

    @Override
    public void m_8126_() {
        if(f_24981_ == MoveControl.Operation.MOVE_TO) {
            // Switching to WAIT at once means a target lasts a single tick, so navigation must set
            // it again each tick to keep the mob moving.
            f_24981_ = MoveControl.Operation.WAIT;
            moved = true;
            f_24974_.m_20242_(true);
            double d0 = f_24975_ - f_24974_.m_20185_();
            double d1 = f_24976_ - f_24974_.m_20186_();
            double d2 = f_24977_ - f_24974_.m_20189_();
            double d3 = d0 * d0 + d1 * d1 + d2 * d2;
            // A squared distance under 2.5000003E-7 (about 0.0005 blocks) counts as arrived: the
            // inputs are zeroed and no turn happens.
            if(d3 < (double)2.5000003E-7F) {
                f_24974_.m_21567_(0.0F);
                f_24974_.m_21564_(0.0F);
                return;
            }

            // Yaw toward the target comes from the x/z offsets in degrees. For example, d0 = 0 and
            // d2 = 1 give atan2 = 90, minus 90 = 0. m_24991_ caps the turn at 90 degrees per tick.
            float f = (float)(Mth.m_14136_(d2, d0)*(180F / (float)Math.PI)) - 90.0F;
            f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), f, 90.0F));
            float f2;
            if(f_24974_.m_20096_()) {
                f2 = (float)(f_24978_ * f_24974_.m_21133_(Attributes.f_22279_));
            }
            else {
                f2 = (float)(f_24978_ * f_24974_.m_21133_(Attributes.f_22280_));
            }

            f_24974_.m_7910_(f2);
            double d4 = Math.sqrt(d0 * d0 + d2 * d2);
            // The vertical input takes the full speed, signed by d1, so climbing or sinking
            // matches forward speed. It is left as it was when both the horizontal and vertical
            // offsets are below 1e-5.
            if(Math.abs(d4) > (double)1.0E-5F || Math.abs(d1) > (double)1.0E-5F) {
                f_24974_.m_21567_(d1 > 0.0D ? f2 : -f2);
            }
        }
        else {
            if(!this.f_24891_) {
                f_24974_.m_20242_(false);
            }

            // The last move's inputs are cleared once, on the first tick without a move target;
            // later ticks keep the inputs that goals set directly, such as strafes.
            if(moved) {
                moved = false;
                f_24974_.m_21567_(0.0F);
                f_24974_.m_21564_(0.0F);
            }
        }
    }

    @Override
    public void m_24988_(float pStrafeForward, float pStrafeRight) {
        // Only the operation and the two strafe values are stored. m_8126_ handles STRAFE in its
        // idle branch, which never touches these strafe fields.
        this.f_24981_ = MoveControl.Operation.STRAFE;
        this.f_24979_ = pStrafeForward;
        this.f_24980_ = pStrafeRight;
    }
}
