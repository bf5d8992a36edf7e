// Stand-in for Create's AllBlocks: only what this mod calls. Entries hand out their block item as a stack.
package com.simibubi.create;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AllBlocks {
    public static final Entry ENCASED_FAN = new Entry();

    public static final class Entry {
        private final Supplier<Item> item = Suppliers.memoize(() -> new Item(new Item.Properties()));

        public ItemStack asStack() {
            return new ItemStack(item.get());
        }
    }
}
