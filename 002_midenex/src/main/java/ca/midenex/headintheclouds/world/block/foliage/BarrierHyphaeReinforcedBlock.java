/*
 * A hardened hyphae block that carries a DISTANCE value, strengthens nearby hyphae and wears back
 * down over time. Placement and harden set DISTANCE to HARDNESS_DISTANCE. m_6807_ calls m_186460_
 * on levels where f_46443_ is false, and m_213897_ hands a nonzero DISTANCE to spread. spread
 * converts neighbouring plain hyphae and raises weaker reinforced neighbours to distance - 1. The
 * separate m_213898_ path sometimes calls decay, which lowers DISTANCE by one and at 0 turns the
 * block back into plain hyphae.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class BarrierHyphaeReinforcedBlock extends Block {
    /**
     * This is the top DISTANCE value written by placement and harden, and the value getDistance
     * reports for any other block.
     */
    public static final int HARDNESS_DISTANCE = 8;

    public static final IntegerProperty DISTANCE = HITCBlockProperties.DISTANCE_8;

    public BarrierHyphaeReinforcedBlock() {
        super(Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60918_(SoundType.f_56763_).m_60913_(50.0F, 1200.0F).m_60977_());
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.BLOCK;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(DISTANCE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(DISTANCE, HARDNESS_DISTANCE);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int distance = state.m_61143_(DISTANCE);
        // At 0 nothing spreads. A chain started at 8 therefore reaches at most eight steps out,
        // with values 7, 6, ..., 0.
        if (distance > 0) {
            spread(level, pos, random, distance);
        }
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        if (random.m_188503_(100) < 30) {
            decay(world, pos);
        }
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!level.f_46443_) {
            level.m_186460_(pos, this, 1);
        }
    }

    public void spread(ServerLevel level, BlockPos pos, RandomSource random, int distance) {
        BlockPos.MutableBlockPos mutableBlockPos = pos.m_122032_();

        for (Direction direction : Direction.m_235667_(random)) {
            BlockState neighbor_state = level.m_8055_(mutableBlockPos.m_122159_(pos, direction));
            // Plain hyphae neighbours become reinforced one step lower, e.g. distance 5 writes 4.
            if (neighbor_state.m_60713_(HITCBlocks.BARRIER_HYPHAE.get())) {
                level.m_7731_(
                        mutableBlockPos,
                        m_49966_().m_61124_(DISTANCE,
                                distance - 1),
                        3
                );
            } else if(getDistance(level, mutableBlockPos) < distance) {
                level.m_7731_(mutableBlockPos, neighbor_state.m_61124_(DISTANCE, distance - 1), 3);
            }
        }
    }

    public void decay(ServerLevel level, BlockPos pos) {
        // The value is read from the level through getDistance, not from a passed state. Example:
        // 3 becomes 2, then 1, then 0, and the next decay writes plain hyphae.
        // BarrierHyphaeBlock.reinforce can harden that back to 8.
        int distance = getDistance(level, pos);
        if(distance > 0) {
            level.m_7731_(pos, level.m_8055_(pos).m_61124_(DISTANCE, distance - 1), 3);
        } else {
            level.m_7731_(
                    pos,
                    HITCBlocks.BARRIER_HYPHAE.get().m_49966_(),
                    3
            );
        }
    }

    public int getDistance(BlockGetter worldIn, BlockPos pos) {
        BlockState state = worldIn.m_8055_(pos);
        // Treating other blocks as HARDNESS_DISTANCE makes spread never see them as weaker.
        return state.m_60713_(this) ? state.m_61143_(DISTANCE) : HARDNESS_DISTANCE;
    }

    /**
     * Overwrites whatever is at pos; the caller decides which positions qualify.
     */
    public void harden(Level level, BlockPos pos) {
        level.m_7731_(
                pos,
                this.m_49966_().m_61124_(DISTANCE, HARDNESS_DISTANCE),
                3
        );
    }
}
