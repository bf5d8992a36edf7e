/*
 * Builds resource keys in the head_in_the_clouds namespace: one level key for the stratos
 * dimension, and two keys that name custom registries for painting variants and MeteorGuardType.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.world.meteors.MeteorGuardType;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.level.Level;

public class HITCResourceKeys {

    public static final ResourceKey<Level> STRATOS =
            ResourceKey.m_135785_(
                    Registry.f_122819_, new ResourceLocation("head_in_the_clouds", "stratos"));

    /**
     * Unlike STRATOS, this key is made from a location alone, with no parent registry key.
     */
    public static final ResourceKey<Registry<PaintingVariant>> HITC_PAINTING_REGISTRY =
            ResourceKey.m_135788_(new ResourceLocation("head_in_the_clouds", "hitc_painting_variant"));

    public static final ResourceKey<Registry<MeteorGuardType<?>>> METEOR_GUARD_TYPE_REGISTRY =
            ResourceKey.m_135788_(new ResourceLocation("head_in_the_clouds", "meteor_guard_type"));
}
