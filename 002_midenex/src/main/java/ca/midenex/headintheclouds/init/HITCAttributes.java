/*
 * Declares four ranged attributes through a Forge DeferredRegister under the head_in_the_clouds
 * namespace. Each is built inside a supplier, so nothing is created until the registry fires, and
 * the RegistryObject fields only resolve after that.
 */
package ca.midenex.headintheclouds.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCAttributes
{
	public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "head_in_the_clouds");
	
	public static final RegistryObject<Attribute> AIR_CONTROL;
	public static final RegistryObject<Attribute> COSMIC_FIREBALL_DAMAGE;
	public static final RegistryObject<Attribute> DUSTER_SHOT_DAMAGE;
	public static final RegistryObject<Attribute> THRUST;
	
	static
	{
		// RangedAttribute arguments are translation key, default, minimum and maximum, so air
		// control defaults to 2.5 within 0 to 6.5. The other three default to 0 within 0 to 1024.
		AIR_CONTROL = REGISTRY.register("player.air_control",
			() -> new RangedAttribute("attribute.name.player.air_control", 2.5, 0, 6.5).m_22084_(true));
		COSMIC_FIREBALL_DAMAGE = REGISTRY.register("generic.cosmic_fireball_damage",
			() -> new RangedAttribute("attribute.name.generic.cosmic_fireball_damage", 0, 0, 1024).m_22084_(true));
		DUSTER_SHOT_DAMAGE = REGISTRY.register("generic.duster_shot_damage",
			() -> new RangedAttribute("attribute.name.generic.duster_shot_damage", 0, 0, 1024).m_22084_(true));
		THRUST = REGISTRY.register("generic.thrust",
			() -> new RangedAttribute("attribute.name.generic.thrust", 0, 0, 1024).m_22084_(true));
	}
}
