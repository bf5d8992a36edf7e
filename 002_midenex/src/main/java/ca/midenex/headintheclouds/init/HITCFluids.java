/*
 * Registers the source and flowing forms of the nebulous fluid as two entries, nebulous_fluid and
 * nebulous_fluid_flowing, through the registry helper in HITCMod. Each instance is constructed
 * only when the fluid registry is filled.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.world.block.NebulousFluid;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCFluids
{
	public static final DeferredRegister<Fluid> REGISTRY = HITCMod.registry(ForgeRegistries.FLUIDS);
	
	public static final RegistryObject<FlowingFluid> NEBULOUS_SOURCE = REGISTRY.register("nebulous_fluid", () -> new NebulousFluid.Source());
	public static final RegistryObject<FlowingFluid> NEBULOUS_FLOWING = REGISTRY.register("nebulous_fluid_flowing", () -> new NebulousFluid.Flowing());
}
