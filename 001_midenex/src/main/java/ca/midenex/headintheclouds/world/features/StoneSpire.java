/*
 * Places a tapered spire that copies the stone it stands on, as a world-generation feature
 * configured by Config. The place method samples a height, a radius and a taper, then checks that
 * the origin stands on STONE and is low enough. It builds square rings upward, each copying the
 * stone beneath it, and finishes with a central column. Config and its codec carry six settings,
 * of which place reads height and radius.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class StoneSpire extends Feature<StoneSpire.Config> {

    /**
     * The tag gates the ground check and decides which blocks below a ring cell get copied upward.
     */
    private static final TagKey<Block> STONE = HITCTags.STRATOS_STONE;

    public StoneSpire() {
        super(Config.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<Config> context) {
        WorldGenLevel level = context.m_159774_();
        Config config = context.m_159778_();
        RandomSource rand = context.m_225041_();
        // A mutable copy of the origin that is only read, so every layer is offset from the same
        // point.
        BlockPos.MutableBlockPos position = context.m_159777_().m_122032_();

        // Height also sets the y limit: with height 10 the origin must sit below y 79, so the
        // column top at origin + 9 stays at or below 87.
        int height = config.height().m_214085_(rand);
        int radius = config.radius().m_214085_(rand);
        // Taper is 0.2 to 0.7 in steps of 0.1 and is how many blocks of radius each layer loses.
        float taper = 0.2f + rand.m_188503_(6) * 0.1f;

        // only on stone and low enough for the spire to stay below y 90
        if (position.m_123342_() != 0 && level.m_8055_(position.m_7495_()).m_204336_(STONE) && position.m_123342_() < 90 - height - 1) {
            // layers, shrinking by the taper
            for (int j = 0; j < height - 2; ++j) {
                // Radius 4 and taper 0.5 give radii 4, 4, 3, 3, 2 for layers 0 to 4, since the
                // cast truncates j * taper.
                int ringRadius = radius - (int) (j * taper);
                // A layer clamped to 0 places no ring cells, leaving only the column at that
                // height.
                ringRadius = Math.max(ringRadius, 0);
                // ring of the current layer
                for (int i = -ringRadius; i <= ringRadius; i++) {
                    // Edge cells off the corners always qualify; each corner needs nextInt(5 + j)
                    // to hit 1, so corners grow rarer higher up.
                    for (int k = -ringRadius; k <= ringRadius; k++) {
                        // corners only by chance
                        if ((Math.abs(i) != ringRadius || Math.abs(k) != ringRadius || rand.m_188503_(5 + j) == 1) && ringRadius != 0) {
                            BlockPos blockpos = new BlockPos(position.m_123341_() + i, position.m_123342_() + j, position.m_123343_() + k);
                            // copy the block below
                            BlockState mimicStone = level.m_8055_(blockpos.m_7495_());
                            // A cell only fills over STONE, which for j above 0 means over a cell
                            // set by the layer before, so the layers must run upward.
                            if (mimicStone.m_204336_(STONE)) {
                                level.m_7731_(blockpos, mimicStone, 19);
                                // The block under is rewritten with the same state that was just
                                // read from it.
                                level.m_7731_(blockpos.m_7495_(), mimicStone, 19);
                            } else if (Math.abs(i) == ringRadius && Math.abs(k) == ringRadius && rand.m_188503_(5 + j) == 1) {
                                // A corner not over stone takes the state below on a second,
                                // separate roll.
                                level.m_7731_(blockpos, mimicStone, 19);
                            }
                        }
                    }
                }
            }

            // Read after the rings; the block under the origin already passed the STONE check.
            BlockState mimicStone = level.m_8055_(position.m_7495_());

            // The column runs to height - 1 while rings stop at height - 3, so with height 8 rings
            // cover layers 0 to 5 and the tip stands 2 blocks above them.
            for (int j = 0; j < height; ++j) {
                // central column of the stone under the origin
                level.m_7731_(position.m_6630_(j), mimicStone, 19);
            }
            // True reports that the spire was placed; false means the ground or height check
            // failed.
            return true;
        }
        return false;
    }

    public record Config(IntProvider height, IntProvider radius, BlockStateProvider state,
            Direction direction, BlockPredicate allowedPlacement, boolean prioritizeTip) implements FeatureConfiguration {
        /**
         * Each component maps to a JSON key; the state component is read and written under
         * "provider".
         */
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(codec -> {
            return codec.group(
                            IntProvider.f_146532_.fieldOf("height").forGetter(Config::height),
                            IntProvider.f_146532_.fieldOf("radius").forGetter(Config::radius),
                            BlockStateProvider.f_68747_.fieldOf("provider").forGetter(Config::state),
                            Direction.f_175356_.fieldOf("direction").forGetter(Config::direction),
                            BlockPredicate.f_190392_.fieldOf("allowed_placement").forGetter(Config::allowedPlacement),
                            Codec.BOOL.fieldOf("prioritize_tip").forGetter(Config::prioritizeTip))
                    .apply(codec, Config::new);
        });

        /**
         * Height and radius alone: the spire copies the stone it stands on, so the material is only a
         * stratostone default, with the same defaults as simple.
         */
        public Config(IntProvider height, IntProvider radius) {
            this(height, radius, BlockStateProvider.m_191382_(HITCBlocks.STRATOSTONE.get()), Direction.UP, BlockPredicate.f_190393_, false);
        }

        /**
         * Unlike the two-argument constructor, this takes the material; the other three settings
         * match it.
         */
        public static Config simple(IntProvider height, IntProvider radius, BlockStateProvider material) {
            return new Config(height, radius, material, Direction.UP, BlockPredicate.f_190393_, false);
        }
    }
}
