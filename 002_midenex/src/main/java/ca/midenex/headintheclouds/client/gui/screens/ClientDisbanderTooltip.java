/*
 * Draws a DisbanderTooltip's stacks left to right in one row of 18-pixel slots, each followed by
 * its count from ClientDustTooltip.drawCount.
 */
package ca.midenex.headintheclouds.client.gui.screens;

import ca.midenex.headintheclouds.world.inventory.DisbanderTooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Shows the disbanders loaded in a meteor mortar in one row of 18-pixel slots, with their counts.
 */
public class ClientDisbanderTooltip implements ClientTooltipComponent {
    private static final int SLOT_SIZE = 18;
    private final NonNullList<ItemStack> items;

    public ClientDisbanderTooltip(DisbanderTooltip tooltip) {
        this.items = tooltip.getItems();
    }

    @Override
    public int m_142103_() {
        // An empty list takes no height, so no blank gap is drawn; otherwise one slot and 2 spare
        // pixels, 20.
        return this.items.isEmpty() ? 0 : SLOT_SIZE + 2;
    }

    @Override
    public int m_142069_(Font font) {
        // One slot per stack, so three stacks give 54 pixels.
        return this.items.size() * SLOT_SIZE;
    }

    @Override
    public void m_183452_(Font font, int x, int y, GuiGraphics guiGraphics) {
        for (int i = 0; i < this.items.size(); i++) {
            int slotX = x + i * SLOT_SIZE;
            ItemStack stack = this.items.get(i);
            guiGraphics.m_280203_(stack, slotX + 1, y + 1);
            // The count is drawn after the item so it lands on top; drawCount skips counts of one
            // or less.
            ClientDustTooltip.drawCount(font, guiGraphics, stack, slotX, y);
        }
    }
}
