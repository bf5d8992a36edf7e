/*
 * Builds a leaning spire of material by stacking discs whose centre moves by a fixed step vector
 * each layer. First, two base layers below the origin are gathered, and the feature is abandoned
 * if too few of their positions are in the replaceable tag. Then height layers are added with a
 * radius that shrinks as they rise. All positions are collected into a list and written only after
 * the base check passes, so a rejected site leaves the world untouched.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.util.R;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformFloat;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.phys.Vec3;

public class JaggedDeposit extends Feature<JaggedDeposit.Config> {
  public JaggedDeposit() {
    super(Config.CODEC);
  }

  @Override
  public boolean m_142674_(FeaturePlaceContext<JaggedDeposit.Config> ctx) {
    // Holds every position to fill. Nothing is written until the foundation test has passed.
    List<BlockPos> toPlace = Lists.newArrayList();

    WorldGenLevel level = ctx.m_159774_();
    RandomSource random = ctx.m_225041_();
    BlockPos origin = ctx.m_159777_();
    Config config = ctx.m_159778_();

    TagKey<Block> replaceable = config.replaceable();

    int width = config.width().m_214085_(random);
    int height = config.height().m_214085_(random);
    float slope = config.slope().m_214084_(random);

    // The step combines a vector built by m_82498_ from zero and an angle drawn by R.t, scaled by
    // slope over height, with one added to y. Each layer therefore moves up one block and shifts
    // sideways by slope/height.
    Vec3 step = Vec3.m_82498_(0.0F, R.t(random, 0.0F, 180.0F)).m_82490_(slope / height).m_82520_(0.0, 1.0, 0.0);
    int foundation = 0;

    Vec3 center = Vec3.m_82512_(origin);

    // We subtract two steps from the center to extend the base of the structure:
    center = center.m_82546_(step.m_82490_(2.0));

    // For the initial base, we add an extra block to the width to keep things at
    // least a little chunky. Otherwise they risk being super skinny and whatnot.
    int baseWidth = width + 1;

    // These two base layers, at y -2 and -1 relative to the start, begin two steps back along the
    // lean. They use a square scan of side 2 × baseWidth, with positions kept only when closer to
    // the centre than baseWidth.
    for(int y = -2; y < 0; y++) {
      BlockPos.MutableBlockPos cursor = BlockPos.m_274446_(center).m_122032_();
      cursor.m_122184_(-baseWidth, 0, -baseWidth);

      for(int x = -baseWidth; x < baseWidth; x++) {
        // Z is reset from the shifted center; the distance test against
        // center decides what is actually kept.
        cursor.m_142443_(BlockPos.m_274446_(center).m_123343_() - baseWidth);

        for(int z = -baseWidth; z < baseWidth; z++) {
          if(center.m_82554_(Vec3.m_82512_(cursor)) < baseWidth) {
            BlockState state = level.m_8055_(cursor);
            // Only tagged positions count toward foundation. Untagged positions that pass
            // m_247087_ are still filled but add nothing to the count. For width 1, baseWidth is 2
            // and the threshold is 4.712389 × 4 ≈ 18.85, so at least 19 tagged base positions are
            // needed.
            if(state.m_204336_(replaceable)) {
              foundation++;
              toPlace.add(cursor.m_7949_());
            } else if (state.m_247087_()) {
              toPlace.add(cursor.m_7949_());
            }
          }

          cursor.m_122184_(0, 0, 1);
        }

        cursor.m_122184_(1, 0, 0);
      }

      center = center.m_82549_(step);
    }

    // Too few replaceable blocks under the base means this is not a valid
    // eruption site, so the feature is not placed.
    if(foundation < (4.712389F * baseWidth * baseWidth))
      return false;

    // Layers that would reach the level's m_151558_ value are skipped entirely. The centre also
    // stops advancing, so no later layer is shifted by a skipped one.
    for(int y = 0; y < height; y++) {
      if(origin.m_123342_() + y < level.m_151558_()) {
        BlockPos.MutableBlockPos cursor = BlockPos.m_274446_(center).m_122032_();

        // The radius shrinks linearly with height, and some noise is added
        // when rounding for flavor.
        float radius = (((2 * width + 6.0F) / height * (height - y) + width) * 0.25F + 0.5F);
        // For width 1 and height 8, layer 0 has radius (8 / 8 × 8 + 1) × 0.25 + 0.5 = 2.75, and
        // layer 7 has (8 / 8 × 1 + 1) × 0.25 + 0.5 = 1.0. The scan half-width is that radius
        // rounded, with a small term from Mth.m_14205_ added first.
        int rounded = Math.round(radius + 0.05F * Mth.m_14205_(radius));

        cursor.m_122184_(-rounded, 0, -rounded);

        // x and z only count iterations. The mutable cursor carries the real position, with z
        // reset from the current centre on each row.
        for(float x = -rounded; x <= rounded; x++) {
          cursor.m_142443_(BlockPos.m_274446_(center).m_123343_() - rounded);

          for(float z = -rounded; z <= rounded; z++) {
            if(center.m_82554_(Vec3.m_82512_(cursor)) < radius) {
              BlockState state = level.m_8055_(cursor);
              if(state.m_247087_() || state.m_204336_(replaceable))
                toPlace.add(cursor.m_7949_());
            }

            cursor.m_122184_(0, 0, 1);
          }
          cursor.m_122184_(1, 0, 0);
        }

        center = center.m_82549_(step);
      }
    }

    // Each position gets its own provider sample, so weighted providers can mix states within one
    // spire.
    for(int i = 0; i < toPlace.size(); i++) {
      BlockPos pos = toPlace.get(i);
      this.m_5974_(level, pos, config.material().m_213972_(random, pos));
    }

    return true;
  }

  public static record Config(BlockStateProvider material, IntProvider height, IntProvider width, FloatProvider slope, TagKey<Block> replaceable) implements FeatureConfiguration {

    /**
     * The replaceable tag is required in the codec, while the no-argument constructor falls back
     * to REPLACEABLE_COMET_ICE. Height is limited to 4 to 16, width to 1 to 3 and slope to -10 to
     * 10.
     */
    public static final Codec<JaggedDeposit.Config> CODEC = RecordCodecBuilder.create(builder -> builder
        .group(BlockStateProvider.f_68747_.optionalFieldOf("material", BlockStateProvider.m_191382_(HITCBlocks.COMET_ICE.get())).forGetter(JaggedDeposit.Config::material),
               IntProvider.m_146545_(4, 16).optionalFieldOf("height", UniformInt.m_146622_(7, 12)).forGetter(JaggedDeposit.Config::height),
               IntProvider.m_146545_(1, 3).optionalFieldOf("width", UniformInt.m_146622_(1, 3)).forGetter(JaggedDeposit.Config::width),
               FloatProvider.m_146505_(-10.0F, 10.0F).optionalFieldOf("slope", UniformFloat.m_146605_(-10.0F, 10.0F)).forGetter(JaggedDeposit.Config::slope),
               TagKey.m_203877_(Registries.f_256747_).fieldOf("replaceable").forGetter(JaggedDeposit.Config::replaceable))
        .apply(builder, Config::new));

    public Config() {
      this(
          BlockStateProvider.m_191382_(HITCBlocks.COMET_ICE.get()),
          UniformInt.m_146622_(7, 12),
          UniformInt.m_146622_(1, 3),
          UniformFloat.m_146605_(-10.0F, 10.0F),
          HITCTags.REPLACEABLE_COMET_ICE
      );
    }

  }

}
