/*
 * Builds the mod's DamageSource values from HITCDamageTypes keys, the entities involved and
 * sometimes a position. Every public member hands its pieces to one of the private helpers at the
 * bottom. Those helpers resolve the key through a lookup that starts at the given level, then wrap
 * the result in a new DamageSource, or in a SelfDamageSource through createSelf. Nothing is
 * cached, so each call builds a fresh source.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCDamageTypes;
import ca.midenex.headintheclouds.world.damagesource.SelfDamageSource;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.projectile.Disbander;
import ca.midenex.headintheclouds.world.entity.projectile.Discharge;
import ca.midenex.headintheclouds.world.entity.projectile.Disruptor;

import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class HITCDamageSources {
	/**
	 * Sources with no entity are stored as functions, so the lookup waits until apply(level) is
	 * called when damage is dealt.
	 */
	public static final Function<LevelAccessor, DamageSource> FALLING_METEOR = l -> create(HITCDamageTypes.METEOR, l);
	public static final Function<LevelAccessor, DamageSource> HIT_SMOLDERING = l -> create(HITCDamageTypes.HIT_SMOLDERING, l);
	public static final Function<LevelAccessor, DamageSource> IN_COSMIC_FIRE = l -> create(HITCDamageTypes.IN_COSMIC_FIRE, l);
	public static final Function<LevelAccessor, DamageSource> ON_COSMIC_FIRE = l -> create(HITCDamageTypes.ON_COSMIC_FIRE, l);
	public static final Function<LevelAccessor, DamageSource> OPHISWEED = l -> create(HITCDamageTypes.OPHISWEED, l);
	public static final Function<LevelAccessor, DamageSource> BRAMBLE = l -> create(HITCDamageTypes.BRAMBLE, l);
	public static final Function<LevelAccessor, DamageSource> METEORITE_STOVE = l -> create(HITCDamageTypes.METEORITE_STOVE, l);

	/**
	 * Without a shooter only the fireball is recorded; with one, fireball and shooter go to the
	 * two-entity helper, fireball first.
	 */
	public static DamageSource cosmicFireball(@Nonnull CosmicFireball fireball, @Nullable Entity shooter) {
		return shooter == null ?
				create(HITCDamageTypes.COSMIC_FIREBALL, fireball, fireball.m_9236_()) :
				create(HITCDamageTypes.COSMIC_FIREBALL, fireball, shooter, fireball.m_9236_());
	}

	/**
	 * Unlike cosmicFireball, a null shooter is passed straight on as the second entity.
	 */
	public static DamageSource disruptor(@Nonnull Disruptor disruptor, @Nullable Entity shooter) {
		return create(HITCDamageTypes.DISRUPTOR, disruptor, shooter, disruptor.m_9236_());
	}

	/**
	 * Only a LivingEntity shooter keeps the DISBANDER type; a null or non-living shooter gives
	 * COSMIC_EXPLOSION with the disbander in both entity slots.
	 */
	public static DamageSource disbanderExplosion(@Nonnull Disbander disbander, @Nullable Entity shooter) {
		return shooter instanceof LivingEntity living ?
				create(HITCDamageTypes.DISBANDER, disbander, living, disbander.m_9236_()) :
				create(HITCDamageTypes.COSMIC_EXPLOSION, disbander, disbander, disbander.m_9236_());
	}

	/**
	 * Same split as disbanderExplosion, with DISRUPTOR for a living shooter.
	 */
	public static DamageSource disruptorExplosion(@Nonnull Disruptor disruptor, @Nullable Entity shooter) {
		return shooter instanceof LivingEntity living ?
				create(HITCDamageTypes.DISRUPTOR, disruptor, living, disruptor.m_9236_()) :
				create(HITCDamageTypes.COSMIC_EXPLOSION, disruptor, disruptor, disruptor.m_9236_());
	}

	public static DamageSource zapAttack(@Nullable Entity zapper) {
		return create(HITCDamageTypes.ZAP_ATTACK, zapper, zapper.m_9236_());
	}

	public static DamageSource celestialZap(@Nullable Entity zapper) {
		return create(HITCDamageTypes.COSMIC_ZAP, zapper, zapper.m_9236_());
	}

	/**
	 * With a position, the zapper fills both entity slots and pos becomes the damage position.
	 */
	public static DamageSource celestialZap(@Nullable Entity zapper, Vec3 pos) {
		return create(HITCDamageTypes.COSMIC_ZAP, zapper, pos, zapper.m_9236_());
	}

	/**
	 * The entity comes from discharge.m_19749_() rather than the discharge itself, and the
	 * position comes from m_20182_().
	 */
	public static DamageSource discharge(@Nullable Discharge discharge) {
		return create(HITCDamageTypes.COSMIC_ZAP, discharge.m_19749_(), discharge.m_20182_(), discharge.m_9236_());
	}

	public static DamageSource dusterShot(@Nullable Entity shooter, Vec3 pos) {
		return create(HITCDamageTypes.DUSTER_SHOT, shooter, pos, shooter.m_9236_());
	}

	public static DamageSource hammerAttack(@Nonnull Player player) {
		return create(HITCDamageTypes.HAMMER_BASH, player, player.m_9236_());
	}

	public static DamageSource shieldBash(@Nonnull Entity attacker, Vec3 pos) {
		return create(HITCDamageTypes.SHIELD_BASH, attacker, pos, attacker.m_9236_());
	}

	/**
	 * This method and the four *Fail methods route through createSelf, so the same entity supplies
	 * both the level and the SelfDamageSource's entity.
	 */
	public static DamageSource cosmicExplosion(@Nonnull Entity eKiller) {
		return createSelf(HITCDamageTypes.COSMIC_EXPLOSION, eKiller, eKiller.m_9236_());
	}

	public static DamageSource jetpackFail(@Nonnull Entity eKiller) {
		return createSelf(HITCDamageTypes.JETPACK_FAIL, eKiller, eKiller.m_9236_());
	}

	public static DamageSource scrapshotFail(@Nonnull Entity eKiller) {
		return createSelf(HITCDamageTypes.SCRAPSHOT_FAIL, eKiller, eKiller.m_9236_());
	}

	public static DamageSource mortarFail(@Nonnull Entity eKiller) {
		return createSelf(HITCDamageTypes.MORTAR_FAIL, eKiller, eKiller.m_9236_());
	}

	public static DamageSource hammerFail(@Nonnull Entity eKiller) {
		return createSelf(HITCDamageTypes.HAMMER_FAIL, eKiller, eKiller.m_9236_());
	}

	/**
	 * Target is passed first and zapper second, reversing the parameter order; only zapper is read
	 * for the level.
	 */
	public static DamageSource selfZap(@Nonnull Entity zapper, @Nullable Entity target) {
		return create(HITCDamageTypes.COSMIC_ZAP_SELF, target, zapper, zapper.m_9236_());
	}

	/**
	 * The level is a parameter here rather than read from zapper, so a null zapper does not block
	 * the lookup.
	 */
	public static DamageSource selfZap(@Nullable Entity zapper, @Nullable Entity target, Level level, Vec3 pos) {
		return create(HITCDamageTypes.COSMIC_ZAP_SELF, target, zapper, pos, level);
	}

	public static DamageSource knife(Entity knife, @Nullable Entity shooter) {
		return create(HITCDamageTypes.KNIFE, knife, shooter, knife.m_9236_());
	}

	/**
	 * All helpers share this lookup chain from the level to the DamageType entry for the key and
	 * differ only in the DamageSource constructor they call; this one records no entity or
	 * position.
	 */
	private static DamageSource create(ResourceKey<DamageType> type, LevelAccessor level) {
		return new DamageSource(level.m_9598_().m_255025_(Registries.f_268580_).m_255043_(type));
	}

	private static DamageSource createSelf(ResourceKey<DamageType> type, @Nullable Entity eKiller, LevelAccessor level) {
		return new SelfDamageSource(level.m_9598_().m_255025_(Registries.f_268580_).m_255043_(type), eKiller);
	}

	private static DamageSource create(ResourceKey<DamageType> type, @Nullable Entity damageSourceEntity, LevelAccessor level) {
		return new DamageSource(level.m_9598_().m_255025_(Registries.f_268580_).m_255043_(type), damageSourceEntity);
	}

	/**
	 * Forwards both entities in the order given, so each caller decides which one comes first.
	 */
	private static DamageSource create(ResourceKey<DamageType> type, @Nullable Entity causingEntity, @Nullable Entity directEntity, LevelAccessor level) {
		return new DamageSource(level.m_9598_().m_255025_(Registries.f_268580_).m_255043_(type), causingEntity, directEntity);
	}

	/**
	 * Repeats source in both entity slots and adds pos as the damage position.
	 */
	private static DamageSource create(ResourceKey<DamageType> type, @Nullable Entity source, Vec3 pos, LevelAccessor level) {
		return new DamageSource(level.m_9598_().m_255025_(Registries.f_268580_).m_255043_(type), source, source, pos);
	}

	private static DamageSource create(ResourceKey<DamageType> type, @Nullable Entity causingEntity, @Nullable Entity directEntity, Vec3 pos, LevelAccessor level) {
		return new DamageSource(level.m_9598_().m_255025_(Registries.f_268580_).m_255043_(type), causingEntity, directEntity, pos);
	}
}
