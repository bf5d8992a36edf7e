/*
 * Contract for a level's drifting state, which is a float level plus an on/off flag, with helpers
 * that test that level against fixed thresholds. create picks the server or client handler from
 * the level's client-side flag. isDriftingAt reports whether the biome at a position carries the
 * PERMA_DRIFT tag.
 */
package ca.midenex.headintheclouds.capabilities.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;
import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.server.level.ServerDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface IDrifting extends ICommonCapability, ISavedCapability<CompoundTag> {
    ResourceLocation LOCATION = HITCMod.prefix("drifting");


    /**
     * A drifting level above 0.70 counts as unfettered, and any level above zero counts as
     * drifted.
     */
    float UNFETTERED_THRESHOLD = 0.70f;

    float getDriftingLevel();

    float getDriftingLevel(float partialTicks);

    void setDriftingLevel(float driftingLevel);

    void setDrifting(boolean drifting);

    boolean isDrifting();

    boolean isEnabled();


    default boolean isDrifted() {
        return getDriftingLevel() > 0;
    }

    default boolean isUnfettered() {
        return getDriftingLevel() > UNFETTERED_THRESHOLD;
    }

    static boolean isDriftingAt(Level level, BlockPos pos) {
        return level.m_204166_(pos).m_203656_(HITCTags.PERMA_DRIFT);
    }



    static IDrifting create(Level level) {
        // Server levels get a new handler directly, while client levels go through the client
        // handler's factory; each cast relies on the side flag matching the level class.
        if (!level.f_46443_) {
            return new ServerDriftingHandler((ServerLevel) level);
        }

        return ClientDriftingHandler.create((ClientLevel) level);
    }
}
