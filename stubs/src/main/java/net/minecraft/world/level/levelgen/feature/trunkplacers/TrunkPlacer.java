// Stand-in for Minecraft's TrunkPlacer: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

public abstract class TrunkPlacer {
    protected final int f_70263_;
    protected final int f_70264_;
    protected final int f_70265_;

    public TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.f_70263_ = baseHeight;
        this.f_70264_ = heightRandA;
        this.f_70265_ = heightRandB;
    }

    protected static <P extends TrunkPlacer> Products.P3<RecordCodecBuilder.Mu<P>, Integer, Integer, Integer> m_70305_(RecordCodecBuilder.Instance<P> instance) {
        return instance.group(
                Codec.intRange(0, 32).fieldOf("base_height").forGetter(placer -> placer.f_70263_),
                Codec.intRange(0, 24).fieldOf("height_rand_a").forGetter(placer -> placer.f_70264_),
                Codec.intRange(0, 24).fieldOf("height_rand_b").forGetter(placer -> placer.f_70265_));
    }

    protected abstract TrunkPlacerType<?> m_7362_();

    public abstract List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int height, BlockPos origin, TreeConfiguration config);

    public int m_226156_(RandomSource random) {
        return f_70263_ + random.m_188503_(f_70264_ + 1) + random.m_188503_(f_70265_ + 1);
    }

    protected static void m_226169_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos pos, TreeConfiguration config) {
        // Dirt is always set in this stub; the game's TrunkPlacer sets it only when the
        // configuration forces dirt or the block below is not already dirt.
        blockSetter.accept(pos, config.dirtProvider.m_213972_(random, pos));
    }

    protected boolean m_226187_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos pos, TreeConfiguration config) {
        if (m_213554_(level, pos)) {
            blockSetter.accept(pos, config.f_68185_.m_213972_(random, pos));
            return true;
        }
        return false;
    }

    protected boolean m_213554_(LevelSimulatedReader level, BlockPos pos) {
        return TreeFeature.m_67272_(level, pos) || level.m_7433_(pos, BlockState::m_247087_);
    }
}
