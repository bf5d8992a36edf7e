/*
 * Bramble variant that swaps between the snowy and plain dusk bramble blocks while keeping its
 * connections. Its snowed status is fixed when the block instance is built, so it ignores the
 * state passed in.
 */
package ca.midenex.headintheclouds.world.block.bramble;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.world.block.Snowy;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class SnowableBrambleBlock extends BrambleBlock implements Snowy {

    private final boolean isSnowed;

    public SnowableBrambleBlock(BlockBehaviour.Properties properties, boolean isSnowed) {
        super(properties);
        this.isSnowed = isSnowed;
    }

    @Override
    public BlockState getSnowed(BlockState state) {
        return copyState(state, HITCBlocks.SNOWY_DUSK_BRAMBLE.get().m_49966_());
    }

    @Override
    public BlockState getUnsnowed(BlockState state) {
        return copyState(state, HITCBlocks.DUSK_BRAMBLE.get().m_49966_());
    }

    @Override
    public boolean isSnowed(BlockState state) {
        return isSnowed;
    }

    /**
     * Copies all six directional connection flags from f_55154_ onto the target's default state.
     * Any other property keeps the target's default value.
     */
    private BlockState copyState(BlockState stateFrom, BlockState stateTo) {
        for (Direction dir : Direction.values()) {
            BooleanProperty prop = f_55154_.get(dir);
            stateTo = stateTo.m_61124_(prop, stateFrom.m_61143_(prop));
        }
        return stateTo;
    }
}
