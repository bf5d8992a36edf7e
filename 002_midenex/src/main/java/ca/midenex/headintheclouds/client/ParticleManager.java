/*
 * Tracks at most one particle per block position in a static map that every caller shares.
 * Particles are spawned through the client's f_91060_ at a block's centre plus an optional offset,
 * and are stored under that position. tryAddPositional refuses positions already held, while
 * addPositional overwrites the mapping. tick drops entries whose particle is null or fails
 * m_107276_, and tryRemovePositional removes one entry and calls m_107274_ on its particle.
 */
package ca.midenex.headintheclouds.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ParticleManager {

    private static Minecraft minecraft = Minecraft.m_91087_();

    protected static Map<BlockPos, Particle> positionalParticles = Maps.newHashMap();

    public static Particle addPositional(Level level, ParticleOptions particle, BlockPos blockPos, Vec3 offset) {
        // Map.put returns whatever was stored at the key before, so the result is the displaced
        // particle or null, not the new one; e.g. block (3,64,-2) with a zero offset spawns at
        // (3.5,64.5,-1.5).
        return positionalParticles.put(blockPos, minecraft.f_91060_.m_109804_(particle, true, true, blockPos.m_123341_() + .5f + offset.f_82479_, blockPos.m_123342_() + .5f + offset.f_82480_, blockPos.m_123343_() + .5f + offset.f_82481_, 0d, 0d, 0d));
    }

    public static Particle tryAddPositional(Level level, ParticleOptions particle, BlockPos blockPos, Vec3 offset) {
        // Normalised with m_7949_ so the key matches the one tryRemovePositional looks up.
        blockPos = blockPos.m_7949_();
        if(canAddPositional(blockPos)) {
            return positionalParticles.put(blockPos, minecraft.f_91060_.m_109804_(particle, true, true, blockPos.m_123341_() + .5f + offset.f_82479_, blockPos.m_123342_() + .5f + offset.f_82480_, blockPos.m_123343_() + .5f + offset.f_82481_, 0d, 0d, 0d));
        }
        return null;
    }

    public static Particle addPositional(Level level, ParticleOptions particle, BlockPos blockPos) {
        return addPositional(level, particle, blockPos, Vec3.f_82478_);
    }

    public static Particle tryAddPositional(Level level, ParticleOptions particle, BlockPos blockPos) {
        return tryAddPositional(level, particle, blockPos, Vec3.f_82478_);
    }

    public static void tryRemovePositional(BlockPos pos) {
        Particle p = positionalParticles.remove(pos.m_7949_());

        if(p != null)
            p.m_107274_();
    }

    public static boolean canAddPositional(BlockPos pos) {
        return !positionalParticles.keySet().contains(pos);
    }

    public static void tick() {
        List<Map.Entry<BlockPos, Particle>> toRemove = Lists.newArrayList();
        for(Map.Entry<BlockPos, Particle> entry : positionalParticles.entrySet()) {
            if(entry.getValue() != null && entry.getValue().m_107276_()) continue;
            toRemove.add(entry);
        }

        // Entries are removed after the loop because changing the map while iterating its entry
        // set would throw ConcurrentModificationException.
        positionalParticles.entrySet().removeAll(toRemove);
    }

    public static void clear() {
        positionalParticles.clear();
    }
}
