/*
 * Declares every entity type of the mod as a deferred registry entry. Each field configures an
 * EntityType.Builder at class load with a constructor reference, a MobCategory and chained
 * settings, then passes it to register. register delays turning the builder into an EntityType
 * until the entity type registry is filled. Callers read the finished type through the
 * RegistryObject, so get() only works after registration has run.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.entity.animal.Boar;
import ca.midenex.headintheclouds.world.entity.enemy.CaeruliteScrapGolem;
import ca.midenex.headintheclouds.world.entity.enemy.FalseProphet;
import ca.midenex.headintheclouds.world.entity.misc.DreamRift;
import ca.midenex.headintheclouds.world.entity.misc.FloatingItemEntity;
import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;
import ca.midenex.headintheclouds.world.entity.misc.HITCChestBoat;
import ca.midenex.headintheclouds.world.entity.misc.HITCPainting;
import ca.midenex.headintheclouds.world.entity.misc.HeatDrop;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.projectile.Disbander;
import ca.midenex.headintheclouds.world.entity.projectile.Discharge;
import ca.midenex.headintheclouds.world.entity.projectile.Disruptor;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;
import ca.midenex.headintheclouds.world.entity.projectile.ThunderFirCone;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCEntities
{	
	/**
	 * The namespace is literal, so "blossie_boar" ends up as head_in_the_clouds:blossie_boar. This
	 * field must be initialized before the entry fields below, which call register during static
	 * initialization in text order.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "head_in_the_clouds");

	/**
	 * The builder arrives already configured, but the call that yields the EntityType<T> sits
	 * inside the supplier and receives the same registryname. The registered id and the name the
	 * type is built with therefore cannot drift apart.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(final String registryname, EntityType.Builder<T> entityTypeBuilder)
	{
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	
	/* Entities */
	
	// Animals
	public static final RegistryObject<EntityType<Boar>> BLOSSIE_BOAR = register("blossie_boar", EntityType.Builder.m_20704_(Boar::new, MobCategory.CREATURE).m_20699_(0.9F, 1.2F).setTrackingRange(8));
	
	// Enemies
	public static final RegistryObject<EntityType<Celestizen>> CELESTIZEN = register("celestizen", EntityType.Builder.m_20704_(Celestizen::new, MobCategory.MONSTER).m_20699_(0.5F, 1.5F).setTrackingRange(8).m_20719_());
	/**
	 * Takes the same arguments as CELESTIZEN except the second float, which is 2.75 here instead
	 * of 1.5.
	 */
	public static final RegistryObject<EntityType<GreaterCelestizen>> GREATER_CELESTIZEN = register("greater_celestizen", EntityType.Builder.m_20704_(GreaterCelestizen::new, MobCategory.MONSTER).m_20699_(0.5F, 2.75F).setTrackingRange(8).m_20719_());
	/**
	 * All four MONSTER entries, CELESTIZEN through FALSE_PROPHET, use tracking range 8. Only the
	 * two celestizen builders add the trailing no-argument call.
	 */
	public static final RegistryObject<EntityType<CaeruliteScrapGolem>> CAERULITE_SCRAP_GOLEM = register("caerulite_scrap_golem", EntityType.Builder.m_20704_(CaeruliteScrapGolem::new, MobCategory.MONSTER).m_20699_(0.6F, 2.25F).setTrackingRange(8));
	public static final RegistryObject<EntityType<FalseProphet>> FALSE_PROPHET = register("false_prophet", EntityType.Builder.m_20704_(FalseProphet::new, MobCategory.MONSTER).m_20699_(0.625F, 1.75F).setTrackingRange(8));

	// Projectiles
	public static final RegistryObject<EntityType<Disbander>> DISBANDER = register("disbander", EntityType.Builder.m_20704_(Disbander::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).setTrackingRange(8).setUpdateInterval(20));
	/**
	 * Most projectiles set tracking range and update interval through the named Forge builder
	 * methods; the knife entry uses the other two builder calls instead. Cosmic fireball and
	 * discharge use range 4, disbander and disruptor use 8.
	 */
	public static final RegistryObject<EntityType<CosmicFireball>> COSMIC_FIREBALL = register("cosmic_fireball", EntityType.Builder.m_20704_(CosmicFireball::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).setTrackingRange(4).setUpdateInterval(20));
	public static final RegistryObject<EntityType<Discharge>> DISCHARGE = register("discharge", EntityType.Builder.m_20704_(Discharge::new, MobCategory.MISC).m_20699_(0.75F, 0.25F).setTrackingRange(4).setUpdateInterval(20));
	/**
	 * The id "disruptor" also names an enchantment in HITCEnchantments. This causes no clash,
	 * because ids only need to be unique within one registry.
	 */
	public static final RegistryObject<EntityType<Disruptor>> DISRUPTOR = register("disruptor", EntityType.Builder.m_20704_(Disruptor::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).setTrackingRange(8).setUpdateInterval(20));
	public static final RegistryObject<EntityType<ThrownKnife>> CELESTIAL_GEM_KNIFE = register("celestial_gem_knife", EntityType.Builder.m_20704_(ThrownKnife::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4).m_20717_(20));
	/**
	 * The only update interval of 10; every other setUpdateInterval call in this class passes 20.
	 */
	public static final RegistryObject<EntityType<ThunderFirCone>> THUNDER_FIR_CONE = register("thunder_fir_cone", EntityType.Builder.m_20704_(ThunderFirCone::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).setTrackingRange(4).setUpdateInterval(10));
	
	// Miscellaneously Weird Entities
	public static final RegistryObject<EntityType<FloatingItemEntity>> FLOATING_ITEM = register("floating_item", EntityType.Builder.m_20704_(FloatingItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6).m_20717_(20));
	public static final RegistryObject<EntityType<HeatDrop>> HEAT_DROP = register("heat_drop", EntityType.Builder.m_20704_(HeatDrop::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20719_().m_20702_(6).m_20717_(20));
	/**
	 * Passes Integer.MAX_VALUE where the neighbouring entries pass 20.
	 */
	public static final RegistryObject<EntityType<HITCPainting>> HITC_PAINTING = register("hitc_painting", EntityType.Builder.m_20704_(HITCPainting::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(10).m_20717_(Integer.MAX_VALUE));
	public static final RegistryObject<EntityType<DreamRift>> DREAM_RIFT = register("dream_rift", EntityType.Builder.m_20704_(DreamRift::new, MobCategory.MISC).m_20699_(2.0F, 2.0F).m_20719_().m_20702_(10).m_20717_(20));
	
	// Vehicles
	public static final RegistryObject<EntityType<HITCBoat>> HITC_BOAT = register("hitc_boat", EntityType.Builder.m_20704_(HITCBoat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F).m_20702_(10));
	/**
	 * The boat and the chest boat use identical builder settings and differ only in the
	 * constructor reference and the id.
	 */
	public static final RegistryObject<EntityType<HITCChestBoat>> HITC_CHEST_BOAT = register("hitc_chest_boat", EntityType.Builder.m_20704_(HITCChestBoat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F).m_20702_(10));
}
