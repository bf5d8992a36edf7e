package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCItems;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Tool tiers of the mod. Vallenite tools are smithed from diamond ones and stand where netherite
 * does; the prongsword is hadean scrap, a step below.
 */
public enum HITCTiers implements Tier {
    /**
     * The arguments are level, uses, speed, damage, enchantment value and repair item. Vallenite's
     * 4, 2031, 9.0, 4.0 and 15 are netherite's values.
     */
    VALLENITE(4, 2031, 9.0F, 4.0F, 15, () -> Ingredient.m_43929_(HITCItems.VALLENITE_INGOT.get())),
    /**
     * This tier is one step below: level 3, damage 3.0 and 1024 uses.
     */
    PRONG(3, 1024, 8.0F, 3.0F, 10, () -> Ingredient.m_43929_(HITCItems.HADEAN_SCRAP.get()));

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    /**
     * Resolved on each call, so the items need not be registered when the enum loads.
     */
    private final Supplier<Ingredient> repairIngredient;

    HITCTiers(int level, int uses, float speed, float damage, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_6609_() {
        return this.uses;
    }

    @Override
    public float m_6624_() {
        return this.speed;
    }

    @Override
    public float m_6631_() {
        return this.damage;
    }

    @Override
    public int m_6604_() {
        return this.level;
    }

    @Override
    public int m_6601_() {
        return this.enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        return this.repairIngredient.get();
    }
}
