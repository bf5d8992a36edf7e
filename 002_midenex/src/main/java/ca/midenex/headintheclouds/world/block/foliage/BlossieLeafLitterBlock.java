/*
 * Leaf litter in one of three colours that, on HITCBlocks.DUFF_FARMLAND ground, can place a morel
 * of its own colour through MorelBlock.place. That step passes a fixed chance first and then a
 * sky-light window. The static helpers index the leaves and litter lists by the colour's ordinal,
 * so the enum order must match the order of those lists.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class BlossieLeafLitterBlock extends LeafLitterBlock {
    private static final RegistryObject<Block> FARMLAND = HITCBlocks.DUFF_FARMLAND;

    /**
     * The ids are the names returned by m_7912_. Declaration order is the ordinal that fromColor
     * and litterFromColor use as a list index.
     */
    public enum LeafColor implements StringRepresentable {
        YELLOW("yellow"),
        GOLD("gold"),
        ORANGE("orange");

        private final String id;

        LeafColor(String id) {
            this.id = id;
        }

        public String m_7912_() {
            return this.id;
        }
    }

    public final LeafColor color;

    public BlossieLeafLitterBlock(BlockBehaviour.Properties properties, LeafColor color) {
        super(properties);
        this.color = color;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState ground_state = level.m_8055_(pos.m_7495_());
        if(!ground_state.m_60713_(FARMLAND.get())) return;
        // The checks run cheapest first: the ground block, then a 0.25 float draw, then the
        // sky-light read.
        if(random.m_188501_() < 0.25f) return;

        int lightLevel = level.m_45517_(LightLayer.SKY, pos);
        // Sky light from 10 to 14 is needed. The grow chance is (2 - |12 - light|) * 0.125 + 0.75.
        // That gives 1.0 at light 12, so it never skips there, 0.875 at 11 or 13, and 0.75 at 10
        // or 14.
        if(lightLevel <= 14 && lightLevel >= 10) {
            if(random.m_188501_() > (2 - Mth.m_14040_(12 - lightLevel)) * 0.125f + 0.75f) return;

            // The cast requires MOREL to be a MorelBlock; otherwise a ClassCastException is
            // thrown.
            MorelBlock morel = (MorelBlock) HITCBlocks.MOREL.get();
            // Passing this block's colour makes the morel match the litter.
            morel.place(level, pos, color);
        }
    }

    /**
     * Example: GOLD has ordinal 1, so it takes the second entry of BLOSSIE_LEAVES.
     */
    public static RegistryObject<Block> fromColor(LeafColor color) {
        return HITCBlocks.BLOSSIE_LEAVES.get(color.ordinal());
    }

    public static RegistryObject<Block> litterFromColor(LeafColor color) {
        return HITCBlocks.BLOSSIE_LEAF_LITTER.get(color.ordinal());
    }
}
