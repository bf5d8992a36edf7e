/*
 * Holds the client's single copy of overcast and fog weather values, reached through getInstance.
 * Each level is kept as a previous and current pair that the subTick getters pass with subTick to
 * Mth.m_14179_. Setting fogginess also recomputes the fog start and end returned by getFogStart
 * and getFogEnd. onLogout clears part of the fog state.
 */
package ca.midenex.headintheclouds.client.multiplayer;

import ca.midenex.headintheclouds.world.saveddata.IWeather;

import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientWeather implements IWeather {
    /**
     * Created once at class setup; its constructor runs prepareWeather before any setter is
     * called.
     */
    private static ClientWeather instance = new ClientWeather();

    private boolean isOvercast;
    public float oOvercastLevel;
    public float overcastLevel;
    private boolean isFoggy;
    public float oFogLevel;
    public float fogLevel;
    public float fogginess;
    private float fogStart;
    private float fogEnd;

    public ClientWeather(){
        this.prepareWeather();
    }

    public static ClientWeather getInstance() { return instance; }

    @Override
    public float getOvercastLevel(float subTick) {
        return Mth.m_14179_(subTick, this.oOvercastLevel, this.overcastLevel);
    }

    @Override
    public void setOvercastLevel(float pOvercastLevel) {
        // Previous and current overcast values both get the value from Mth.m_14036_ with bounds 0
        // and 1; setFogLevel treats the fog pair the same way.
        float f = Mth.m_14036_(pOvercastLevel, 0.0F, 1.0F);
        this.oOvercastLevel = f;
        this.overcastLevel = f;
    }

    @Override
    public void setOvercast(boolean pIsOvercast) {
        this.isOvercast = pIsOvercast;
    }

    @Override
    public boolean isOvercast() {
        return this.isOvercast;
    }

    @Override
    public float getFogLevel(float subTick) {
        return Mth.m_14179_(subTick, this.oFogLevel, this.fogLevel);
    }

    @Override
    public void setFogLevel(float pFogLevel) {
        float f = Mth.m_14036_(pFogLevel, 0.0F, 1.0F);
        this.oFogLevel = f;
        this.fogLevel = f;
    }

    @Override
    public float getFogginess() {
        return this.fogginess;
    }

    @Override
    public void setFogginess(float pFogginess) {
        // Unlike the levels, fogginess is stored as given. Start and end are both recomputed from
        // it on every call: start from the constants 0.01 and 0.2, end from 0.2 and 0.7, each with
        // a weight shaped by Mth.m_14207_.
        this.fogginess = pFogginess;
        this.fogStart = Mth.m_14179_(Mth.m_14207_(pFogginess), 0.01F, 0.2F);
        this.fogEnd = Mth.m_14179_(1.0F - Mth.m_14207_(1.0F - pFogginess), 0.2F, 0.7F);
    }

    @Override
    public void setFog(boolean pIsFoggy) {
        this.isFoggy = pIsFoggy;
    }

    @Override
    public boolean isFoggy() {
        return this.isFoggy;
    }

    public float getFogStart() {
        return this.fogStart;
    }

    public float getFogEnd() {
        return this.fogEnd;
    }

    public static void onLogout(){
        // Only the foggy flag, fog level and fogginess are reset; oFogLevel, the overcast values
        // and the stored fog start and end keep their last values.
        instance.isFoggy = false;
        instance.fogLevel = 0.0F;
        instance.fogginess = 0.0F;
    }
}
