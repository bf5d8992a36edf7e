/*
 * Declares zap state for an entity: a remaining zap time, a duration, and zapped and stunned
 * flags. Some setters apply the state only locally, while setZappedAndSync also syncs it.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;

import net.minecraft.resources.ResourceLocation;

public interface IZappable extends ICommonCapability {
    public static final ResourceLocation LOCATION = HITCMod.prefix("zappable");

    public void tick();

    public void setZapped(int duration);
    public void setZapped(int time, int duration);
    public void setZappedAndSync(int time, int duration);
    public int getZapTime();
    public int getZapDuration();
    public boolean isZapped();
    public boolean isStunned();
}
