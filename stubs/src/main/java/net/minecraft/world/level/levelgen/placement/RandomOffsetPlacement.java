// Stand-in for Minecraft's RandomOffsetPlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

public class RandomOffsetPlacement extends PlacementModifier {
    static final Codec<RandomOffsetPlacement> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            IntProvider.m_146545_(-16, 16).fieldOf("xz_spread").forGetter(placement -> placement.xzSpread),
            IntProvider.m_146545_(-16, 16).fieldOf("y_spread").forGetter(placement -> placement.ySpread)).apply(instance, RandomOffsetPlacement::new));
    private final IntProvider xzSpread;
    private final IntProvider ySpread;

    private RandomOffsetPlacement(IntProvider xzSpread, IntProvider ySpread) {
        this.xzSpread = xzSpread;
        this.ySpread = ySpread;
    }

    public static RandomOffsetPlacement m_191879_(IntProvider xzSpread, IntProvider ySpread) {
        return new RandomOffsetPlacement(xzSpread, ySpread);
    }

    public static RandomOffsetPlacement m_191877_(IntProvider ySpread) {
        return new RandomOffsetPlacement(ConstantInt.m_146483_(0), ySpread);
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        return Stream.of(pos.m_7918_(xzSpread.m_214085_(random), ySpread.m_214085_(random), xzSpread.m_214085_(random)));
    }
}
