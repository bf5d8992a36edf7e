/*
 * Builds a small three-blob rock from the main state and marks the top of each column with the top
 * state. The start position first sinks until the block below passes the m_159759_ or m_159747_
 * check. A site is rejected if sinking reaches three above m_141937_, or if the nine blocks under
 * the start include too many that pass m_46859_. Each blob is a tiny sphere, and the blobs drift
 * in x, y and z between placements.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class ForestRock extends Feature<ForestRock.Config> {

  public ForestRock() {
    super(Config.CODEC);
  }

  @Override
  public boolean m_142674_(FeaturePlaceContext<Config> ctx) {
    BlockPos pos = ctx.m_159777_();
    WorldGenLevel level = ctx.m_159774_();
    RandomSource random = ctx.m_225041_();
    Config config = ctx.m_159778_();

    // Sink down until resting on stone or dirt:
    while(pos.m_123342_() > level.m_141937_() + 3) {
      if(!level.m_46859_(pos.m_7495_())) {
        BlockState below = level.m_8055_(pos.m_7495_());
        if(m_159759_(below) || m_159747_(below))
          break;
      }

      pos = pos.m_7495_();
    }

    // Reaching the floor margin means no resting block was found, so nothing is placed and false
    // is returned.
    if(pos.m_123342_() <= level.m_141937_() + 3)
      return false;

    // Counts how many of the nine positions one level below the start pass m_46859_. More than
    // four of the nine means the rock would overhang, so the site is rejected.
    int count = 0;
    for(BlockPos test : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, -1, 1)))
      if(level.m_46859_(test))
        count++;
    if(count > 4)
      return false;

    for(int i = 0; i < 3; i++) {
      int sx = random.m_188503_(2);
      int sy = random.m_188503_(2);
      int sz = random.m_188503_(2);
      // When all three size draws are 1, f1 is 0.333 × 3 + 0.5 = 1.499 and f1² is about 2.25. This
      // keeps edge offsets, whose squared sum is 2, and drops the corners, whose squared sum is 3.
      // When all draws are 0, only the centre block is placed, since 0 ≤ 0.25.
      float f1 = 0.333F * (sx + sy + sz) + 0.5F;

      for(int x = -sx; x <= sx; x++) {
        for(int z = -sz; z <= sz; z++) {
          BlockPos lastPos = null;

          // Because y climbs from -sy to sy, lastPos ends as the highest block placed in this
          // column. That block is the one tested for a top state.
          for(int y = -sy; y <= sy; y++) {
            if(x * x + z * z + y * y <= f1 * f1) {
              lastPos = pos.m_7918_(x, y, z);
              level.m_7731_(lastPos, config.mainState, 4);
            }
          }

          // Only run if at least one block was placed in this column:
          if(lastPos != null) {

            // If the current block has nothing solid above it, set it to the top of
            // pillar state:
            if(!level.m_8055_(lastPos.m_7494_()).m_280296_())
              level.m_7731_(lastPos, config.topState, 4);

            // If we're directly on top of a pillar, replace that block with a regular block:
            if(level.m_8055_(lastPos.m_7495_()) == config.topState)
              level.m_7731_(lastPos.m_7495_(), config.mainState, 4);
          }
        }
      }
      // Each blob centre moves by a draw from m_188503_(2) minus one in x and z, and by minus a
      // draw in y. The rock can therefore drift sideways and downward but never upward.
      pos = pos.m_7918_(-1 + random.m_188503_(2), -random.m_188503_(2), -1 + random.m_188503_(2));
    }

    return true;
  }

  public static record Config(BlockState mainState, BlockState topState) implements FeatureConfiguration {
    /**
     * Both fields are optional. They default to the same cobbled and mossy cobbled stratostone
     * states as the no-argument constructor.
     */
    public static final Codec<Config> CODEC = RecordCodecBuilder.create(builder -> builder
        .group(BlockState.f_61039_.optionalFieldOf("main_state", HITCBlocks.COBBLED_STRATOSTONE.get().m_49966_()).forGetter(Config::mainState),
               BlockState.f_61039_.optionalFieldOf("top_state", HITCBlocks.MOSSY_COBBLED_STRATOSTONE.get().m_49966_()).forGetter(Config::topState))
        .apply(builder, Config::new));

    public Config() {
      this(
          HITCBlocks.COBBLED_STRATOSTONE.get().m_49966_(),
          HITCBlocks.MOSSY_COBBLED_STRATOSTONE.get().m_49966_()
      );
    }
  }
}
