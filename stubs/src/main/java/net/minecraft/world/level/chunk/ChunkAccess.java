// Stand-in for Minecraft's ChunkAccess: only what this mod calls.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseChunk;

public class ChunkAccess implements BlockGetter {
    private final ChunkPos chunkPos;
    private final LevelHeightAccessor levelHeightAccessor;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    @Nullable
    private NoiseChunk noiseChunk;

    public ChunkAccess(ChunkPos chunkPos, LevelHeightAccessor levelHeightAccessor) {
        this.chunkPos = chunkPos;
        this.levelHeightAccessor = levelHeightAccessor;
    }

    public ChunkPos m_7697_() {
        return chunkPos;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Nullable
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) {
            states.remove(pos.m_7949_());
        } else {
            states.put(pos.m_7949_(), state);
        }
        return old;
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        // Always null, since this stub keeps no block entities.
        return null;
    }

    public int m_5885_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (type.m_64299_().test(m_8055_(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return m_141937_();
    }

    public void forEachBlock(BiConsumer<BlockPos, BlockState> action) {
        states.forEach(action);
    }

    public NoiseChunk m_223012_(Function<ChunkAccess, NoiseChunk> factory) {
        if (noiseChunk == null) {
            noiseChunk = factory.apply(this);
        }
        return noiseChunk;
    }

    @Override
    public int m_141937_() {
        return levelHeightAccessor.m_141937_();
    }

    @Override
    public int m_151558_() {
        return levelHeightAccessor.m_151558_();
    }
}
