/*
 * Defines the FoodProperties for the mod's edible items as static constants, each built by a
 * FoodProperties.Builder chain that ends in m_38767_. Foods differ in their integer and float
 * arguments, and some chains add effects. Each effect call takes a supplier of MobEffectInstance
 * (effect, duration in ticks, amplifier) and a chance from 0 to 1, where 1.0f means the effect is
 * applied every time the food is eaten.
 */
package ca.midenex.headintheclouds.registry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class HITCFoods {
	//Blossie
	public static final FoodProperties BLOSSIE_PEAR = new FoodProperties.Builder().m_38760_(4).m_38758_(0.3f).m_38767_();
	//Caerulite
	public static final FoodProperties CAERULITE_PEAR = new FoodProperties.Builder().m_38760_(4).m_38758_(1.2f).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19605_, 100, 1), 1.0f).effect(() -> new MobEffectInstance(MobEffects.f_19617_, 2400, 0), 1.0f).m_38767_();
	/**
	 * Uses the same builder numbers as CAERULITE_PEAR, but the first effect lasts 400 ticks (20
	 * seconds at 20 ticks per second) instead of 100. It adds two 6000-tick (5 minute) effects at
	 * amplifier 0 and raises the last effect's amplifier from 0 to 3.
	 */
	public static final FoodProperties ENCHANTED_CAERULITE_PEAR = new FoodProperties.Builder().m_38760_(4).m_38758_(1.2f).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19605_, 400, 1), 1.0f).effect(() -> new MobEffectInstance(MobEffects.f_19606_, 6000, 0), 1.0f).effect(() -> new MobEffectInstance(MobEffects.f_19607_, 6000, 0), 1.0f).effect(() -> new MobEffectInstance(MobEffects.f_19617_, 2400, 3), 1.0f).m_38767_();
	
	//Cooking
	public static final FoodProperties BLOSSIE_PIE = new FoodProperties.Builder().m_38760_(8).m_38758_(0.3f).m_38767_();
	
	//Mushrooms
	public static final FoodProperties COOKED_TRUFFLE = new FoodProperties.Builder().m_38760_(6).m_38758_(0.5f).m_38767_();
	/**
	 * Uses the same values as COOKED_TRUFFLE, so changing one leaves the other as it is.
	 */
	public static final FoodProperties COOKED_MOREL = new FoodProperties.Builder().m_38760_(6).m_38758_(0.5f).m_38767_();
	
	//Cattail things
	public static final FoodProperties RAW_CATTAIL_SHOOTS = new FoodProperties.Builder().m_38760_(2).m_38758_(0.2f).m_38767_();
	/**
	 * Cooking raises both values over the raw shoots, from 2 and 0.2f to 3 and 0.4f.
	 */
	public static final FoodProperties COOKED_CATTAIL_SHOOTS = new FoodProperties.Builder().m_38760_(3).m_38758_(0.4f).m_38767_();
	
	//Lichen Stuff
	public static final FoodProperties RAW_LICHEN_SNACK = new FoodProperties.Builder().m_38760_(1).m_38758_(0.0f).effect(() -> new MobEffectInstance(MobEffects.f_19612_, 1200), 0.2f).m_38767_();
	/**
	 * Has no effect entry, unlike the raw snack, which has a 0.2f chance (one eating in five) of a
	 * 1200-tick, amplifier-0 effect.
	 */
	public static final FoodProperties COOKED_LICHEN_SNACK = new FoodProperties.Builder().m_38760_(1).m_38758_(0.2f).m_38767_();

    //Star Candy
    public static final FoodProperties STAR_CANDY = new FoodProperties.Builder().m_38760_(3).m_38758_(0.7f).m_38766_().m_38767_();
    
  //Blossie Syrup Bottle
    public static final FoodProperties BLOSSIE_SYRUP_BOTTLE = new FoodProperties.Builder().m_38760_(2).m_38758_(0.5f).m_38765_().m_38767_();
}
