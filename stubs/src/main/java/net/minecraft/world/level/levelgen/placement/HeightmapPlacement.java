// Stand-in for Minecraft's HeightmapPlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

public class HeightmapPlacement extends PlacementModifier {
    static final Codec<HeightmapPlacement> CODEC = Heightmap.Types.f_64274_.fieldOf("heightmap").xmap(HeightmapPlacement::new, placement -> placement.heightmap).codec();
    private final Heightmap.Types heightmap;

    private HeightmapPlacement(Heightmap.Types heightmap) {
        this.heightmap = heightmap;
    }

    public static HeightmapPlacement m_191702_(Heightmap.Types heightmap) {
        return new HeightmapPlacement(heightmap);
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        int y = context.level().m_6924_(heightmap, pos.m_123341_(), pos.m_123343_());
        return y > context.level().m_141937_() ? Stream.of(new BlockPos(pos.m_123341_(), y, pos.m_123343_())) : Stream.empty();
    }
}
