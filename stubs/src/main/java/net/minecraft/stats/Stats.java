// Stand-in for Minecraft's Stats: only what this mod calls.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("used");
    public static final ResourceLocation f_12975_ = new ResourceLocation("interact_with_campfire");
}
