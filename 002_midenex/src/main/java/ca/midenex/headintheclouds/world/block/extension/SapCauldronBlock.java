/*
 * Keeps a layered cauldron draining one fill step at a time while a heat block sits below it, and
 * shows particles under the same conditions. The step-down method (m_213898_) and the particle
 * method (m_214162_) both act only when the fill value is above 1 and hasHeatSourceBelow returns
 * true. So this path never takes the cauldron below one level. hasHeatSourceBelow is public and
 * has no state of its own, so other code can call it.
 */
package ca.midenex.headintheclouds.world.block.extension;

import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.util.R;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.SupportType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SapCauldronBlock extends LayeredCauldronBlock {
    public SapCauldronBlock(BlockBehaviour.Properties properties, Map<Item, CauldronInteraction> interaction) {
        // The predicate p -> false returns false for every input, so any parent check that
        // consults it always fails.
        super(properties, p -> false, interaction);
    }

    /**
     * The empty body replaces the inherited behaviour of this hook with nothing.
     */
    protected void m_142266_(BlockState state, Level level, BlockPos pos) {}

    public Item m_5456_() {
        return Items.f_42544_;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if(random.m_188503_(4) < 2) return;
        int fill_level = state.m_61143_(LayeredCauldronBlock.f_153514_);
        // Fill value 1 is the floor. A cauldron at 3 goes to 2, then to 1, and then stays. The
        // cheap fill check runs before the block scan below.
        if(fill_level > 1 && hasHeatSourceBelow(level, pos))
            level.m_7731_(pos, state.m_61124_(LayeredCauldronBlock.f_153514_, fill_level - 1), 3);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.m_214162_(state, level, pos, random);
        // The super call above runs on every level; the particle code below runs only when the
        // level's f_46443_ flag is set.
        if(!level.f_46443_) return;

        int fill_level = state.m_61143_(LayeredCauldronBlock.f_153514_);
        // This is the same condition the step-down method uses, so particles show only while
        // draining could happen.
        if(fill_level > 1 && hasHeatSourceBelow(level, pos)) {
            Vec3 pos_centre = Vec3.m_82512_(pos);
            // The particle starts at the block centre with x and z passed through R.t with the
            // given spread, and y raised by m_142446_ for this state. Its velocity is R.t with
            // 0.05 on x and z and a fixed 0.1 upward.
            level.m_7106_(
                    ParticleTypes.f_123796_,
                    R.t(random, pos_centre.m_7096_(), 0.3499999940395355D),
                    pos_centre.m_7098_() + m_142446_(state),
                    R.t(random, pos_centre.m_7094_(), 0.3499999940395355D),
                    R.t(random, 0.05D), 0.1D, R.t(random, 0.05D));
        }
    }

    // Looks up to four blocks down; a block with a full top or bottom face stops the heat.
    public boolean hasHeatSourceBelow(Level level, BlockPos pos) {
        // y runs from 1 to 4, so the four positions under pos are checked. Leaving the loop means
        // none of them was a heat block or a blocker, which gives false.
        for(int y = 1; y < 5; y++) {
            BlockPos check_pos = pos.m_6625_(y);
            // A position that fails the m_46739_ check ends the whole search with false; it is not
            // skipped.
            if(!level.m_46739_(check_pos)) return false;
            BlockState state = level.m_8055_(check_pos);
            // The tag test runs before the face test, so a heat block with full faces still
            // counts.
            if(state.m_204336_(HITCTags.CAULDRON_HEAT_BLOCKS)) return true;
            // Example: air at one and two below with a heat block three below gives true. A full
            // block at two below gives false before the heat block is reached.
            if(state.m_60659_(level, check_pos, Direction.UP, SupportType.FULL) || state.m_60659_(level, check_pos, Direction.DOWN, SupportType.FULL)) return false;
        }
        return false;
    }
}
