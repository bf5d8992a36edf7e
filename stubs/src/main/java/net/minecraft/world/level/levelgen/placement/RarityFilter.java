// Stand-in for Minecraft's RarityFilter: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class RarityFilter extends PlacementModifier {
    /**
     * Any int is read as the chance here; Minecraft's codec rejects values below 1.
     */
    static final Codec<RarityFilter> CODEC = Codec.INT.fieldOf("chance").xmap(RarityFilter::new, filter -> filter.chance).codec();
    private final int chance;

    private RarityFilter(int chance) {
        this.chance = chance;
    }

    public static RarityFilter m_191900_(int chance) {
        return new RarityFilter(chance);
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        return random.m_188501_() < 1.0F / chance ? Stream.of(pos) : Stream.empty();
    }
}
