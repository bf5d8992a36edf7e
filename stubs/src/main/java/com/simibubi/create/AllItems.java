// Stand-in for Create's AllItems: only what this mod calls.
package com.simibubi.create;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public class AllItems {
    public static final Supplier<Item> PROPELLER = Suppliers.memoize(() -> new Item(new Item.Properties()));
}
