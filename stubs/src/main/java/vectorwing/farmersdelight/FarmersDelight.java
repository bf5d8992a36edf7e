// Stand-in for Farmer's Delight's mod class: it registers its items and recipe serializers (ModItems, ModRecipeSerializers) as the mod does.
package vectorwing.farmersdelight;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import vectorwing.farmersdelight.common.registry.ModItems;
import vectorwing.farmersdelight.common.registry.ModRecipeSerializers;

@Mod("farmersdelight")
public class FarmersDelight {
    public FarmersDelight(FMLJavaModLoadingContext context) {
        ModItems.ITEMS.register(context.getModEventBus());
        ModRecipeSerializers.RECIPE_SERIALIZERS.register(context.getModEventBus());
    }
}
