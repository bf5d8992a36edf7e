// Stand-in for Minecraft's PoiTypes: only what this mod calls.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class PoiTypes {
    public static final ResourceKey<PoiType> f_218065_ = ResourceKey.m_135785_(ForgeRegistries.POI_TYPES.getRegistryKey(), new ResourceLocation("lodestone"));
}
