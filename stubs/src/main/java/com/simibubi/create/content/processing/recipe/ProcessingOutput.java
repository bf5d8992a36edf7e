// Stand-in for Create's ProcessingOutput: only what this mod calls. A result stack with the chance it is given.
package com.simibubi.create.content.processing.recipe;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class ProcessingOutput {
    private final ItemStack stack;
    private final float chance;

    public ProcessingOutput(ItemStack stack, float chance) {
        this.stack = stack;
        this.chance = chance;
    }

    public ItemStack getStack() {
        return stack;
    }

    public float getChance() {
        return chance;
    }

    public ItemStack rollOutput(RandomSource random) {
        int count = 0;
        for (int i = 0; i < stack.m_41613_(); i++) {
            if (random.m_188501_() < chance) count++;
        }
        ItemStack out = stack.m_41777_();
        out.m_41764_(count);
        return count == 0 ? ItemStack.f_41583_ : out;
    }
}
