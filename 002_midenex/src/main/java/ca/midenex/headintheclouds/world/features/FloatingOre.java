/*
 * Places three overlapping, roughly round blobs of a configured block. Each blob draws three radii
 * from the radius provider and fills the box they span where the squared distance to the blob's
 * centre is within a derived radius. After each blob, the centre drifts by further radius samples.
 * Only positions below the level's m_151558_ value are written.
 */
package ca.midenex.headintheclouds.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class FloatingOre extends Feature<FloatingOre.Config> {

  public FloatingOre() {
    super(Config.CODEC);
  }

  @Override
  public boolean m_142674_(FeaturePlaceContext<FloatingOre.Config> ctx) {
    BlockPos origin = ctx.m_159777_();
    WorldGenLevel level = ctx.m_159774_();
    RandomSource random = ctx.m_225041_();
    Config config = ctx.m_159778_();

    for(int blob = 0; blob < 3; blob++) {
      int rx = config.radius().m_214085_(random);
      int ry = config.radius().m_214085_(random);
      int rz = config.radius().m_214085_(random);
      // The blob radius is a third of the three sampled radii plus a half. For radii 1, 2 and 1
      // this is 0.333 × 4 + 0.5 = 1.832, so positions up to a squared distance of about 3.36 from
      // the centre are filled.
      float sphereRadius = (0.333F * (rx + ry + rz) + 0.5F);

      for(BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-rx, -ry, -rz), origin.m_7918_(rx, ry, rz))) {
        // The box is built from rx, ry and rz separately, but the distance test uses the single
        // combined radius. A position inside the box can therefore still be skipped.
        if(level.m_151558_() > pos.m_123342_() &&
            pos.m_123331_(origin) <= (sphereRadius * sphereRadius)) {
          this.m_5974_(level, pos, config.material().m_213972_(random, pos));
        }
      }

      // Each axis moves by a radius sample minus one. With the default radius of 1 to 2, every
      // axis shifts by 0 or 1, so later blobs drift toward positive coordinates.
      origin = origin.m_7918_(-1 + config.radius().m_214085_(random), -1 + config.radius().m_214085_(random), -1 + config.radius().m_214085_(random));
    }

    return true;
  }

  public static record Config(BlockStateProvider material, IntProvider radius) implements FeatureConfiguration {
    /**
     * The state field is required. The radius must lie between 0 and 4 and defaults to a uniform 1
     * to 2, the same value the one-argument constructor supplies.
     */
    public static final Codec<FloatingOre.Config> CODEC = RecordCodecBuilder.create(builder -> builder
        .group(BlockStateProvider.f_68747_.fieldOf("state").forGetter(FloatingOre.Config::material),
               IntProvider.m_146545_(0, 4).optionalFieldOf("radius", UniformInt.m_146622_(1, 2)).forGetter(FloatingOre.Config::radius))
        .apply(builder, Config::new));

    public Config(BlockStateProvider oreState) {
      this(oreState, UniformInt.m_146622_(1, 2));
    }
  }

}
