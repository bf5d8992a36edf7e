// Stand-in for Minecraft's Heightmap: only what this mod calls.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Usage {
        WORLDGEN,
        LIVE_WORLD,
        CLIENT
    }

    public enum Types implements StringRepresentable {
        WORLD_SURFACE_WG("WORLD_SURFACE_WG", Usage.WORLDGEN, state -> !state.m_60795_()),
        WORLD_SURFACE("WORLD_SURFACE", Usage.CLIENT, state -> !state.m_60795_()),
        OCEAN_FLOOR_WG("OCEAN_FLOOR_WG", Usage.WORLDGEN, BlockState::m_280555_),
        OCEAN_FLOOR("OCEAN_FLOOR", Usage.LIVE_WORLD, BlockState::m_280555_),
        MOTION_BLOCKING("MOTION_BLOCKING", Usage.CLIENT, state -> state.m_280555_() || !state.m_60819_().m_76178_()),
        MOTION_BLOCKING_NO_LEAVES("MOTION_BLOCKING_NO_LEAVES", Usage.LIVE_WORLD,
                state -> (state.m_280555_() || !state.m_60819_().m_76178_()) && !(state.m_60734_() instanceof LeavesBlock));

        public static final Codec<Types> f_64274_ = StringRepresentable.m_216439_(Types::values);

        private final String serializationKey;
        private final Usage usage;
        private final Predicate<BlockState> isOpaque;

        Types(String serializationKey, Usage usage, Predicate<BlockState> isOpaque) {
            this.serializationKey = serializationKey;
            this.usage = usage;
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> m_64299_() {
            return isOpaque;
        }

        @Override
        public String m_7912_() {
            return serializationKey;
        }
    }
}
