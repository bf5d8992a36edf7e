// Stand-in for Minecraft's FurnaceFuelSlot: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class FurnaceFuelSlot extends Slot {
    public FurnaceFuelSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }
}
