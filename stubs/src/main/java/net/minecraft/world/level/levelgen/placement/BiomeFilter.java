// Stand-in for Minecraft's BiomeFilter: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();
    static final Codec<BiomeFilter> CODEC = Codec.of(filter -> new JsonObject(), json -> INSTANCE);

    public static BiomeFilter m_191561_() {
        return INSTANCE;
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        PlacedFeature feature = context.feature();
        // With no feature in the context, the position passes in this stub; the game's filter
        // throws IllegalStateException instead.
        if (feature == null) {
            return Stream.of(pos);
        }
        return context.level().m_204166_(pos).m_203334_().m_47536_().m_186658_(feature) ? Stream.of(pos) : Stream.empty();
    }
}
