// Stand-in for Minecraft's SwellGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;

public class SwellGoal extends Goal {
    private final Creeper creeper;
    protected LivingEntity f_25917_;

    public SwellGoal(Creeper creeper) {
        this.creeper = creeper;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.creeper.m_5448_();
        return this.creeper.m_32310_() > 0 || target != null && this.creeper.m_20280_(target) < 9.0;
    }

    @Override
    public void m_8056_() {
        this.creeper.m_21573_().m_26573_();
        this.f_25917_ = this.creeper.m_5448_();
    }

    @Override
    public void m_8041_() {
        this.f_25917_ = null;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        if (this.f_25917_ == null || this.creeper.m_20280_(this.f_25917_) > 49.0 || !this.creeper.m_142582_(this.f_25917_)) {
            this.creeper.m_32283_(-1);
        } else {
            this.creeper.m_32283_(1);
        }
    }
}
