/*
 * Holds the food values for the mod's edible items, each built once with FoodProperties.Builder
 * and finished by m_38767_.
 */
package ca.midenex.headintheclouds.registry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class HITCFoods {
    public static final FoodProperties BLOSSIE_PEAR = (new FoodProperties.Builder()).m_38760_(4).m_38758_(0.3f).m_38767_();
    /**
     * Effects are passed as suppliers, so a new MobEffectInstance is made for each use, and chance
     * 1.0f means they are always applied. Durations are in ticks, so 1200 is 60 seconds at 20
     * ticks per second, and amplifier 1 is level II.
     */
    public static final FoodProperties CAERULITE_PEAR = (new FoodProperties.Builder()).m_38760_(4).m_38758_(1.2f).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19596_, 1200, 0), 1.0f).effect(() -> new MobEffectInstance(MobEffects.f_19603_, 800, 1), 1.0f).m_38767_();
    /**
     * Same first two values as CAERULITE_PEAR but stronger effects: f_19596_ rises from 1200 ticks
     * at amplifier 0 to 1600 at 1, and f_19603_ from 800 at 1 to 1600 at 3, plus two extra
     * effects.
     */
    public static final FoodProperties ENCHANTED_CAERULITE_PEAR = (new FoodProperties.Builder()).m_38760_(4).m_38758_(1.2f).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19596_, 1600, 1), 1.0f).effect(() -> new MobEffectInstance(MobEffects.f_19598_, 800, 1), 1.0f).effect(() -> new MobEffectInstance(MobEffects.f_19593_, 800, 0), 1.0f).effect(() -> new MobEffectInstance(MobEffects.f_19603_, 1600, 3), 1.0f).m_38767_();

    public static final FoodProperties BLOSSIE_PIE = new FoodProperties.Builder().m_38760_(8).m_38758_(0.3F).m_38767_();
    public static final FoodProperties COOKED_TRUFFLE = new FoodProperties.Builder().m_38760_(6).m_38758_(0.5F).m_38767_();
    public static final FoodProperties COOKED_MOREL = new FoodProperties.Builder().m_38760_(6).m_38758_(0.5F).m_38767_();
    public static final FoodProperties RAW_CATTAIL_SHOOTS = new FoodProperties.Builder().m_38760_(2).m_38758_(0.2F).m_38767_();
    public static final FoodProperties COOKED_CATTAIL_SHOOTS = new FoodProperties.Builder().m_38760_(3).m_38758_(0.4F).m_38767_();
    /**
     * Chance 0.2F means the effect is applied on about one eating in five; the two-argument
     * MobEffectInstance has amplifier 0.
     */
    public static final FoodProperties RAW_LICHEN_SNACK = new FoodProperties.Builder().m_38760_(1).m_38758_(0.0F).effect(() -> new MobEffectInstance(MobEffects.f_19612_, 1200), 0.2F).m_38767_();
    public static final FoodProperties COOKED_LICHEN_SNACK = new FoodProperties.Builder().m_38760_(1).m_38758_(0.2F).m_38767_();
    public static final FoodProperties DUSK_BERRY = new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38767_();
    public static final FoodProperties STAR_CANDY = new FoodProperties.Builder().m_38760_(2).m_38758_(0.7F).m_38766_().m_38767_();
    public static final FoodProperties BLOSSIE_SYRUP_BOTTLE = new FoodProperties.Builder().m_38760_(2).m_38758_(0.5F).m_38765_().m_38767_();
    public static final FoodProperties SUGAR_ON_SNOW = new FoodProperties.Builder().m_38760_(3).m_38758_(0.7F).m_38766_().m_38765_().m_38767_();
}
