// Stand-in for Minecraft's WorldGenRegion: only what this mod calls. The level as the generator's steps see it; reads and writes go to the level.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Has no bounds: every read and write goes straight to the whole ServerLevel. Minecraft's region
 * covers only a fixed square of chunks around the one being generated, and positions outside it
 * are refused.
 */
public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;

    public WorldGenRegion(ServerLevel level) {
        this.level = level;
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return level.m_7731_(pos, state, flags);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return level.m_7471_(pos, isMoving);
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return level.m_46961_(pos, drop);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        return level.m_7967_(entity);
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        return level.m_6249_(except, box, predicate);
    }

    @Override
    public RandomSource m_213780_() {
        return level.m_213780_();
    }

    @Override
    public long m_46467_() {
        return level.m_46467_();
    }

    @Override
    public Difficulty m_46791_() {
        return level.m_46791_();
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        level.m_186460_(pos, block, delay);
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        level.m_186469_(pos, fluid, delay);
    }

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    @Override
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    @Override
    public void m_214171_(GameEvent event, Vec3 position, GameEvent.Context context) {
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    @Override
    public RegistryAccess m_9598_() {
        return level.m_9598_();
    }

    @Override
    public DimensionType m_6042_() {
        return level.m_6042_();
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return level.m_204166_(pos);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return level.m_6924_(type, x, z);
    }

    @Nullable
    @Override
    public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean require) {
        // Any chunk position is passed on to the level here, where Minecraft's region fails for
        // chunks outside its square.
        return level.m_6522_(x, z, status, require);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return level.m_7702_(pos);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return level.m_8055_(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return level.m_6425_(pos);
    }

    @Override
    public boolean m_7433_(BlockPos pos, Predicate<BlockState> predicate) {
        return level.m_7433_(pos, predicate);
    }

    @Override
    public boolean m_142433_(BlockPos pos, Predicate<FluidState> predicate) {
        return level.m_142433_(pos, predicate);
    }
}
