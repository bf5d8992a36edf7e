// Stand-in for Minecraft's DropExperienceBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

public class DropExperienceBlock extends Block {
    /**
     * Stores xpRange but, unlike Minecraft, never drops experience.
     */
    private final IntProvider xpRange;

    public DropExperienceBlock(Properties properties) {
        this(properties, ConstantInt.m_146483_(0));
    }

    public DropExperienceBlock(Properties properties, IntProvider xpRange) {
        super(properties);
        this.xpRange = xpRange;
    }
}
