// Stand-in for Minecraft's ChestBlockEntity: only what this mod calls. Its 27 slots and a count of the players who have it open.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BaseContainerBlockEntity implements MenuProvider {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);
    private int openCount;

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return ChestMenu.m_39237_(containerId, inventory, this);
    }

    @Override
    public void m_5856_(Player player) {
        if (!player.m_5833_()) {
            // Only the count changes here; the game also plays the open sound when the count
            // leaves zero.
            openersChanged(openCount + 1);
        }
    }

    @Override
    public void m_5785_(Player player) {
        if (!player.m_5833_() && openCount > 0) {
            openersChanged(openCount - 1);
        }
    }

    private void openersChanged(int count) {
        int old = openCount;
        openCount = count;
        if (m_58904_() != null) {
            m_142151_(m_58904_(), m_58899_(), m_58900_(), old, count);
        }
    }

    /**
     * Empty here; the game sends a block event so clients animate the lid.
     */
    protected void m_142151_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
    }

    public static int m_59086_(BlockGetter level, BlockPos pos) {
        return level.m_7702_(pos) instanceof ChestBlockEntity chest ? chest.openCount : 0;
    }
}
