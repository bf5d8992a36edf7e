/*
 * Duster Shot counterpart of the explosion event, fired on the Forge bus with the same
 * original-versus-current split. The constructor stores damage, damage modifier and knockback
 * modifier twice, once fixed and once editable. Listeners may also cancel the event or set its
 * result. It adds the shot direction and requires both target and cause to be living entities.
 */
package ca.midenex.headintheclouds.events.custom;

import ca.midenex.util.Comment;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
@Event.HasResult
@Comment("Fired on the Forge Event Bus. This event is called when an entity is hit by a Duster Shot. wasCrit() will return true if the shot was centered on the bulk of the target's hitbox.")
public class DusterShotCritEvent extends LivingEvent
{
	private final Vec3 pos;
	/**
	 * Stored exactly as passed, so its length and whether it is normalised depend on the code that
	 * fires the event.
	 */
	private final Vec3 dir;
	/**
	 * Null for a shot with no living shooter, and getCause returns it unchecked.
	 */
	@Nullable
	private final LivingEntity cause;
	private final boolean wasCrit;
	private final float originalDamageModifier;
	private final float originalDamage;
	private final float originalKbModifier;
	private int punch;
	private float damageModifier;
	private float damage;
	private float kbModifier;

	public DusterShotCritEvent(LivingEntity entity, Vec3 pos, Vec3 dir, @Nullable LivingEntity cause, int punch, float damage, float damageModifier, float kbModifier, boolean wasCrit) {
		// LivingEvent only accepts a LivingEntity, so unlike the explosion event this one cannot
		// be raised for non-living targets.
		super(entity);
		this.pos = pos;
		this.dir = dir;
		this.cause = cause;
		this.punch = punch;
		this.wasCrit = wasCrit;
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

	public void setPunch(int punch)
	{
		this.punch = punch;
	}

	public Vec3 getPos()
	{
		return this.pos;
	}

	public Vec3 getDir()
	{
		return this.dir;
	}

	public LivingEntity getCause()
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
