// Stand-in for Minecraft's ChestMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    private ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
        super(containerId);
        this.container = container;
        this.containerRows = rows;
    }

    public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, inventory, container, 3);
    }
}
