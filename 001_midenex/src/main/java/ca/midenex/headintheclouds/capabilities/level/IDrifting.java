package ca.midenex.headintheclouds.capabilities.level;

import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;
import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;
import ca.midenex.headintheclouds.server.level.ServerDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface IDrifting extends ICommonCapability, ISavedCapability {

    ResourceLocation LOCATION = new ResourceLocation("head_in_the_clouds", "drifting");

    // Functions that tell us the level of drifting.
    float getDriftingLevel();               // Returns a float 0-1 that tells us what drifting level the level has.
    /**
     * Variant that takes a partial tick for smooth values between ticks.
     */
    float getDriftingLevel(float partialTicks);

    // Functions that change stuff.
    void setDriftingLevel(float to);
    void setDrifting(boolean drift);

    // Functions that reveal whether the level is drifting or not.

    boolean isDrifting();
    boolean isEnabled();

    default boolean isDrifted() {
        return getDriftingLevel() > 0;
    }
    default boolean isUnfettered() {
        return getDriftingLevel() > 0.7f;
    }

    /**
     * The level picks its handler by side; the casts assume each side's level type.
     */
    static IDrifting create(Level level) {
        if (!level.f_46443_) {
            return new ServerDriftingHandler((ServerLevel) level);
        }
        return ClientDriftingHandler.create((ClientLevel) level);       // Distinction between client and server.
    }

}
