// Stand-in for Farmer's Delight's ForgeTags: only what this mod calls.
package vectorwing.farmersdelight.common.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ForgeTags {
    public static final TagKey<Item> TOOLS_KNIVES = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "tools/knives"));
}
