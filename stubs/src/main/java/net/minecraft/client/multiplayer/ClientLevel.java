// Stand-in for Minecraft's ClientLevel: only what this mod calls. The host makes one for the level the local player is in; its biomes are the level's, its particles go to the client's level renderer.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeManager;

public abstract class ClientLevel extends Level {
    private final DimensionSpecialEffects effects;
    private final BiomeManager biomeManager = new BiomeManager((x, y, z) -> m_204166_(new BlockPos(x << 2, y << 2, z << 2)));
    private int skyFlashTime;
    private float oRainLevel;
    private float rainLevel;
    private float oThunderLevel;
    private float thunderLevel;

    public ClientLevel(ResourceKey<Level> dimension, DimensionSpecialEffects effects) {
        super(dimension, true);
        this.effects = effects;
    }

    public DimensionSpecialEffects m_104583_() {
        return effects;
    }

    /**
     * Always 0 here, as nothing sets it; in Minecraft lightning flashes set it.
     */
    public int m_104819_() {
        return skyFlashTime;
    }

    public BiomeManager m_7062_() {
        return biomeManager;
    }

    /**
     * Linear day fraction plus partial tick here; Minecraft applies an eased dimension curve and
     * ignores the partial tick.
     */
    public float m_46942_(float partialTick) {
        return ((m_46467_() % 24000L) + partialTick) / 24000.0F;
    }

    public float m_46490_(float partialTick) {
        return m_46942_(partialTick) * ((float) Math.PI * 2.0F);
    }

    public int m_46941_() {
        return (int) (m_46467_() / 24000L % 8L);
    }

    /**
     * Rain and thunder levels never change here, so both stay 0.
     */
    public float m_46722_(float partialTick) {
        return oRainLevel + (rainLevel - oRainLevel) * partialTick;
    }

    public float m_46661_(float partialTick) {
        return (oThunderLevel + (thunderLevel - oThunderLevel) * partialTick) * m_46722_(partialTick);
    }

    public void m_171642_(int id, Entity.RemovalReason reason) {
        Entity entity = m_6815_(id);
        if (entity != null) {
            entity.m_142687_(reason);
        }
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Drops the particle type's override-limiter flag, which Minecraft passes on.
        Minecraft.m_91087_().f_91060_.m_109804_(particle, false, false, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void m_6485_(ParticleOptions particle, boolean force, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.m_91087_().f_91060_.m_109804_(particle, force, false, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void m_7107_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.m_91087_().f_91060_.m_109804_(particle, false, true, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void m_245747_(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        m_7785_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch, distanceDelay);
    }

    public void m_104677_(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        m_245747_(pos, sound, source, volume, pitch, distanceDelay);
    }
}
