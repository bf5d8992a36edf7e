// Stand-in for Farmer's Delight's ChanceResult: only what this mod calls.
package vectorwing.farmersdelight.common.crafting.ingredient;

import net.minecraft.world.item.ItemStack;

public class ChanceResult {
    private final ItemStack stack;
    private final float chance;

    public ChanceResult(ItemStack stack, float chance) {
        this.stack = stack;
        this.chance = chance;
    }

    public ItemStack getStack() {
        return stack;
    }

    public float getChance() {
        return chance;
    }
}
