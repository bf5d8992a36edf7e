// Stand-in for Minecraft's FlintAndSteelItem: only what this mod calls.
package net.minecraft.world.item;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) {
        super(properties);
    }
}
