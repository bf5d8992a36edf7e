/*
 * Carries the figures of one Cosmic Explosion hit through the Forge event bus so listeners can
 * read them, change them, cancel the hit or set a result, as the two annotations allow. The
 * constructor copies damage, damage modifier and knockback modifier into a fixed original field
 * and a mutable current field. A listener can therefore compare against the starting value even
 * after earlier listeners have edited it. Position, cause and the crit flag never change, while
 * punch can be set but keeps no original copy.
 */
package ca.midenex.headintheclouds.events.custom;

import ca.midenex.util.Comment;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
@Event.HasResult
@Comment("Fired on the Forge Event Bus. This event is called when an entity is hit by a Cosmic Explosion. wasCrit() will return true if the explosion was caused by a crit Disbander (achieved using Overclock or stored Vigorous crits).")
public class CosmicExplosionCritEvent extends EntityEvent
{
	private final Vec3 pos;
	/**
	 * Null when the explosion has no source entity, and getCause hands that null straight back, so
	 * callers must check it.
	 */
	@Nullable
	private final Entity cause;
	private final boolean wasCrit;
	private final float originalDamageModifier;
	private final float originalDamage;
	private final float originalKbModifier;
	private int punch;
	private float damageModifier;
	private float damage;
	private float kbModifier;

	public CosmicExplosionCritEvent(Entity entity, Vec3 pos, @Nullable Entity cause, int punch, float damage, float damageModifier, float kbModifier, boolean wasCrit) {
		super(entity);
		this.pos = pos;
		this.cause = cause;
		this.punch = punch;
		this.wasCrit = wasCrit;
		// Both copies start equal and only the current one has a setter: a listener raising a 4.0
		// modifier to 8.0 leaves getOriginalDamageModifier at 4.0.
		this.originalDamageModifier = damageModifier; this.damageModifier = damageModifier;
		this.originalDamage = damage; this.damage = damage;
		this.originalKbModifier = kbModifier; this.kbModifier = kbModifier;
	}

	public float getKbModifier()
	{
		return this.kbModifier;
	}

	public void setKbModifier(float kbModifier)
	{
		this.kbModifier = kbModifier;
	}

	public float getOriginalKbModifier()
	{
		return this.originalKbModifier;
	}

	public int getPunch()
	{
		return this.punch;
	}

	/**
	 * Punch has no original field, so once a listener overwrites it the value passed to the
	 * constructor cannot be recovered from the event.
	 */
	public void setPunch(int punch)
	{
		this.punch = punch;
	}

	public Vec3 getPos()
	{
		return this.pos;
	}

	public Entity getCause()
	{
		return this.cause;
	}

	public boolean wasCrit()
	{
		return this.wasCrit;
	}

	public float getDamageModifier()
	{
		return this.damageModifier;
	}

	public void setDamageModifier(float damageModifier)
	{
		this.damageModifier = damageModifier;
	}

	public float getOriginalDamageModifier()
	{
		return this.originalDamageModifier;
	}

	public float getDamage()
	{
		return this.damage;
	}

	public void setDamage(float damage)
	{
		this.damage = damage;
	}

	public float getOriginalDamage()
	{
		return this.originalDamage;
	}
}
