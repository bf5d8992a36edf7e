package ca.midenex.headintheclouds.client.gui.screens;

import ca.midenex.headintheclouds.world.inventory.DustTooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Shows the dust loaded in a scrapshot cannon as a grid of 18-pixel slots, four to a row, each
 * with its count in the corner when above one.
 */
public class ClientDustTooltip implements ClientTooltipComponent {
    private static final int SLOT_SIZE = 18;
    private static final int COLUMNS = 4;
    private final NonNullList<ItemStack> items;

    public ClientDustTooltip(DustTooltip tooltip) {
        this.items = tooltip.getItems();
    }

    private int rows() {
        // This is ceiling division. Five stacks give (5 + 3) / 4 = 2 rows, and zero stacks give 0.
        return (this.items.size() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public int m_142103_() {
        // Five stacks take two rows: 2 * 18 + 2 = 38 pixels.
        return this.items.isEmpty() ? 0 : this.rows() * SLOT_SIZE + 2;
    }

    @Override
    public int m_142069_(Font font) {
        // The width stops at four slots, 72 pixels, however many rows there are.
        return Math.min(this.items.size(), COLUMNS) * SLOT_SIZE;
    }

    @Override
    public void m_183452_(Font font, int x, int y, GuiGraphics guiGraphics) {
        for (int i = 0; i < this.items.size(); i++) {
            int slotX = x + (i % COLUMNS) * SLOT_SIZE;
            int slotY = y + (i / COLUMNS) * SLOT_SIZE;
            ItemStack stack = this.items.get(i);
            guiGraphics.m_280203_(stack, slotX + 1, slotY + 1);
            drawCount(font, guiGraphics, stack, slotX, slotY);
        }
    }

    /**
     * Writes the stack's count, right-aligned in the bottom corner of its slot, when above one.
     */
    static void drawCount(Font font, GuiGraphics guiGraphics, ItemStack stack, int slotX, int slotY) {
        if (stack.m_41613_() <= 1) return;
        Component count = Component.m_237113_(String.valueOf(stack.m_41613_()));
        // The text is pushed 200 forward so it draws over the item icon. The pose is popped
        // afterwards so later drawing is not shifted.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 200.0F);
        // The text's right edge ends one pixel inside the slot; it is drawn white with a shadow.
        guiGraphics.m_280614_(font, count, slotX + SLOT_SIZE - 1 - font.m_92852_(count), slotY + 10, 0xFFFFFF, true);
        guiGraphics.m_280168_().m_85849_();
    }
}
