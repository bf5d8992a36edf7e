/*
 * Flying path navigation whose tick advances along the path by its own arrival test and sends the
 * next node to the move control as a target. Public fields tune it. With precise set, the mob must
 * be in the node's own block to pass it; otherwise precision is the squared-distance limit.
 * grounded restricts which destinations count as valid.
 */
package ca.midenex.headintheclouds.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.DebugPackets;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CelestialPathNavigation extends FlyingPathNavigation {
    public boolean grounded = true;
    public boolean precise = false;
    public float precision = 1;

    public CelestialPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    public void m_7638_() {
        this.f_26498_++;
        if(this.f_26506_)
            this.m_26569_();
        if(!this.m_26571_()) {
            if(this.m_7632_())
                this.m_7636_();
            else {
                if(this.f_26496_ != null && !this.f_26496_.m_77392_()) {
                    // Moves to the next node only when closeEnough says so, in place of the
                    // parent's progress check.
                    if(closeEnough(f_26496_.m_77380_(f_26494_)))
                        this.f_26496_.m_77374_();
                }
            }

            DebugPackets.m_133703_(this.f_26495_, this.f_26494_, this.f_26496_, this.f_26505_);
            if(!this.m_26571_()) {
                Vec3 vec3 = this.f_26496_.m_77380_(this.f_26494_);
                // This runs on every tick while the path is unfinished, since the move controls
                // consume the target each tick.
                this.f_26494_.m_21566_().m_6849_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, this.f_26497_);
            }
        }
    }

    protected boolean closeEnough(Vec3 vec) {
        if(precise)
            return f_26494_.m_146903_() == Mth.m_14107_(vec.f_82479_) && f_26494_.m_146904_() == Mth.m_14107_(vec.f_82480_) && f_26494_
                    .m_146907_() == Mth.m_14107_(vec.f_82481_);
        // m_20238_ gives a squared distance, so the default precision of 1 means within 1 block,
        // and 4 would mean within 2 blocks.
        return f_26494_.m_20238_(vec) < precision;
    }

    public boolean m_6342_(BlockPos pos) {
        // Any position is accepted while not grounded or while m_5448_ is non-null. Otherwise the
        // block state at pos must pass m_60634_ for this mob.
        return !grounded || this.f_26494_.m_5448_() != null || this.f_26495_.m_8055_(pos).m_60634_(this.f_26495_, pos, this.f_26494_);
    }
}
