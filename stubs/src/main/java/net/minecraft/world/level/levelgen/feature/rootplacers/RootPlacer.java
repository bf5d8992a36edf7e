// Stand-in for Minecraft's RootPlacer: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.rootplacers;

import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public abstract class RootPlacer {
    protected final IntProvider f_225866_;
    protected final BlockStateProvider f_225867_;
    protected final Optional<AboveRootPlacement> f_225868_;

    public RootPlacer(IntProvider trunkOffsetY, BlockStateProvider rootProvider, Optional<AboveRootPlacement> aboveRootPlacement) {
        this.f_225866_ = trunkOffsetY;
        this.f_225867_ = rootProvider;
        this.f_225868_ = aboveRootPlacement;
    }

    protected static <P extends RootPlacer> Products.P3<RecordCodecBuilder.Mu<P>, IntProvider, BlockStateProvider, Optional<AboveRootPlacement>> m_225885_(RecordCodecBuilder.Instance<P> instance) {
        return instance.group(
                IntProvider.f_146531_.fieldOf("trunk_offset_y").forGetter(placer -> placer.f_225866_),
                BlockStateProvider.f_68747_.fieldOf("root_provider").forGetter(placer -> placer.f_225867_),
                AboveRootPlacement.f_225753_.optionalFieldOf("above_root_placement", null).xmap(Optional::ofNullable, optional -> optional.orElse(null)).forGetter(placer -> placer.f_225868_));
    }

    protected abstract RootPlacerType<?> m_213856_();

    public abstract boolean m_213684_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos pos, BlockPos trunkOrigin, TreeConfiguration config);

    protected boolean m_213879_(LevelSimulatedReader level, BlockPos pos) {
        return TreeFeature.m_67272_(level, pos) || level.m_7433_(pos, BlockState::m_247087_);
    }

    protected void m_213655_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos pos, TreeConfiguration config) {
        // The state goes in exactly as the provider gives it, here and for the block above; the
        // game's RootPlacer first sets a waterloggable state's waterlogged property from the fluid
        // at that position.
        blockSetter.accept(pos, f_225867_.m_213972_(random, pos));
        f_225868_.ifPresent(above -> {
            BlockPos up = pos.m_7494_();
            if (random.m_188501_() < above.f_225760_() && level.m_7433_(up, BlockState::m_60795_)) {
                blockSetter.accept(up, above.f_225759_().m_213972_(random, up));
            }
        });
    }

    public BlockPos m_225888_(BlockPos pos, RandomSource random) {
        return pos.m_6630_(f_225866_.m_214085_(random));
    }
}
