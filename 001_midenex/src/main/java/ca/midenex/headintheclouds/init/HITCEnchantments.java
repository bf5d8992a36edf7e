/*
 * Registers three knife enchantments, keeping, barrage and ricochet, each built from its own class
 * and usable in either hand.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.enchant.knife.KnifeBarrageEnchantment;
import ca.midenex.headintheclouds.world.enchant.knife.KnifeKeepingEnchantment;
import ca.midenex.headintheclouds.world.enchant.knife.KnifeRicochetEnchantment;

import java.util.function.Supplier;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCEnchantments {

    /**
     * Must precede the fields below, which register through it while the class initialises.
     */
    public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "head_in_the_clouds");

    /**
     * Keeping and ricochet are RARE and barrage is UNCOMMON; each gets both the MAINHAND and
     * OFFHAND slots.
     */
    public static final RegistryObject<Enchantment> KNIFE_KEEPING = register("keeping", () -> new KnifeKeepingEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));
    public static final RegistryObject<Enchantment> KNIFE_BARRAGE = register("barrage", () -> new KnifeBarrageEnchantment(Enchantment.Rarity.UNCOMMON, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));
    public static final RegistryObject<Enchantment> KNIFE_RICOCHET = register("ricochet", () -> new KnifeRicochetEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));

    /**
     * Forwards to REGISTRY.register, so every entry lands in the head_in_the_clouds namespace.
     */
    private static final RegistryObject<Enchantment> register(String name, Supplier<Enchantment> supplier) {
        return REGISTRY.register(name, supplier);
    }
}
