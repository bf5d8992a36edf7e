// Stand-in for Minecraft's DamageEffects: only what this mod calls.
package net.minecraft.world.damagesource;

/**
 * Minecraft also has THORNS, DROWNING and FREEZING; decoding those names fails here.
 */
public enum DamageEffects {
    HURT,
    BURNING,
    POKING
}
