/*
 * Grows a bramble from the feature origin. The core block places the branches, and callbacks here
 * steer each branch. The core calls back once per branch with a position and an attachment state.
 * Growth then recurses through the growth block, which calls back here to continue a branch, to
 * put buds beside it, or to handle a step that failed. Placement is serialized because these
 * callbacks read state stored on the feature instance.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.world.block.bramble.BrambleAttachmentBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleBudBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleCoreBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleGrowthBlock;
import ca.midenex.headintheclouds.world.block.bramble.IBramble;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.SectionPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class Bramble extends Feature<Bramble.Config> implements IBramble {
    /**
     * Origin and tries are per-instance fields that every placement shares, so placements run one
     * at a time and each starts with the tries reset.
     */
    BlockPos origin = BlockPos.f_121853_;
    int tries = 0;

    public Bramble() {
        super(Config.CODEC);
    }


    @Override
    public synchronized boolean m_142674_(FeaturePlaceContext<Config> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        RandomSource random = ctx.m_225041_();
        origin = ctx.m_159777_();
        tries = 0;
        Config config = ctx.m_159778_();
        // Nothing is placed unless the block at the origin is one the bramble can grow through.
        if (!IBramble.canGrowThrough(level.m_8055_(origin))){
            return false;
        }
        BrambleGrowthBlock growth = (BrambleGrowthBlock) HITCBlocks.DUSK_BRAMBLE_GROWTH.get();
        BrambleBudBlock bud = (BrambleBudBlock) HITCBlocks.DUSK_BRAMBLE_BUD.get();
        // The branch count is sampled here and passed on with the required count. Whatever the
        // core's placement returns is what this feature reports.
        return ((BrambleCoreBlock) HITCBlocks.DUSK_BRAMBLE_CORE.get()).place(level, origin, random, config.branches.m_214085_(random), config.requiredBranches, (p, s) -> {
            // A branch starts only on an air position that passes the chunk check. It grows in the
            // attachment's facing with age 1.
            if (level.m_7433_(p, BlockBehaviour.BlockStateBase::m_60795_) && canPlaceAt(level, p)){
                Direction dir = s.m_61143_(BrambleAttachmentBlock.FACING);
                // The flower handler places at most one bud. It tries the six directions in
                // shuffled order, leaving out the off-limit ones, and skips any direction the
                // state already connects toward. It stops at the first air neighbour that passes
                // the chunk check.
                growth.grow(s, p, level, dir, 1, random, this::progressBranch, (grower, state, pos, growLevel, offLimits, growRandom) -> {
                    ArrayList<Direction> dirs = Lists.newArrayList(Direction.values());
                    Collections.shuffle(dirs);
                    dirs.removeAll(offLimits);
                    for (Direction dir2 : dirs){
                        if (state.m_61143_(PipeBlock.f_55154_.get(dir2))){
                            continue;
                        }
                        BlockPos relative = pos.m_121945_(dir2);
                        if (canPlaceAt(level, relative) && growLevel.m_7433_(relative, BlockBehaviour.BlockStateBase::m_60795_)){
                            bud.blossom(state, growLevel, relative, dir2, growRandom, 1);
                            break;
                        }
                    }
                }, this::failGrow);
            }
        });
    }

    /**
     * Block x and z are converted to chunk coordinates, so x 37 gives chunk 2. The chunk is then
     * requested at the given status without being forced. The position counts as placeable only
     * when no chunk comes back.
     */
    private boolean canPlaceAt(ServerLevelAccessor level, BlockPos pos){
        return level.m_6522_(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()), ChunkStatus.f_62322_, false) == null;
    }

    private boolean progressBranch(BrambleGrowthBlock grower, BlockState state, BlockPos pos, ServerLevelAccessor level, Direction dir, int age, int updateFlags, RandomSource random, BrambleGrowthBlock.BranchHandler branchHandler, BrambleGrowthBlock.FlowerHandler flowerHandler){
        if (!this.canPlaceAt(level, pos)){
            return false;
        }
        // A branch continues only while it stays within 13 blocks of the origin on both x and z;
        // height is not limited. Example: an origin at x 100 and a position at x 114 differ by 14,
        // so the branch stops.
        BlockPos diff = origin.m_121996_(pos);
        if (Math.abs(diff.m_123341_()) <= 13 && Math.abs(diff.m_123343_()) <= 13){
            // A successful step resets the retry count, so each stretch of a branch gets its own
            // set of retries.
            tries = 0;
            // The next segment carries the new facing and age and passes this method and the fail
            // handler along, so growth recurses one step at a time.
            grower.grow(state.m_61124_(BrambleGrowthBlock.FACING, dir).m_61124_(BrambleGrowthBlock.AGE, age), pos, level, dir, updateFlags, random, this::progressBranch, flowerHandler, this::failGrow);
            return true;
        }
        return false;
    }

    private void failGrow(BrambleGrowthBlock grower, BlockState state, BlockPos pos, ServerLevelAccessor level, int updateFlag, RandomSource random, BrambleGrowthBlock.FlowerHandler flowerHandler){
        // Failures 0 to 2 retry growth in the same facing. The fourth failure in a row caps the
        // branch once. Later failures do nothing until a successful step resets the count.
        if (tries == 3){
            boolean isFlower = random.m_188501_() < grower.flowerChance(state, level, pos, 0);
            // The cap is either a plain or a flowering bramble, chosen by comparing a random float
            // with the grower's flower chance. It connects on the side opposite the branch's
            // facing.
            BlockState newState = (isFlower ? HITCBlocks.FLOWERING_DUSK_BRAMBLE : HITCBlocks.DUSK_BRAMBLE).get().m_49966_().m_61124_(PipeBlock.f_55154_.get(state.m_61143_(BrambleGrowthBlock.FACING).m_122424_()), true);
            level.m_7731_(pos, newState, updateFlag);
            if (isFlower){
                // A flowering cap passes no off-limit directions, so its bud may sprout on any
                // free side.
                flowerHandler.accept(grower, newState, pos, level, List.of(), random);
            }
            tries++;
            return;
        } else if (tries > 3){
            return;
        }
        tries++;
        if (grower.grow(state, pos, level, state.m_61143_(BrambleGrowthBlock.FACING), updateFlag, random, this::progressBranch, flowerHandler, this::failGrow)){
        }
    }

    /**
     * requiredBranches goes to the core's placement together with the sampled branch count. The
     * codec limits branches to 1 to 6 and defaults to 3 or 4.
     */
    public static record Config(IntProvider size, IntProvider branches, int requiredBranches) implements FeatureConfiguration{
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(codec -> codec.group(
                IntProvider.m_146545_(0, 25).optionalFieldOf("size", ConstantInt.f_146476_).forGetter(Config::size),
                IntProvider.m_146545_(1, 6).optionalFieldOf("branches", UniformInt.m_146622_(3, 4)).forGetter(Config::branches),
                Codec.INT.optionalFieldOf("required_branches", 3).forGetter(Config::requiredBranches)
        ).apply(codec, Config::new));

        public Config(){
            this(ConstantInt.f_146476_, UniformInt.m_146622_(3, 4), 3);
        }
    }
}
