// Stand-in for Minecraft's Sheets: only what this mod calls.
package net.minecraft.client.renderer;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.WoodType;

public class Sheets {
    public static final ResourceLocation f_110740_ = new ResourceLocation("textures/atlas/chest.png");
    private static final Set<WoodType> WOOD_TYPES = new HashSet<>();

    /**
     * Only records it; Minecraft's also makes sign materials.
     */
    public static void addWoodType(WoodType woodType) {
        WOOD_TYPES.add(woodType);
    }
}
