/*
 * Moves a mob that walks by default but may fly while its IDrifter capability reports unfettered.
 * STRAFE goes to the parent, and any operation other than MOVE_TO or JUMPING zeroes the inputs.
 * For MOVE_TO, a mob that isn't unfettered walks with the parent logic. An unfettered mob on the
 * ground uses unfetteredGroundTick to walk and lift off. In the air it turns yaw and pitch toward
 * the target and is driven by the swim speed attribute. JUMPING becomes MOVE_TO for unfettered
 * mobs.
 */
package ca.midenex.headintheclouds.world.entity.ai.control;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeMod;

public class StratosMoveControl extends MoveControl {
    public StratosMoveControl(Mob mob) {
        super(mob);
    }

    @Override
    public void m_8126_() {
        if(this.f_24981_ == MoveControl.Operation.STRAFE) {
            super.m_8126_();
            return;
        }
        // WAIT and any other idle operation clear the forward and vertical inputs every tick, so
        // the mob stops instead of running on old inputs.
        if(this.f_24981_ != MoveControl.Operation.MOVE_TO && this.f_24981_ != MoveControl.Operation.JUMPING) {
            this.f_24974_.m_21564_(0.0F);
            this.f_24974_.m_21567_(0.0F);
            return;
        }
        // Empty unless the mob has the ENTITY_DATA capability and it reports unfettered. It is
        // read once per tick and shared by the MOVE_TO and JUMPING branches.
        Optional<? extends IDrifter> cap = this.f_24974_.getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isUnfettered);
        if(this.f_24981_ == MoveControl.Operation.MOVE_TO) {
            if(cap.isEmpty()) {
                super.m_8126_();
                return;
            }
            if(this.f_24974_.m_20096_()) {
                unfetteredGroundTick();
                return;
            }
            // The target is consumed each tick. Note that here d1 is the z offset and d2 is the y
            // offset, the reverse of the flying control's names.
            this.f_24981_ = MoveControl.Operation.WAIT;
            double d0 = this.f_24975_ - this.f_24974_.m_20185_();
            double d1 = this.f_24977_ - this.f_24974_.m_20189_();
            double d2 = this.f_24976_ - this.f_24974_.m_20186_();
            double d3 = d0 * d0 + d1 * d1 + d2 * d2;
            // The in-air arrival test is a squared distance under 0.025, about 0.16 blocks, much
            // looser than the ground test.
            if(d3 < (double)0.025F) {
                this.f_24974_.m_21567_(0.0F);
                this.f_24974_.m_21564_(0.0F);
                return;
            }
            float f = (float)(Mth.m_14136_(d1, d0)*(180F / (float)Math.PI)) - 90.0F;
            this.f_24974_.m_146922_(m_24991_(this.f_24974_.m_146908_(), f, 90.0F));
            // In the air, speed is scaled by Forge's swim speed attribute, not by the movement
            // speed.
            float speed = (float)(this.f_24978_ * this.f_24974_.m_21133_(ForgeMod.SWIM_SPEED.get()));
            this.f_24974_.m_7910_(speed);
            double d4 = Math.sqrt(d0 * d0 + d1 * d1);
            // Pitch turns and vertical input pushes only outside a 0.0125 block band, which avoids
            // bobbing at the target height; inside the band the vertical input is cleared.
            if(Math.abs(d2) > 0.0125D) {
                // The climb angle is the negated atan2 of height over horizontal distance. For
                // example, 1 block up and 1 across gives a goal of -45 degrees.
                float f1 = (float)(-(Mth.m_14136_(d2, d4) * (180.0F / (float)Math.PI)));
                // Pitch moves at most 0.02 degrees per tick toward that goal, so it changes very
                // slowly.
                this.f_24974_.m_146926_(m_24991_(this.f_24974_.m_146909_(), f1, 0.02F));
                this.f_24974_.m_21567_(d2 > 0.0D ? speed : -speed);
            }
            else {
                this.f_24974_.m_21567_(0.0F);
            }
        }
        else if(this.f_24981_ == MoveControl.Operation.JUMPING) {
            if(cap.isPresent()) {
                // JUMPING is rewritten to MOVE_TO with the same wanted position, so the next tick
                // handles it as a move, either on the ground or in flight.
                this.f_24981_ = MoveControl.Operation.MOVE_TO;
            }
            else {
                super.m_8126_();
            }
        }
    }

    /**
     * Ground walking for an unfettered mob. It turns and sets the walking speed like the parent,
     * then decides whether to push upward instead of jumping.
     */
    private void unfetteredGroundTick() {
        this.f_24981_ = MoveControl.Operation.WAIT;
        double d0 = this.f_24975_ - this.f_24974_.m_20185_();
        double d1 = this.f_24977_ - this.f_24974_.m_20189_();
        double d2 = this.f_24976_ - this.f_24974_.m_20186_();
        double d3 = d0 * d0 + d1 * d1 + d2 * d2;
        // Same 2.5000003E-7 squared-distance arrival test as the flying control.
        if(d3 < (double)2.5000003E-7F) {
            this.f_24974_.m_21567_(0.0F);
            this.f_24974_.m_21564_(0.0F);
            return;
        }
        float f = (float)(Mth.m_14136_(d1, d0)*(180F / (float)Math.PI)) - 90.0F;
        this.f_24974_.m_146922_(m_24991_(this.f_24974_.m_146908_(), f, 90.0F));
        this.f_24974_.m_7910_((float)(this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_)));
        BlockPos blockpos = this.f_24974_.m_20183_();
        BlockState blockstate = this.f_24974_.m_9236_().m_8055_(blockpos);
        // This is the collision shape of the block at the mob's own position. It is used to see
        // whether that block's top is more than 0.125 blocks above the feet.
        VoxelShape voxelshape =
                blockstate.m_60812_(this.f_24974_.m_9236_(), blockpos);
        // Lift off when the target is above and close, or when a collidable block rises above the feet
        if(d2 > (double)this.f_24974_.m_20206_() && d0 * d0 + d1 * d1 < (double)Math.max(1.0F, this.f_24974_.m_20205_())
                || !voxelshape.m_83281_() && this.f_24974_.m_20186_() + 0.125D < voxelshape
                .m_83297_(Direction.Axis.Y) + (double)blockpos.m_123342_()
                && !blockstate.m_204336_(BlockTags.f_13103_)) {
            // Example: with height 2, a target 3 above and 0.5 across gives 3 > 2 and 0.25 <
            // max(1, width), so the mob lifts off. The vertical and forward inputs both get this
            // swim-speed value, so it rises while still moving ahead.
            float f1 = (float)(this.f_24978_ * this.f_24974_.m_21133_(ForgeMod.SWIM_SPEED.get()));
            this.f_24974_.m_21567_(f1);
            this.f_24974_.m_21564_(f1);
        }
    }

    /**
     * Reports whether the node evaluator classes the block at the given x/z offset, at the mob's
     * block y, as WALKABLE. With no navigation or no evaluator it answers true.
     */
    private boolean isWalkable(float x, float z) {
        PathNavigation pathnavigation = this.f_24974_.m_21573_();
        if(pathnavigation != null) {
            NodeEvaluator nodeevaluator = pathnavigation.m_26575_();
            if(nodeevaluator != null && nodeevaluator.m_8086_(this.f_24974_.m_9236_(), Mth
                    .m_14107_(this.f_24974_.m_20185_() + (double)x), this.f_24974_.m_146904_(), Mth
                    .m_14107_(this.f_24974_.m_20189_() + (double)z)) != BlockPathTypes.WALKABLE) {
                return false;
            }
        }

        return true;
    }
}
