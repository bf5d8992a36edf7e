/*
 * Plain in-memory holder for one living entity's full-health flag. It starts false and, unlike the
 * saved capabilities, has no serialize or deserialize.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import net.minecraft.world.entity.LivingEntity;

public class LivingHandler implements ILiving {

    protected final LivingEntity entity;

    protected boolean wasAtFullHealth = false;

    public LivingHandler(LivingEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean wasAtFullHealth() {
        return wasAtFullHealth;
    }

    @Override
    public void setWasFullHealth(boolean state) {
        wasAtFullHealth = state;
    }

}
