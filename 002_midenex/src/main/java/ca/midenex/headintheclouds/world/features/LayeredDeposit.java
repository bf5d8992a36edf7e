/*
 * Lays a stack of flat discs of fill blocks, each disc shifted sideways and downward from the one
 * before. One radius and one layer count are drawn per placement. Each disc covers the cells
 * strictly inside that radius, and set writes a cell only when its current block is in the
 * replaceable tag and its y lies inside the bounds set checks. Defaults fill with a 7:1 weighted
 * mix of midnight peat and midnight silt.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;

public class LayeredDeposit extends Feature<LayeredDeposit.Config> {

  public LayeredDeposit() {
    super(Config.CODEC);
  }

  /**
   * A block is written only if y is above 0, at most the level's m_151558_ value, and currently in
   * the replaceable tag. Untagged blocks are left alone, so the deposit takes on the shape of the
   * host material.
   */
  private void set(WorldGenLevel world, BlockPos pos, RandomSource random, Config config) {
    if (pos.m_123342_() > 0 && pos.m_123342_() <= world.m_151558_() && world.m_8055_(pos).m_204336_(config.replaceable)) {
      world.m_7731_(pos, config.fillState().m_213972_(random, pos), 2);
    }
  }

  @Override
  public boolean m_142674_(FeaturePlaceContext<Config> context) {
    BlockPos pos = context.m_159777_();
    RandomSource random = context.m_225041_();
    Config config = context.m_159778_();

    // The radius is drawn once and shared by every layer, so all discs are the same size and only
    // their positions vary.
    int radius = config.xzRadius().m_214085_(random);
    int layers = config.layerCount().m_214085_(random);
    BlockPos.MutableBlockPos layerPos = new BlockPos.MutableBlockPos();
    layerPos.m_122190_(pos);

    for (int layer = 0; layer < layers; ++layer) {
      for (int dx = -radius; dx <= radius; ++dx) {
        for (int dz = -radius; dz <= radius; ++dz) {
          BlockPos newPos = new BlockPos(layerPos.m_123341_() + dx, layerPos.m_123342_(), layerPos.m_123343_() + dz);
          // The test is strict, so radius 3 keeps exactly the 5 × 5 square of 25 cells. Radius 4
          // keeps 45 cells, reaching ±3 on the middle rows and ±2 on the outer ones.
          if (dx * dx + dz * dz < radius * radius) {
            this.set(context.m_159774_(), newPos, random, config);
          }
        }
      }

      // Breaking here avoids drawing offsets after the last disc. The loop ends at the same point
      // without it, but fewer random values are consumed.
      if (layer == layers - 1) {
        break;
      }

      // y moves by the negated yOffset, so positive samples (1 to 2 by default) put each new disc
      // below the previous one, while x and z shift by -1 to 1.
      layerPos.m_122184_(config.xzOffset().m_214085_(random), -config.yOffset().m_214085_(random), config.xzOffset().m_214085_(random));
    }

    return true;
  }

  public static record Config(TagKey<Block> replaceable, BlockStateProvider fillState,
      IntProvider layerCount, IntProvider xzOffset, IntProvider yOffset, IntProvider xzRadius) implements FeatureConfiguration {

    /**
     * Every field is optional. Defaults match the no-argument constructor: the peat tag, the
     * weighted peat/silt provider, 2 to 3 layers, xz offset -1 to 1, y offset 1 to 2 and radius 3
     * to 4.
     */
    public static final Codec<Config> CODEC = RecordCodecBuilder.create(codec -> codec.group(
      TagKey.m_203886_(Registries.f_256747_).optionalFieldOf("replaceable", HITCTags.REPLACEABLE_PEAT)
        .forGetter(LayeredDeposit.Config::replaceable),
      BlockStateProvider.f_68747_.optionalFieldOf("fill_state", new WeightedStateProvider(
        SimpleWeightedRandomList.<BlockState>m_146263_()
        .m_146271_(HITCBlocks.MIDNIGHT_PEAT.get().m_49966_(), 7)
        .m_146271_(HITCBlocks.MIDNIGHT_SILT.get().m_49966_(), 1)
        )).forGetter(LayeredDeposit.Config::fillState),
      IntProvider.f_146533_.optionalFieldOf("layer_count", UniformInt.m_146622_(2, 3))
        .forGetter(LayeredDeposit.Config::layerCount),
      IntProvider.f_146531_.optionalFieldOf("xz_offset", UniformInt.m_146622_(-1, 1))
        .forGetter(LayeredDeposit.Config::xzOffset),
      IntProvider.f_146533_.optionalFieldOf("y_offset", UniformInt.m_146622_(1, 2))
        .forGetter(LayeredDeposit.Config::yOffset),
      IntProvider.f_146533_.optionalFieldOf("xz_radius", UniformInt.m_146622_(3, 4))
        .forGetter(LayeredDeposit.Config::xzRadius)
    ).apply(codec, LayeredDeposit.Config::new));

    /**
     * Builds a new weighted list with the same 7:1 peat-to-silt weights as the codec default.
     */
    public Config() {
      this(HITCTags.REPLACEABLE_PEAT,
           new WeightedStateProvider(
            SimpleWeightedRandomList.<BlockState>m_146263_()
            .m_146271_(HITCBlocks.MIDNIGHT_PEAT.get().m_49966_(), 7)
            .m_146271_(HITCBlocks.MIDNIGHT_SILT.get().m_49966_(), 1)
            ),
           UniformInt.m_146622_(2, 3),
           UniformInt.m_146622_(-1, 1),
           UniformInt.m_146622_(1, 2),
           UniformInt.m_146622_(3, 4)
          );
    }
  }
}
