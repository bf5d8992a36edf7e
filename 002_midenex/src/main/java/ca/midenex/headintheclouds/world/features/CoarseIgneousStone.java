/*
 * Turns default-state peridotite and gabbro into their coarse variants across a rough
 * diamond-shaped patch. First the column at the origin is scanned downward to the first block of
 * either stone. Then three radii are sampled, and positions are visited outward by Manhattan
 * distance, converting each block whose state has a coarse mapping. Placement succeeds only if at
 * least one block changed.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;

import com.google.common.collect.Maps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class CoarseIgneousStone extends Feature<CoarseIgneousStone.Config> {
    /**
     * The keys are default states, so a non-default state of either stone is not converted. The
     * map is filled lazily on the first placement, guarded by the flag below.
     */
    private static final Map<BlockState, BlockState> TO_COARSE = Maps.newHashMap();
    private static boolean initialized = false;

    public CoarseIgneousStone() {
        super(Config.CODEC);
    }


    @Override
    public boolean m_142674_(FeaturePlaceContext<Config> ctx) {
        if (!initialized){
            TO_COARSE.putIfAbsent(HITCBlocks.PERIDOTITE.get().m_49966_(), HITCBlocks.COARSE_PERIDOTITE.get().m_49966_());
            TO_COARSE.putIfAbsent(HITCBlocks.GABBRO.get().m_49966_(), HITCBlocks.COARSE_GABBRO.get().m_49966_());
            initialized = true;
        }
        Config config = ctx.m_159778_();
        WorldGenLevel level = ctx.m_159774_();
        RandomSource random = ctx.m_225041_();
        // The origin's height is clamped to one block inside the build limits before the downward
        // scan starts.
        BlockPos target = findTarget(level, ctx.m_159777_().m_122032_().m_122147_(Direction.Axis.Y, level.m_141937_() + 1, level.m_151558_() - 1));
        if (target == null){
            return false;
        }

        int radiusX = config.radius().m_214085_(random);
        int radiusY = config.radius().m_214085_(random);
        int radiusZ = config.radius().m_214085_(random);
        // Example: radii 4, 6 and 5 give a cap of 6, so the patch is the part of a 9 by 13 by 11
        // box that lies within Manhattan distance 6 of the target.
        int maxRadius = Math.max(radiusX, Math.max(radiusY, radiusZ));
        boolean placed = false;

        for (BlockPos pos : BlockPos.m_121925_(target, radiusX, radiusY, radiusZ)){
            // Positions come out in order of growing Manhattan distance, so the first one beyond
            // the largest radius ends the loop.
            if (pos.m_123333_(target) > maxRadius){
                break;
            }
            BlockState coarse = TO_COARSE.get(level.m_8055_(pos));
            if (coarse != null){
                m_5974_(level, pos, coarse);
                placed = true;
            }
        }

        return placed;
    }

    @Nullable
    private static BlockPos findTarget(LevelAccessor level, BlockPos.MutableBlockPos pos){
        // The scan stops above the lowest allowed height, so the layer at minimum height plus one
        // is never tested. A null result means no stone was found.
        while (pos.m_123342_() > level.m_141937_() + 1){
            BlockState blockstate = level.m_8055_(pos);
            if (blockstate.m_60713_(HITCBlocks.PERIDOTITE.get()) || blockstate.m_60713_(HITCBlocks.GABBRO.get())){
                // The mutable cursor itself is returned, and the caller only reads it as the patch
                // centre.
                return pos;
            }

            pos.m_122173_(Direction.DOWN);
        }
        return null;
    }

    /**
     * The radius codec allows values from 0 to 12. By default each axis is drawn from 4 to 8.
     */
    public static record Config(IntProvider radius)implements FeatureConfiguration{
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(builder -> builder.group(
                IntProvider.m_146545_(0, 12).optionalFieldOf("radius", UniformInt.m_146622_(4, 8)).forGetter(config -> config.radius)
        ).apply(builder, Config::new));

        public Config(){
            this(UniformInt.m_146622_(4, 8));
        }
    }
}
