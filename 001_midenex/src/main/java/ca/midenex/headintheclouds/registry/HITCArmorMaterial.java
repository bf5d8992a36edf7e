/*
 * Defines the mod's armor materials as enum constants. Each constant stores its own per-slot
 * protection, enchantability, equip sound, toughness, knockback resistance and a lazily built
 * repair ingredient, and the overridden ArmorMaterial methods hand those stored values back.
 * Durability for a slot is derived from a shared per-slot base table scaled by the constant's
 * multiplier. An extra air-speed value, outside the ArmorMaterial interface, has its own getter.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCItems;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

@SuppressWarnings("deprecation")
public enum HITCArmorMaterial implements ArmorMaterial {
	/**
	 * The protection array is indexed by the slot's index, the same index used for the base table,
	 * so its four entries must keep that order; for vallenite, the slot at index 2 gets protection
	 * 8.
	 */
	VALLENITE("vallenite", 37, new int[]{3, 6, 8, 3}, 15, SoundEvents.f_11679_, 3.0F, 0.0F, 0.008F, () -> Ingredient.m_43929_(HITCItems.VALLENITE_INGOT.get())),
	/**
	 * The gravity boots and the jetpack are both built from hadean scrap, and are repaired with it.
	 */
	GRAVITY("gravity", 15, new int[]{2, 5, 6, 2}, 9, SoundEvents.f_11679_, 0.0F, 0.0F, 0.0F, () -> Ingredient.m_43929_(HITCItems.HADEAN_SCRAP.get())),
	JETPACK("jetpack", 15, new int[]{2, 5, 6, 2}, 9, SoundEvents.f_11679_, 0.0F, 0.0F, 0.0F, () -> Ingredient.m_43929_(HITCItems.HADEAN_SCRAP.get()));

	private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
	private final String name;
	private final int durabilityMultiplier;
	private final int[] slotProtections;
	private final int enchantmentValue;
	private final SoundEvent sound;
	private final float toughness;
	private final float knockbackResistance;
	private final float airSpeed;
	private final LazyLoadedValue<Ingredient> repairIngredient;

	HITCArmorMaterial(String name, int durability, int[] slotProtections, int enchantmentValue, SoundEvent sound, float toughness, float kbRes, float airSpeed, Supplier<Ingredient> repairIngredient) {
		this.name = name;
		this.durabilityMultiplier = durability;
		this.slotProtections = slotProtections;
		this.enchantmentValue = enchantmentValue;
		this.sound = sound;
		this.toughness = toughness;
		this.knockbackResistance = kbRes;
		// The supplier runs only on the first request and its result is reused afterwards, so the
		// referenced item does not have to exist yet when the enum constants are built.
		this.repairIngredient = new LazyLoadedValue<>(repairIngredient);
		this.airSpeed = airSpeed;
	}

	@Override
	public int m_7366_(EquipmentSlot slot) {
		// Worked example: for the slot at index 0, vallenite gives 13 * 37 = 481, while gravity
		// and jetpack give 13 * 15 = 195.
		return HEALTH_PER_SLOT[slot.m_20749_()] * this.durabilityMultiplier;
	}

	@Override
	public int m_7365_(EquipmentSlot slot) {
		return this.slotProtections[slot.m_20749_()];
	}

	@Override
	public int m_6646_() {
		return this.enchantmentValue;
	}

	@Override
	public SoundEvent m_7344_() {
		return this.sound;
	}

	@Override
	public Ingredient m_6230_() {
		return this.repairIngredient.m_13971_();
	}

	@Override
	public String m_6082_() {
		return this.name;
	}

	@Override
	public float m_6651_() {
		return this.toughness;
	}

	@Override
	public float m_6649_() {
		return this.knockbackResistance;
	}

	/**
	 * Only VALLENITE sets a nonzero value (0.008); the other two constants return 0.
	 */
	public float getAirSpeed() {
		return this.airSpeed;
	}
}
