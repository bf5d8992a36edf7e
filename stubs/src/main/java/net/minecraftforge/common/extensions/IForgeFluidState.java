// Stand-in for Forge's IForgeFluidState: only what this mod calls. A fluid state's FluidType is its fluid's.
package net.minecraftforge.common.extensions;

import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.FluidType;

public interface IForgeFluidState {
    private FluidState self() {
        return (FluidState) this;
    }

    default FluidType getFluidType() {
        return self().m_76152_().getFluidType();
    }
}
