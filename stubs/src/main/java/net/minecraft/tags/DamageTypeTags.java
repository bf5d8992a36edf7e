// Stand-in for Minecraft's DamageTypeTags: only what this mod calls. Each tag under its game id where the mod's use names it (is_projectile: "isProj"; bypasses_invulnerability: what even the boss's shields and its first death let through), else after its field.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268419_ = create(ResourceLocation.withDefaultNamespace("f_268419"));
    public static final TagKey<DamageType> f_268524_ = create(ResourceLocation.withDefaultNamespace("is_projectile"));
    public static final TagKey<DamageType> f_268738_ = create(ResourceLocation.withDefaultNamespace("bypasses_invulnerability"));

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> create(ResourceLocation location) {
        return TagKey.m_203882_(Registries.f_268580_, location);
    }
}
