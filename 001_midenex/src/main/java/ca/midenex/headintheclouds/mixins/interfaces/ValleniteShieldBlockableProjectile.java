/*
 * Exposes a readable and writable boolean flag, wasBlocked, on whatever implements it.
 */
package ca.midenex.headintheclouds.mixins.interfaces;

public interface ValleniteShieldBlockableProjectile {

    boolean getWasBlocked();

    void setWasBlocked(boolean wasBlocked);
}
