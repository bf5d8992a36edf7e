/*
 * Burning-state contract: a burning flag that can run on a tick countdown, a separate visual flag,
 * and a setter that also syncs.
 */
package ca.midenex.headintheclouds.capabilities.entity;

public interface ICosmicBurner {
    void setBurning(int time);

    void setBurning(boolean value);

    void setVisuallyBurning(boolean isBurning);

    void setBurningAndSync(boolean value);

    void tickBurning();

    boolean isBurning();

    boolean clientsideBurning();

    boolean visuallyBurning();

    int getBurnTime();
}
