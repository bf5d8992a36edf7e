// Stand-in for Minecraft's FluidTags: only what this mod calls. Each tag under its game id, worked out from the mod's use.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    private static final ResourceKey<Registry<Fluid>> REGISTRY = ResourceKey.m_135788_(ResourceLocation.withDefaultNamespace("fluid"));
    public static final TagKey<Fluid> f_13131_ = create(ResourceLocation.withDefaultNamespace("water"));
    public static final TagKey<Fluid> f_13132_ = create(ResourceLocation.withDefaultNamespace("lava"));

    private FluidTags() {
    }

    private static TagKey<Fluid> create(ResourceLocation location) {
        return TagKey.m_203882_(REGISTRY, location);
    }
}
