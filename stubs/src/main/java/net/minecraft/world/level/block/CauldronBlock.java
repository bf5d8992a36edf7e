// Stand-in for Minecraft's CauldronBlock: only what the mod's cauldron interactions use. The empty cauldron, whose interactions are CauldronInteraction.f_175607_.
package net.minecraft.world.level.block;

import net.minecraft.core.cauldron.CauldronInteraction;

public class CauldronBlock extends AbstractCauldronBlock {
    public CauldronBlock(Properties properties) {
        super(properties, CauldronInteraction.f_175607_);
    }
}
