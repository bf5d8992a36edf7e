/*
 * Grows a straight crystal column from the feature origin in a randomly chosen direction.
 * Alternate steps of the column gain a ring of side blocks, and an extra block may cap the far
 * end. Each step first checks that its position passes the block test or is in the replacable tag,
 * so growth stops at the first blocked position. Facing is set on every placed state that has the
 * f_61372_ property, so blocks point along the column or outward from it. Config supplies the two
 * block providers, the length range, the decay range and the tag, each with a codec default.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformFloat;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class CrystalDeposit extends Feature<CrystalDeposit.Config> {

  public CrystalDeposit() {
    super(Config.CODEC);
  }

  @Override
  public boolean m_142674_(FeaturePlaceContext<CrystalDeposit.Config> ctx) {
    WorldGenLevel level = ctx.m_159774_();
    RandomSource random = ctx.m_225041_();
    BlockPos origin = ctx.m_159777_();

    Direction dir = Direction.m_235672_(random);

    // The code retries up to four times to find a direction whose first neighbour passes the
    // m_247087_ test. If every try fails, the last direction drawn is still used, so placement
    // goes ahead regardless.
    int tries = 0;
    while(tries < 4 && !level.m_7433_(origin.m_121945_(dir), s -> s.m_247087_())) {
      dir = Direction.m_235672_(random);
      tries++;
    }

    Config config = ctx.m_159778_();

    Direction.Axis axis = dir.m_122434_();
    // Keeps the directions for which axis.test is false, meaning those not on the growth axis.
    // These are the sides the rings grow toward.
    List<Direction> around = Direction.m_235666_().filter(face -> !axis.test(face)).toList();

    // Halving with integer division and doubling rounds the sampled length down to an even number:
    // a sample of 7 gives 6 and 4 stays 4. With the codec range of 2 to 15, the column is 2 to 14
    // blocks past the origin.
    int length = (2 * (config.length().m_214085_(random) / 2));

    BlockState state = config.mainState().m_213972_(random, origin);
    if(state.m_61138_(BlockStateProperties.f_61372_))
      state = state.m_61124_(BlockStateProperties.f_61372_, dir);
    // The origin block is written unconditionally. Only the later column positions are checked
    // against the replacable tag.
    this.m_5974_(level, origin, state);

    BlockPos.MutableBlockPos cursor = origin.m_121945_(dir).m_122032_();
    for(int step = 0; step < length; step++) {
      // Returns true rather than false, so a column that is cut short still counts as placed. It
      // also skips the end cap after the loop.
      if(!level.m_7433_(cursor, (blockState) -> blockState.m_247087_() || blockState.m_204336_(config.replacable())))
        return true;

      state = config.mainState().m_213972_(random, cursor);
      if(state.m_61138_(BlockStateProperties.f_61372_))
        state = state.m_61124_(BlockStateProperties.f_61372_, dir);
      this.m_5974_(level, cursor, state);

      // With length 6, thick is true on steps 0, 2 and 4, and end is true on steps 4 and 5. Step 4
      // therefore always gets a full ring of main blocks, while the odd end step 5 gets only
      // cluster blocks.
      boolean thick = (step % 2) == 0;
      boolean end = step >= (length - 2);
      for(Direction cross : around) {
        BlockPos neighbor = cursor.m_121945_(cross);

        // Outside the end steps, an even step becomes thick only when the sampled decay value is
        // below a fresh random float. A larger growth_decay_chance therefore makes thick rings
        // rarer.
        boolean actuallyThick = thick && (end || config.growthDecayChance().m_214084_(random) < random.m_188501_());
        // Thick side blocks may overwrite blocks in the replacable tag, while thin ones only fill
        // positions passing the m_247087_ test. This keeps cluster tips from eating into the host
        // block.
        if(!level.m_7433_(neighbor, actuallyThick ? (blockStateX) -> blockStateX.m_247087_() || blockStateX.m_204336_(config.replacable()) : (blockStateX) -> blockStateX.m_247087_())) continue;

        // Thick positions use the main state and thin ones the cluster state. Side blocks face
        // outward along cross, except on the end steps, where they face along the column.
        state = (actuallyThick ? config.mainState() : config.clusterState()).m_213972_(random, neighbor);
        if(state.m_61138_(BlockStateProperties.f_61372_))
          state = state.m_61124_(BlockStateProperties.f_61372_, (end) ? dir : cross);
        this.m_5974_(level, neighbor, state);
      }

      cursor.m_122173_(dir);
    }

    // After a full-length loop, the cursor sits one past the last column block. The cap is placed
    // there only if that position passes the m_247087_ test.
    if(level.m_7433_(cursor, s -> s.m_247087_())) {
      state = config.clusterState().m_213972_(random, cursor);
      if(state.m_61138_(BlockStateProperties.f_61372_))
        state = state.m_61124_(BlockStateProperties.f_61372_, dir);
      this.m_5974_(level, cursor, state);
    }

    return true;
  }

  public static record Config(BlockStateProvider mainState, BlockStateProvider clusterState, IntProvider length, FloatProvider growthDecayChance, TagKey<Block> replacable) implements FeatureConfiguration {
    /**
     * Every field is optional. The length is limited to 2 to 15 and the decay to 0 to 1, and
     * missing fields fall back to the same values as the no-argument constructor.
     */
    public static final Codec<CrystalDeposit.Config> CODEC = RecordCodecBuilder.create(builder -> builder
        .group(BlockStateProvider.f_68747_.optionalFieldOf("main_state", BlockStateProvider.m_191382_(HITCBlocks.STARDUST_CRYSTAL_BLOCK.get())).forGetter(CrystalDeposit.Config::mainState),
               BlockStateProvider.f_68747_.optionalFieldOf("cluster_state", BlockStateProvider.m_191382_(HITCBlocks.STARDUST_CRYSTAL_CLUSTER.get())).forGetter(CrystalDeposit.Config::clusterState),
               IntProvider.m_146545_(2, 15).optionalFieldOf("length", UniformInt.m_146622_(4, 8)).forGetter(CrystalDeposit.Config::length),
               FloatProvider.m_146505_(0.0F, 1.0F).optionalFieldOf("growth_decay_chance", UniformFloat.m_146605_(0.2F, 0.5F)).forGetter(CrystalDeposit.Config::growthDecayChance),
               TagKey.m_203877_(Registries.f_256747_).optionalFieldOf("replacable", HITCTags.REPLACEABLE_COMET_ICE).forGetter(CrystalDeposit.Config::replacable))
            .apply(builder, Config::new));

    public Config() {
      this(
          BlockStateProvider.m_191382_(HITCBlocks.STARDUST_CRYSTAL_BLOCK.get()),
          BlockStateProvider.m_191382_(HITCBlocks.STARDUST_CRYSTAL_CLUSTER.get()),
          UniformInt.m_146622_(4, 8),
          UniformFloat.m_146605_(0.2F, 0.5F),
          HITCTags.REPLACEABLE_COMET_ICE
      );
    }
  }
}
