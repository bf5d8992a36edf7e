// Stand-in for Forge's IForgeLivingEntity: only what this mod calls. Fluid movement of a living entity, pushed by its swim speed.
package net.minecraftforge.common.extensions;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

public interface IForgeLivingEntity {
    default LivingEntity self() {
        return (LivingEntity) this;
    }

    default void jumpInFluid(FluidType type) {
        self().m_20256_(self().m_20184_().m_82520_(0.0D, 0.04F * self().m_21133_(ForgeMod.SWIM_SPEED.get()), 0.0D));
    }

    default void sinkInFluid(FluidType type) {
        self().m_20256_(self().m_20184_().m_82520_(0.0D, -0.04F * self().m_21133_(ForgeMod.SWIM_SPEED.get()), 0.0D));
    }
}
