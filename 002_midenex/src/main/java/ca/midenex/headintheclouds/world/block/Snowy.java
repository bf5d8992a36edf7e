package ca.midenex.headintheclouds.world.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block with a snowy and a plain form, swapped by what lies on top of it, or by snowfall and
 * melting for blocks that call the two handlers below.
 */
public interface Snowy {
    /**
     * SnowyBlock's placement passes null here, so implementations must not need the state.
     */
    BlockState getSnowed(BlockState state);

    BlockState getUnsnowed(BlockState state);

    boolean isSnowed(BlockState state);

    /**
     * Whether the given block (the one above) makes the block below snowy: anything in the snow
     * tag does.
     */
    static boolean isSnowySetting(BlockState above) {
        // Only the block directly above is tested; the biome and the weather play no part.
        return above.m_204336_(BlockTags.f_144279_);
    }

    /**
     * Only snowfall turns the block snowy, and only when it is not snowy yet.
     */
    default void onHandlePrecipitation(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        // Rain and the absence of precipitation leave the block as it is, and so does snow on a
        // block that is already snowy.
        if (precipitation == Biome.Precipitation.SNOW && !isSnowed(state)) {
            level.m_7731_(pos, getSnowed(state), 3);
        }
    }

    /**
     * The snow melts on a random tick once block light here exceeds 11; sky light is not counted.
     */
    default void onRandomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // "Exceeds 11" means a block light of 12 to 15; a torch-lit block can melt, while a sunlit
        // one keeps its snow.
        if (isSnowed(state) && level.m_45517_(LightLayer.BLOCK, pos) > 11) {
            level.m_7731_(pos, getUnsnowed(state), 3);
        }
    }
}
