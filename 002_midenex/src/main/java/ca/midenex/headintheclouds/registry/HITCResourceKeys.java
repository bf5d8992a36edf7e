/*
 * Holds resource keys in the mod's namespace, built with HITCMod.prefix: one for the stratos level
 * and two that name registries, for painting variants and meteor guard types.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.world.meteors.MeteorGuardType;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.level.Level;

public class HITCResourceKeys {

    public static final ResourceKey<Level> STRATOS = ResourceKey.m_135785_(Registries.f_256858_, HITCMod.prefix("stratos"));

    /**
     * Names a registry itself, as its type shows, so it is made from a location alone with no
     * parent registry key.
     */
    public static final ResourceKey<Registry<PaintingVariant>> HITC_PAINTING_REGISTRY = ResourceKey.m_135788_(HITCMod.prefix("hitc_painting_variant"));

    public static final ResourceKey<Registry<MeteorGuardType<?>>> METEOR_GUARD_TYPE_REGISTRY = ResourceKey.m_135788_(HITCMod.prefix("meteor_guard_type"));

}
