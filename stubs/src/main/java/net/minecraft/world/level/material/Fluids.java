// Stand-in for Minecraft's Fluids: only what this mod calls. Each registered under its game id as the class loads.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Fluids {
    public static final Fluid f_76191_ = register("empty", new EmptyFluid());
    public static final FlowingFluid f_76192_ = register("flowing_water", new WaterFluid.Flowing());
    public static final FlowingFluid f_76193_ = register("water", new WaterFluid.Source());

    private static <T extends Fluid> T register(String name, T fluid) {
        ForgeRegistry.of(ForgeRegistries.FLUIDS.getRegistryKey()).register(ResourceLocation.withDefaultNamespace(name), fluid);
        return fluid;
    }
}
