package ca.midenex.headintheclouds.client.gui.screens;

import ca.midenex.headintheclouds.world.inventory.CompassTooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Shows the stacks of a CompassTooltip (a compass's needles, or the candies in a bag) in one row
 * of 18-pixel slots. The selected slot, if any, gets a light backdrop; -1 selects none.
 */
public class ClientCompassTooltip implements ClientTooltipComponent {
    private static final int SLOT_SIZE = 18;
    private static final int SELECTED_COLOR = 0x80FFFFFF;
    private final NonNullList<ItemStack> items;
    private final int selected;

    public ClientCompassTooltip(CompassTooltip tooltip) {
        this.items = tooltip.getItems();
        this.selected = tooltip.getSelected();
    }

    @Override
    public int m_142103_() {
        // One row plus a 2-pixel gap under it; an empty list takes no room.
        return this.items.isEmpty() ? 0 : SLOT_SIZE + 2;
    }

    @Override
    public int m_142069_(Font font) {
        // One slot per stack with no padding, so three stacks are 54 pixels wide.
        return this.items.size() * SLOT_SIZE;
    }

    @Override
    public void m_183452_(Font font, int x, int y, GuiGraphics guiGraphics) {
        for (int i = 0; i < this.items.size(); i++) {
            int slotX = x + i * SLOT_SIZE;
            // A selected index outside the list, such as -1, highlights nothing.
            if (i == this.selected) {
                guiGraphics.m_280509_(slotX, y, slotX + SLOT_SIZE, y + SLOT_SIZE, SELECTED_COLOR);
            }
            // The item is drawn one pixel in from the slot corner, which centres the 16-pixel icon
            // in the 18-pixel slot.
            guiGraphics.m_280203_(this.items.get(i), slotX + 1, y + 1);
        }
    }
}
