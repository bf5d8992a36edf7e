// Stand-in for Minecraft's DamageTypeTags: only what this mod calls. Each tag is named after its field.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268419_ = create(ResourceLocation.withDefaultNamespace("f_268419"));
    public static final TagKey<DamageType> f_268524_ = create(ResourceLocation.withDefaultNamespace("f_268524"));
    public static final TagKey<DamageType> f_268738_ = create(ResourceLocation.withDefaultNamespace("f_268738"));

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> create(ResourceLocation location) {
        return TagKey.m_203882_(Registries.f_268580_, location);
    }
}
