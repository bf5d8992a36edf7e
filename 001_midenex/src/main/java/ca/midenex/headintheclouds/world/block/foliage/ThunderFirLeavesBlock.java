/*
 * Defines leaves with a WILD flag that take part in Zappable chains. canZap accepts only wild
 * leaves below recursion depth 8. zap removes the block, passes the chain to all six neighbours
 * through tryZap with a chunk-edge flag, then calls m_254849_ at the position with interaction
 * NONE when the accessor is a full Level.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.headintheclouds.world.block.Zappable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ThunderFirLeavesBlock extends LeavesBlock implements Zappable {
    public static final BooleanProperty WILD = HITCBlockProperties.WILD;

    public ThunderFirLeavesBlock(Properties prop) {
        super(prop);
        // m_49966_ is read after the parent constructor, so WILD false is added on top of the
        // parent's default state.
        this.m_49959_(this.m_49966_().m_61124_(WILD, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(WILD);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1;
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return 30;
    }

    @Override
    public boolean canZap(LevelAccessor level, BlockPos pos, BlockState state, int recursionCount) {
        // The depth bound of 8 is what stops a chain from spreading without end.
        return (state.m_61143_(WILD) && recursionCount < 8);
    }

    @Override
    public void zap(LevelAccessor level, BlockPos pos, BlockState state, int recursionCount) {
        boolean doChunkCheck = true;

        // Java's % keeps the sign of the coordinate, so a negative x or z gives a value of zero or
        // below and doChunkCheck stays true. For example, x=37, z=20 give 5 and 4, which clears
        // the flag, while x=-3 gives -3, which keeps it.
        int x = pos.m_123341_() % 16;
        int z = pos.m_123343_() % 16;
        if (x > 0 && z > 0 && x < 15 && z < 15) { doChunkCheck = false; }
        // The block is removed before the neighbours are visited, so a chain that comes back to
        // this position finds it already gone.
        level.m_46961_(pos, false);

        // Direction.values() covers all six directions, up and down included.
        for (Direction dir : Direction.values()) {
            tryZap(level, pos.m_121945_(dir), recursionCount, doChunkCheck);
        }

        // The call at the end needs a full Level, so an accessor that is not a Level gets the
        // removal and the chain but not this last step.
        if (level instanceof Level) {
            ((Level)level).m_254849_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1.0f, Level.ExplosionInteraction.NONE);
        }
    }
}
