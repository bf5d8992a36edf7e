/*
 * Declares the mod's enchantments as deferred registry entries. Each static field hands a name and
 * a constructor lambda to REGISTRY, which creates the enchantment only when the enchantment
 * registry is filled and then serves it through the RegistryObject. None of these entries exists
 * until REGISTRY has been attached to the mod event bus.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.enchant.ShieldCritEnchantment;
import ca.midenex.headintheclouds.world.enchant.knife.KnifeBarrageEnchantment;
import ca.midenex.headintheclouds.world.enchant.knife.KnifeKeepingEnchantment;
import ca.midenex.headintheclouds.world.enchant.knife.KnifeRicochetEnchantment;
import ca.midenex.headintheclouds.world.enchant.scrap.HeatedOverclockEnchantment;
import ca.midenex.headintheclouds.world.enchant.scrap.HeatedReclaimingEnchantment;
import ca.midenex.headintheclouds.world.enchant.scrap.JetpackJetdashEnchantment;
import ca.midenex.headintheclouds.world.enchant.scrap.ScrapshotDisruptorEnchantment;

import java.util.function.Supplier;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCEnchantments
{
	/**
	 * The namespace is given literally, so "keeping" below becomes head_in_the_clouds:keeping.
	 * This field has to stay above the entry fields: static initializers run in text order, and
	 * register would otherwise see a null REGISTRY.
	 */
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "head_in_the_clouds");

	/**
	 * Only wraps REGISTRY.register. The supplier runs later, so no enchantment is constructed when
	 * this class loads.
	 */
	private static final RegistryObject<Enchantment> register(String name, Supplier<Enchantment> supplier)
	{
		return REGISTRY.register(name, supplier);
	}

	public static final RegistryObject<Enchantment> KNIFE_KEEPING = register("keeping", () -> new KnifeKeepingEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));
	public static final RegistryObject<Enchantment> KNIFE_BARRAGE = register("barrage", () -> new KnifeBarrageEnchantment(Enchantment.Rarity.UNCOMMON, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));
	public static final RegistryObject<Enchantment> KNIFE_RICOCHET = register("ricochet", () -> new KnifeRicochetEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));

	/**
	 * Of all the entries here, only overclock lists the chest slot alongside both hands.
	 */
	public static final RegistryObject<Enchantment> HEATED_OVERCLOCK = register("overclock", () -> new HeatedOverclockEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND, EquipmentSlot.CHEST));
	public static final RegistryObject<Enchantment> HEATED_RECLAIMING = register("reclaiming", () -> new HeatedReclaimingEnchantment(Enchantment.Rarity.COMMON, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));

	public static final RegistryObject<Enchantment> SCRAPSHOT_DISRUPTOR = register("disruptor", () -> new ScrapshotDisruptorEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));
	public static final RegistryObject<Enchantment> JETPACK_JETDASH = register("jetdash", () -> new JetpackJetdashEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.CHEST));
	/**
	 * ShieldCritEnchantment is built with no arguments, so its rarity and slots come from that
	 * class itself.
	 */
	public static final RegistryObject<Enchantment> SHIELD_VIGOROUS = register("vigorous", () -> new ShieldCritEnchantment());
}
