// Stand-in for Curios's mod class: what it does each game tick. Every living entity's tick ticks its curios (CuriosApi).
package top.theillusivec4.curios;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import top.theillusivec4.curios.api.CuriosApi;

@Mod("curios")
public class CuriosMod {
    public CuriosMod(FMLJavaModLoadingContext context) {
        MinecraftForge.EVENT_BUS.addListener((LivingEvent.LivingTickEvent event) -> CuriosApi.tick(event.getEntity()));
    }
}
