/*
 * Keeps per-stack heat for a heated item: the current value, the value it held before the last
 * change, and a maximum. The maximum's default comes from the stack's item when that item is a
 * HeatedItem, and is zero otherwise. serialize writes a field only when it differs from its
 * default. setHeat moves the old value into lastHeat, so callers can compare the two values.
 */
package ca.midenex.headintheclouds.capabilities.item;

import ca.midenex.headintheclouds.world.item.extension.HeatedItem;
import ca.midenex.util.T;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class HeatedItemHandler implements IHeated {
    protected final ItemStack stack;
    protected final int defaultMaxHeat;

    protected int heat;
    protected int lastHeat;
    protected int maxHeat;

    public HeatedItemHandler(ItemStack stack) {
        this.stack = stack;

        // The default is computed once per stack, and serialize compares against it, so a maximum
        // that was never changed is left out of the tag.
        maxHeat = defaultMaxHeat = stack.m_41720_() instanceof HeatedItem i ? i.getDefaultMaxHeat(stack) : 0;

        lastHeat = heat = 0;
    }

    @Override
    public CompoundTag serialize() {
        final CompoundTag out = new CompoundTag();

        if (heat != 0) {
            out.m_128405_(TAG_HEAT, heat);
        }

        if (maxHeat != defaultMaxHeat) {
            out.m_128405_(TAG_MAX_HEAT, maxHeat);
        }

        return out;
    }

    @Override
    public void deserialize(CompoundTag nbt) {
        // Both fields get the same value, so no change shows up right after loading.
        heat = lastHeat = T.i(nbt, TAG_HEAT, heat);
        maxHeat = T.i(nbt, TAG_MAX_HEAT, defaultMaxHeat);
    }

    @Override
    public void syncWithServer() {

    }

    @Override
    public int getHeat() {
        return heat;
    }

    @Override
    public int getLastHeat() {
        return lastHeat;
    }

    @Override
    public void setHeat(int value) {
        lastHeat = heat;
        heat = value;
    }

    @Override
    public int getMaxHeat() {
        return maxHeat;
    }
}
