// Stand-in for Minecraft's ChestMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    /**
     * No slots or container-size check here, unlike Minecraft's constructor, which does both.
     */
    private ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
        super(containerId);
        this.container = container;
        this.containerRows = rows;
        container.m_5856_(inventory.f_35978_);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        this.container.m_5785_(player);
    }

    public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, inventory, container, 3);
    }
}
