/*
 * Keeps the client's map of falling meteors by id, ticks them with the client level and draws them
 * during level rendering. As in the drifting handler, each constructor sets the single static
 * instance, and create copies the time and meteors out of a PreLoaded stand-by when one is
 * registered. tick and onRender both look up the level's meteor capability, and onRender casts it
 * to ClientMeteorHandler. The map they work on is therefore the capability's, which need not
 * belong to the registered instance.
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
import net.minecraftforge.client.event.RenderLevelStageEvent;

public class ClientMeteorHandler implements IMeteors {
    private static ClientMeteorHandler instance;
    /**
     * Constructing EMPTY during class setup runs the constructor, so instance starts out as this
     * stand-by rather than null.
     */
    protected static PreLoaded EMPTY = new PreLoaded();

    protected ClientLevel level;
    protected final Map<Integer, MeteorFall> meteorMap = Maps.newHashMap();
    /**
     * Added to by onRender with each unfinished meteor's flash time, and copied from the stand-by
     * by create.
     */
    protected float meteorTime = 0.0F;

    @Override
    public final Map<Integer, MeteorFall> getMeteorMap() {
        return this.meteorMap;
    }

    public ClientMeteorHandler(ClientLevel clientLevel) {
        this.level = clientLevel;
        instance = this;
    }

    public static ClientMeteorHandler create(ClientLevel level) {
        if (instance instanceof PreLoaded preLoaded) {
            ClientMeteorHandler clientMeteorHandler = new ClientMeteorHandler(level);
            clientMeteorHandler.meteorTime = preLoaded.meteorTime;
            // putAll copies the entries into this handler's own map, while the MeteorFall objects
            // themselves stay shared with the stand-by.
            clientMeteorHandler.meteorMap.putAll(preLoaded.meteorMap);
            return clientMeteorHandler;
        }
        return new ClientMeteorHandler(level);
    }

    public static ClientMeteorHandler getInstance() {
        return instance;
    }

    /**
     * As the drifting handler does, instance falls back to a stand-by, whose meteors the next
     * level's handler takes.
     */
    public void onUnload() {
        this.level = null;
        // A fresh stand-by each time, unlike the drifting handler's single EMPTY, so it starts
        // with an empty map and zero meteorTime.
        instance = new PreLoaded();
    }

    public void removeMeteor(int meteor){
        if(this.meteorMap.containsKey(meteor)){
            this.meteorMap.remove(meteor);
        }
    }

    @Nullable
    public MeteorFall getNearbyMeteorFall(BlockPos blockPos, int distance){
        MeteorFall meteorFall = null;
        // Starts from the squared search radius, with distance cast to double before multiplying
        // so large values do not overflow int. For example, distance 16 gives 256, and only active
        // meteors whose landing point is strictly closer than that are taken.
        double closestDistSq = (double) distance * distance;
        for(MeteorFall meteorfalling : this.meteorMap.values()){
            double distSq = meteorfalling.getLandingPos().m_123331_(blockPos);
            // Each match tightens the bound, so the result is the nearest active meteor, or null
            // if none is in range or the map is empty.
            if(meteorfalling.isActive() && distSq < closestDistSq){
                meteorFall = meteorfalling;
                closestDistSq = distSq;
            }
        }

        return meteorFall;
    }

    @Override
    public void tick() {
        // Ticks the meteors in the level capability's map, each with this handler's level, which
        // must be non-null; PreLoaded skips this for that reason.
        this.level.getCapability(HITCCapabilities.LEVEL_METEORS).ifPresent(iMeteors -> iMeteors.getMeteorMap().forEach((id, meteor) -> {
            meteor.tick(this.level);
        }));
    }

    public static void onRender(RenderLevelStageEvent event, LevelRenderer levelRenderer){
        // Runs only when the level has a meteor capability; the m_46473_() call with
        // "client_meteors" here is paired with m_7238_ at the end of the same lambda.
        levelRenderer.f_109465_.getCapability(HITCCapabilities.LEVEL_METEORS).map(ClientMeteorHandler::cast).ifPresent(h -> {
            levelRenderer.f_109465_.m_46473_().m_6180_("client_meteors");
            MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
            // The fog value read here is restored through m_157445_ once the meteors are drawn.
            float initialFog = RenderSystem.m_157200_();
            RenderSystem.m_69461_();
            RenderSystem.m_69464_();
            FogRenderer.m_109017_();
            float flashTime = 0.0F;
            h.getMeteorMap().forEach((id, meteor) -> {
                // Meteors whose fall progress has reached 1 are neither drawn nor counted into
                // meteorTime.
                if(meteor.getFallProgress() < 1.0F){
                    MeteorRenderer.render(meteor, event.getCamera(), event.getPartialTick(), event.getPoseStack(), buffer);
                    h.meteorTime += meteor.getFlashTime();
                }
            });
            // The two meteor render types are handed to m_109912_ while the settings made above
            // are still in place.
            buffer.m_109912_(MeteorRenderer.TEXTURED_METEOR);
            buffer.m_109912_(MeteorRenderer.METEOR_SHINE);
            StratosRenderer.meteorTime = flashTime;
            RenderSystem.m_69481_();
            RenderSystem.m_69478_();
            RenderSystem.m_157445_(initialFog);
            levelRenderer.f_109465_.m_46473_().m_7238_();
        });
    }

    /**
     * Nothing is stored or synced by the client handler: serialize returns an empty tag and the
     * other two methods do nothing.
     */
    @Override
    public CompoundTag serialize() {
        return new CompoundTag();
    }

    @Override
    public void deserialize(CompoundTag tag) {

    }

    @Override
    public void syncWithServer() {

    }

    public static ClientMeteorHandler cast(IMeteors original){
        return (ClientMeteorHandler)original;
    }

    /**
     * Stand-by with no level: tick and onUnload are no-ops, but its map and meteorTime can be
     * filled before create copies them.
     */
    public static class PreLoaded extends ClientMeteorHandler {

        public PreLoaded() {
            super(null);
        }

        @Override
        public void onUnload() {

        }

        @Override
        public void tick() {

        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
