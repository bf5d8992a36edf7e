// Stand-in for Farmer's Delight's ModItems: only what this mod calls, registered under Farmer's Delight's ids.
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "farmersdelight");
    public static final Supplier<Item> TREE_BARK = ITEMS.register("tree_bark", () -> new Item(new Item.Properties()));
}
