// Stand-in for CoFH's CoinItem: only what this mod calls.
package cofh.core.common.item;

import net.minecraft.world.item.Item;

public class CoinItem extends Item {
    public CoinItem(Properties properties) {
        super(properties);
    }
}
