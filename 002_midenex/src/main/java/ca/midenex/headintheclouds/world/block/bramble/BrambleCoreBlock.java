/*
 * Defines the core a dusk bramble grows from. place and growBranches try to put growth blocks on
 * random sides of the core, and they commit nothing unless enough sides qualify. Removing the core
 * passes each adjacent bramble that links back to it to m_186460_. A player break that the parent
 * accepts, once past the f_46443_ check, awards the break_core criterion of the
 * root-of-the-problem advancement if its progress is not yet done.
 */
package ca.midenex.headintheclouds.world.block.bramble;

import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCBlocks;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.apache.commons.compress.utils.Lists;

public class BrambleCoreBlock extends Block implements IBramble {
    public BrambleCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Growth is tried before the core is set, so a failed attempt leaves the position untouched.
     * The core is written directly with flag 1, while the growth blocks go through blockSetter.
     */
    public boolean place(WorldGenLevel level, BlockPos pos, RandomSource random, int growthCount, int minGrowth, BiConsumer<BlockPos, BlockState> blockSetter) {
        if (this.growBranches(level, pos, random, growthCount, minGrowth, blockSetter)) {
            level.m_7731_(pos, this.m_49966_(), 1);
            return true;
        }
        return false;
    }

    public boolean growBranches(ServerLevelAccessor level, BlockPos pos, RandomSource random, int requiredGrowth, int minGrowth,
                                BiConsumer<BlockPos, BlockState> blockSetter) {
        int growth = requiredGrowth;
        List<Pair<BlockPos, BlockState>> outPos = Lists.newArrayList();

        // At most 8 random direction rolls are made. A direction can repeat, so the same position
        // may be added twice, and fewer than requiredGrowth entries may result.
        int r = 8;
        while (growth > 0 && r > 0) {
            Direction growthDir = Direction.m_235672_(random);
            BlockPos growthPos = pos.m_121945_(growthDir);

            if (IBramble.canGrowThrough(level.m_8055_(growthPos))) {
                // Each accepted side gets a growth block whose FACING points away from the core.
                outPos.add(Pair.of(growthPos, HITCBlocks.DUSK_BRAMBLE_GROWTH.get().m_49966_()
                        .m_61124_(BrambleGrowthBlock.FACING, growthDir)));
                growth--;
            }

            r--;
        }

        // Nothing is written unless at least minGrowth entries were collected, duplicates
        // included. For example, with requiredGrowth 4 and minGrowth 3, only 2 passable rolls out
        // of 8 returns false and makes no changes.
        if (outPos.size() >= minGrowth) {
            outPos.forEach(p -> blockSetter.accept(p.getFirst(), p.getSecond()));
            return true;
        }

        return false;
    }

    @Override
    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
        super.m_6786_(level, pos, state);

        // After the inherited handling, each adjacent bramble whose flag points back at the core
        // is passed to m_186460_ with 1, the same call BrambleBlock makes for its linked
        // neighbours.
        for (Direction d : Direction.values()) {
            BlockPos relativePos = pos.m_121945_(d);
            BlockState relativeState = level.m_8055_(relativePos);

            if (relativeState.m_60734_() instanceof BrambleBlock brambleBlock
                    && relativeState.m_61143_(PipeBlock.f_55154_.get(d.m_122424_())))
                level.m_186460_(relativePos, brambleBlock, 1);
        }
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // When f_46443_ is set, the parent's result is returned with no advancement work. Past
        // this check, player is cast to ServerPlayer.
        if (level.f_46443_)
            return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);

        // A break the parent refuses returns false before any advancement is touched.
        if (!super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid))
            return false;

        ServerPlayer serverPlayer = (ServerPlayer) player;
        Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(HITCAdvancements.LOCATION_ROOT_OF_THE_PROBLEM);
        // break_core is awarded only while m_8193_ on the advancement's progress is false, so
        // later breaks do nothing more.
        if (!serverPlayer.m_8960_().m_135996_(advancement).m_8193_())
            serverPlayer.m_8960_().m_135988_(advancement, "break_core");

        return true;
    }
}
