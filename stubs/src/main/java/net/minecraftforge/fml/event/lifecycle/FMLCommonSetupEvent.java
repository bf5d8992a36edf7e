// Stand-in for Forge's FMLCommonSetupEvent: only what this mod calls. Posted on the mod bus after registration.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
