// Stand-in for Forge's FMLClientSetupEvent: only what this mod calls. Posted on the mod bus after common setup, on the client.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
