// Stand-in for Minecraft's TreePlacements: only what this mod calls.
package net.minecraft.data.worldgen.placement;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class TreePlacements {
    public static final ResourceKey<PlacedFeature> f_195374_ = ResourceKey.m_135785_(Registries.f_256988_, ResourceLocation.withDefaultNamespace("mangrove_checked"));
}
