// Stand-in for Minecraft's LevelReader: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockAndTintGetter, CollisionGetter {
    boolean m_5776_();

    RegistryAccess m_9598_();

    DimensionType m_6042_();

    Holder<Biome> m_204166_(BlockPos pos);

    /** The tint the resolver gives for the biome at the position (no blending with the biomes around it). */
    @Override
    default int m_6171_(BlockPos pos, ColorResolver resolver) {
        return resolver.m_130045_(m_204166_(pos).m_203334_(), pos.m_123341_(), pos.m_123343_());
    }

    int m_6924_(Heightmap.Types type, int x, int z);

    default boolean m_46801_(BlockPos pos) {
        // This compares the fluid type with one constant, whereas Minecraft tests the water fluid
        // tag.
        return m_6425_(pos).m_76152_() == net.minecraft.world.level.material.Fluids.f_76193_;
    }

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    @Nullable
    ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean require);

    default Stream<BlockState> m_45556_(AABB box) {
        // Every block in the box is read at once here, whereas Minecraft gives an empty stream
        // unless every chunk in the box is loaded.
        int x1 = (int) Math.floor(box.f_82288_), y1 = (int) Math.floor(box.f_82289_), z1 = (int) Math.floor(box.f_82290_);
        int x2 = (int) Math.floor(box.f_82291_), y2 = (int) Math.floor(box.f_82292_), z2 = (int) Math.floor(box.f_82293_);
        List<BlockState> states = new ArrayList<>();
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    states.add(m_8055_(new BlockPos(x, y, z)));
                }
            }
        }
        return states.stream();
    }

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /**
     * Only the build height is checked here, not whether a chunk is loaded as in Minecraft.
     */
    default boolean m_46749_(BlockPos pos) {
        return !m_151570_(pos);
    }

    default boolean m_46805_(BlockPos pos) {
        return m_46749_(pos);
    }

    @Override
    default int m_141937_() {
        return m_6042_().minY();
    }

    @Override
    default int m_151558_() {
        return m_6042_().minY() + m_6042_().height();
    }
}
