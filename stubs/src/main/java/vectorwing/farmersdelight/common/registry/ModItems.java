// Stand-in for Farmer's Delight's ModItems: only what this mod calls.
package vectorwing.farmersdelight.common.registry;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public class ModItems {
    public static final Supplier<Item> TREE_BARK = Suppliers.memoize(() -> new Item(new Item.Properties()));
}
