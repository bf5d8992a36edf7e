// Stand-in for Create's SandPaperItem: only what this mod calls.
package com.simibubi.create.content.equipment.sandPaper;

import net.minecraft.world.item.Item;

public class SandPaperItem extends Item {
    public SandPaperItem(Properties properties) {
        super(properties.m_41499_(8));
    }
}
