/*
 * Registers one dimension type, head_in_the_clouds:stratos, with every setting passed positionally
 * to the DimensionType constructor.
 */
package ca.midenex.headintheclouds.init;

import java.util.OptionalLong;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCDimensionTypes {

    public static final DeferredRegister<DimensionType> REGISTRY = DeferredRegister.create(Registry.f_122818_, "head_in_the_clouds");

    /**
     * Argument order must match the constructor exactly, since swapped neighbouring booleans or
     * ints would still compile. The ResourceLocation argument reuses the id the type is registered
     * under.
     */
    public static final RegistryObject<DimensionType> STRATOS = REGISTRY.register("stratos", () -> new DimensionType(
            OptionalLong.empty(),
            true,
            false,
            false,
            true,
            1.0D,
            true,
            false,
            0,
            256,
            256,
            BlockTags.f_13058_,
            new ResourceLocation("head_in_the_clouds", "stratos"),
            0.0F,
            new DimensionType.MonsterSettings(false, true, UniformInt.m_146622_(0, 7), 0)
    ));
}
