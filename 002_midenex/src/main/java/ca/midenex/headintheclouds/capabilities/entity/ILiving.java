/*
 * Declares per-living-entity state: flags for full health, heat dropping, wasVigCrit and nebulous
 * rendering, plus the zap state inherited from IZappable. Callers drive it through tick,
 * nebulousTick and onRespawn. In LivingHandler, tick counts down the heat and nebulous timers and
 * onRespawn resends the nebulous render flag.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.IPersistentCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public interface ILiving extends ICommonCapability, ISavedCapability<CompoundTag>, IPersistentCapability<LivingEntity>, IZappable {
    public static final ResourceLocation LOCATION = HITCMod.prefix("living");

    public boolean wasAtFullHealth();
    public void setWasFullHealth(boolean value);
    public boolean dropsHeat();
    public void setDropsHeat(boolean value);

    public boolean wasVigCrit();
    public void setVigCrit(boolean value);

    public boolean shouldRenderNebulous();
    public void setShouldRenderNebulous(boolean value);

    @Override
    public void tick();

    public void nebulousTick();

    public void onRespawn();
}
