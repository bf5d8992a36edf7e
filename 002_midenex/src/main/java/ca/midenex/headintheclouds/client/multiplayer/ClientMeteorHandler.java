/*
 * Keeps the client's meteor falls in a map keyed by id, with one handler per client level
 * reachable through a static instance. While no level exists, a PreLoaded stand-by collects
 * meteors, and create() copies its map and flash value into the real handler. tick() advances
 * every meteor against the stored level. onRender draws each meteor that has not landed, sums a
 * sky-flash value from their flare progress and passes it to StratosRenderer. Saving, loading and
 * server sync do nothing on this side.
 */
package ca.midenex.headintheclouds.client.multiplayer;

import ca.midenex.headintheclouds.capabilities.level.IMeteors;
import ca.midenex.headintheclouds.client.renderer.level.MeteorRenderer;
import ca.midenex.headintheclouds.client.renderer.level.StratosRenderer;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.RenderLevelStageEvent;

public class ClientMeteorHandler implements IMeteors<ClientsideMeteorFall>
{
    /**
     * Holds the most recently constructed handler, because every constructor call, including
     * PreLoaded's, overwrites it.
     */
    private static ClientMeteorHandler instance;
    protected static PreLoaded EMPTY = new PreLoaded();
    protected ClientLevel level;
    protected final Map<Integer, ClientsideMeteorFall> meteorMap = Maps.newHashMap();
    /**
     * Rebuilt on every render pass from the meteors still falling, so it never carries over
     * between frames.
     */
    protected float meteorSkyFlashTime = 0f;

    @Override
    public final Map<Integer, ClientsideMeteorFall> getMeteorMap() {
        return meteorMap;
    }

    public ClientMeteorHandler(ClientLevel level) {
        this.level = level;
        // Building any handler, even one that create() then fills, makes it the global instance at
        // once.
        instance = this;
    }

    public static ClientMeteorHandler create(ClientLevel level) {
        // Only a PreLoaded stand-by hands over its data; any other current instance is simply
        // replaced by an empty handler.
        if (instance instanceof PreLoaded preloaded) {
            ClientMeteorHandler loaded = new ClientMeteorHandler(level);
            loaded.meteorSkyFlashTime = preloaded.meteorSkyFlashTime;
            loaded.meteorMap.putAll(preloaded.meteorMap);
            return loaded;
        }

        return new ClientMeteorHandler(level);
    }

    public static ClientMeteorHandler getInstance() {
        return instance;
    }

    public void onUnload() {
        this.level = null;
        // Meteors received before the next level's handler is made wait on a new PreLoaded, as
        // the drifting handler falls back to its stand-by.
        instance = new PreLoaded();
    }

    @Override
    public CompoundTag serialize() {
        return new CompoundTag();
    }

    @Override
    public void deserialize(CompoundTag tag) {

    }

    public void removeMeteor(int id) {
        // An id that is not in the map is ignored.
        if (meteorMap.containsKey(id)) meteorMap.remove(id);
    }

    @Nullable
    public MeteorFall getNearbyMeteorFall(BlockPos pos, int radius) {
        MeteorFall nearest = null;
        // Distances are compared in squared form against radius squared, for example 256 for
        // radius 16. Each accepted candidate lowers the limit to its own distance, so the closest
        // active meteor strictly inside the radius wins. The result is null when nothing qualifies
        // or the map is empty.
        double maxDistSq = (double) radius * radius;

        for (MeteorFall candidate : meteorMap.values()) {
            double distSq = candidate.getLandingPos().m_123331_(pos);
            if (candidate.isActive() && distSq < maxDistSq) {
                nearest = candidate;
                maxDistSq = distSq;
            }
        }
        return nearest;
    }

    @Override
    public void syncWithServer() {}

    @Override
    public void tick() {
        // Uses the stored level. After onUnload the instance is a PreLoaded, whose tick does
        // nothing, so the null level is not reached through getInstance().
        getMeteorMap().forEach((i, m) -> m.tick(level));
    }

    public static ClientMeteorHandler cast(IMeteors<?> original) {
        return (ClientMeteorHandler) original;
    }

    public static void onRender(RenderLevelStageEvent event, LevelRenderer renderer) {
        // Runs only when the level has the meteor capability, and the cast assumes that capability
        // is a ClientMeteorHandler.
        renderer.f_109465_.getCapability(HITCCapabilities.LEVEL_METEORS).map(ClientMeteorHandler::cast).ifPresent((cap) -> {
            renderer.f_109465_.m_46473_().m_6180_("client_meteors");
            MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();

            // The fog start is saved so it can be restored after this pass. Blend and cull stay
            // off until the matching enable calls below.
            float initialFog = RenderSystem.getShaderFogStart();
            RenderSystem.disableBlend();
            RenderSystem.disableCull();
            FogRenderer.m_109017_();

            float subTick = event.getPartialTick();
            // Reset before summing, so only meteors still below full progress this frame add their
            // share, computed from flare progress divided by 40.
            cap.meteorSkyFlashTime = 0f;
            cap.getMeteorMap().forEach((i, m) -> {
                if (m.getFallProgress() < 1f) {
                    MeteorRenderer.render(m, event.getCamera(), subTick, event.getPoseStack(), buffer);
                    cap.meteorSkyFlashTime +=  1f - Mth.m_14207_(Mth.m_14036_(m.getFlareProgress(subTick) / 40f, 0f, 1f) * 2f - 1f);
                }
            });

            // The two meteor render types are passed to the buffer once, after every meteor has
            // been queued.
            buffer.m_109912_(MeteorRenderer.TEXTURED_METEOR);
            buffer.m_109912_(MeteorRenderer.METEOR_SHINE);

            // Passed to the sky renderer through a static field, so the last level rendered sets
            // it.
            StratosRenderer.meteorTime = cap.meteorSkyFlashTime;

            RenderSystem.enableCull();
            RenderSystem.enableBlend();
            RenderSystem.setShaderFogStart(initialFog);
            renderer.f_109465_.m_46473_().m_7238_();
        });
    }

    @Override
    public boolean isEnabled() {
        // Always reports false on the client.
        return false;
    }

    /**
     * Runs with a null level, so tick and onUnload are empty. This stops it from ticking meteors
     * or replacing itself while waiting to be absorbed by create().
     */
    public static class PreLoaded extends ClientMeteorHandler {
        /**
         * Added before ClientLevel was instantiated; will move data when handler is updated
         */

        public PreLoaded() {
            super(null);
        }

        @Override
        public void onUnload() {}

        @Override
        public void tick() {}
    }
}
