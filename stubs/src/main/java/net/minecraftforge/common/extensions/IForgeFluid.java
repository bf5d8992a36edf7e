// Stand-in for Forge's IForgeFluid: only what this mod calls. Every fluid names the FluidType it belongs to.
package net.minecraftforge.common.extensions;

import net.minecraftforge.fluids.FluidType;

public interface IForgeFluid {
    FluidType getFluidType();
}
