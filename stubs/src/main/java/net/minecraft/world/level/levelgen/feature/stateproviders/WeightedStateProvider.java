// Stand-in for Minecraft's WeightedStateProvider: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.block.state.BlockState;

public class WeightedStateProvider extends BlockStateProvider {
    private final SimpleWeightedRandomList<BlockState> weightedList;

    public WeightedStateProvider(SimpleWeightedRandomList.Builder<BlockState> builder) {
        this(builder.m_146270_());
    }

    public WeightedStateProvider(SimpleWeightedRandomList<BlockState> weightedList) {
        this.weightedList = weightedList;
    }

    SimpleWeightedRandomList<BlockState> weightedList() {
        return weightedList;
    }

    @Override
    public BlockState m_213972_(RandomSource random, BlockPos pos) {
        return weightedList.m_216829_(random).orElseThrow(IllegalStateException::new);
    }
}
