/*
 * Declares the mod's entity types and queues each one on a single DeferredRegister under the
 * head_in_the_clouds namespace. Every field pairs a registry name with an EntityType.Builder that
 * is configured as soon as the class loads. The private register helper wraps the final m_20712_
 * call in a supplier, so a type is only built when the register's suppliers run. Entries take
 * effect only once REGISTRY is attached to a mod event bus, and callers reach each type through
 * its RegistryObject after that point.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.entity.Boar;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.FloatingItemEntity;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.entity.HITCBoat;
import ca.midenex.headintheclouds.world.entity.HITCChestBoat;
import ca.midenex.headintheclouds.world.entity.HITCPainting;
import ca.midenex.headintheclouds.world.entity.ThrownKnife;
import ca.midenex.headintheclouds.world.entity.ThunderFirCone;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCEntities {

    /**
     * This must stay the first static field, because the initialisers below call register, which
     * reads REGISTRY; placed lower, it would still be null while the class initialises.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "head_in_the_clouds");

    /**
     * The projectile-like entries set a tracking range and an update interval through Forge
     * builder methods, while the monster and creature entries below set only a tracking range.
     */
    public static final RegistryObject<EntityType<ThunderFirCone>> THUNDER_FIR_CONE = register(
        "thunder_fir_cone",
        EntityType.Builder.<ThunderFirCone>m_20704_(ThunderFirCone::new, MobCategory.MISC)
                .m_20699_(0.5f, 0.5f)
                .setTrackingRange(4)
                .setUpdateInterval(10)
    );

    public static final RegistryObject<EntityType<Celestizen>> CELESTIZEN = register(
        "celestizen",
        EntityType.Builder.<Celestizen>m_20704_(Celestizen::new, MobCategory.MONSTER)
                .m_20699_(0.5f, 1.5f)
                .setTrackingRange(8)
                .m_20719_()
    );

    public static final RegistryObject<EntityType<CosmicFireball>> COSMIC_FIREBALL = register(
        "cosmic_fireball",
        EntityType.Builder.<CosmicFireball>m_20704_(CosmicFireball::new, MobCategory.MISC)
                .m_20699_(0.5f, 0.5f)
                .setTrackingRange(4)
                .setUpdateInterval(20)
    );

    public static final RegistryObject<EntityType<GreaterCelestizen>> GREATER_CELESTIZEN = register(
        "greater_celestizen",
        EntityType.Builder.<GreaterCelestizen>m_20704_(GreaterCelestizen::new, MobCategory.MONSTER)
                .m_20699_(0.5f, 2.75f)
                .setTrackingRange(8)
                .m_20719_()
    );

    public static final RegistryObject<EntityType<Boar>> BLOSSIE_BOAR = register(
        "blossie_boar",
        EntityType.Builder.<Boar>m_20704_(Boar::new, MobCategory.CREATURE)
                .m_20699_(0.9f, 1.2f)
                .setTrackingRange(8)
    );

    public static final RegistryObject<EntityType<FloatingItemEntity>> FLOATING_ITEM = register(
        "floating_item",
        EntityType.Builder.<FloatingItemEntity>m_20704_(FloatingItemEntity::new, MobCategory.MISC)
            .m_20699_(0.25f, 0.25f)
            .m_20702_(6)
            .m_20717_(20)
        );

    public static final RegistryObject<EntityType<HITCPainting>> HITC_PAINTING = register(
            "hitc_painting",
            EntityType.Builder.<HITCPainting>m_20704_(HITCPainting::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(10)
                    .m_20717_(Integer.MAX_VALUE)
    );

    public static final RegistryObject<EntityType<ThrownKnife>> CELESTIAL_GEM_KNIFE = register(
            "celestial_gem_knife",
            EntityType.Builder.<ThrownKnife>m_20704_(ThrownKnife::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(4)
                    .m_20717_(20)
    );

    /**
     * HITC_BOAT and HITC_CHEST_BOAT are built with identical builder arguments and differ only in
     * name and constructor.
     */
    public static final RegistryObject<EntityType<HITCBoat>> HITC_BOAT = register(
            "hitc_boat",
            EntityType.Builder.<HITCBoat>m_20704_(HITCBoat::new, MobCategory.MISC)
                    .m_20699_(1.375F, 0.5625f)
                    .m_20702_(10)
    );

    public static final RegistryObject<EntityType<HITCChestBoat>> HITC_CHEST_BOAT = register(
            "hitc_chest_boat",
            EntityType.Builder.<HITCChestBoat>m_20704_(HITCChestBoat::new, MobCategory.MISC)
                    .m_20699_(1.375F, 0.5625f)
                    .m_20702_(10)
    );

    /**
     * Each builder is created once per field and captured by the lambda, so the supplier builds
     * exactly one EntityType from it. The same registry name is used as the register key and
     * passed to m_20712_, which keeps the two identical.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }

}
