/*
 * Registers one ranged attribute, air speed, under head_in_the_clouds:player.air_speed.
 */
package ca.midenex.headintheclouds.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCAttributes {

    public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "head_in_the_clouds");

    /**
     * Defaults to 0.02 and is clamped to the range 0.0 to 1.0; attribute.name.player.air_speed is
     * its translation key.
     */
    public static final RegistryObject<Attribute> AIR_SPEED = REGISTRY.register("player.air_speed", () -> (new RangedAttribute("attribute.name.player.air_speed", 0.02, 0.0, 1.0)).m_22084_(true));
}
