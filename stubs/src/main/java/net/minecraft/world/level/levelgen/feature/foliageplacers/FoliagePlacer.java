// Stand-in for Minecraft's FoliagePlacer: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.material.Fluids;

public abstract class FoliagePlacer {
    protected final IntProvider f_68519_;
    protected final IntProvider f_68520_;

    public FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.f_68519_ = radius;
        this.f_68520_ = offset;
    }

    protected static <P extends FoliagePlacer> Products.P2<RecordCodecBuilder.Mu<P>, IntProvider, IntProvider> m_68573_(RecordCodecBuilder.Instance<P> instance) {
        return instance.group(
                IntProvider.m_146545_(0, 16).fieldOf("radius").forGetter(placer -> placer.f_68519_),
                IntProvider.m_146545_(0, 16).fieldOf("offset").forGetter(placer -> placer.f_68520_));
    }

    protected abstract FoliagePlacerType<?> m_5897_();

    public void m_225613_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius) {
        m_213633_(level, setter, random, config, maxFreeTreeHeight, attachment, foliageHeight, foliageRadius, f_68520_.m_214085_(random));
    }

    protected abstract void m_213633_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius, int offset);

    public abstract int m_214116_(RandomSource random, int height, TreeConfiguration config);

    public int m_214175_(RandomSource random, int trunkHeight) {
        return f_68519_.m_214085_(random);
    }

    protected abstract boolean m_214203_(RandomSource random, int localX, int localY, int localZ, int range, boolean large);

    protected boolean m_214202_(RandomSource random, int localX, int localY, int localZ, int range, boolean large) {
        int x;
        int z;
        if (large) {
            x = Math.min(Math.abs(localX), Math.abs(localX - 1));
            z = Math.min(Math.abs(localZ), Math.abs(localZ - 1));
        } else {
            x = Math.abs(localX);
            z = Math.abs(localZ);
        }
        return m_214203_(random, x, localY, z, range, large);
    }

    protected void m_225628_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, BlockPos center, int range, int localY, boolean large) {
        int extra = large ? 1 : 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int dx = -range; dx <= range + extra; dx++) {
            for (int dz = -range; dz <= range + extra; dz++) {
                if (!m_214202_(random, dx, localY, dz, range, large)) {
                    pos.m_122154_(center, dx, localY, dz);
                    m_272253_(level, setter, random, config, pos);
                }
            }
        }
    }

    protected static boolean m_272253_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, BlockPos pos) {
        if (!TreeFeature.m_67272_(level, pos) && !level.m_7433_(pos, BlockState::m_247087_)) {
            return false;
        }
        BlockState state = config.foliageProvider.m_213972_(random, pos);
        if (state.m_61138_(BlockStateProperties.f_61362_)) {
            state = state.m_61124_(BlockStateProperties.f_61362_, level.m_142433_(pos, fluid -> fluid.m_164512_(Fluids.f_76193_)));
        }
        setter.m_271838_(pos.m_7949_(), state);
        return true;
    }

    public interface FoliageSetter {
        void m_271838_(BlockPos pos, BlockState state);
    }

    public static final class FoliageAttachment {
        private final BlockPos pos;
        private final int radiusOffset;
        private final boolean doubleTrunk;

        public FoliageAttachment(BlockPos pos, int radiusOffset, boolean doubleTrunk) {
            this.pos = pos;
            this.radiusOffset = radiusOffset;
            this.doubleTrunk = doubleTrunk;
        }

        public BlockPos m_161451_() {
            return pos;
        }

        public int m_68589_() {
            return radiusOffset;
        }

        public boolean m_68590_() {
            return doubleTrunk;
        }
    }
}
