/*
 * A wet leaf-litter variant that, in m_213898_, may place a cattail crop when it lies on
 * SHALLOW_MIRY_FARMLAND. The chance depends on how many of the farmland's four horizontal
 * neighbours pass m_46801_. Survival rules are inherited unchanged.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCSoundTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraftforge.registries.RegistryObject;

public class MidnightMangroveLeafLitterBlock extends LeafLitterBlock {
    /**
     * Only litter sitting directly on this farmland can spawn cattails.
     */
    private static final RegistryObject<Block> FARMLAND = HITCBlocks.SHALLOW_MIRY_FARMLAND;

    public MidnightMangroveLeafLitterBlock() {
        // Both property predicates return false for every state and position.
        super(BlockBehaviour.Properties.m_60944_(Material.f_76302_, MaterialColor.f_76361_).m_60918_(HITCSoundTypes.WET_LEAF_LITTER).m_60978_(0.2f)
                .m_60910_().m_60955_().m_60977_()
                .m_60960_((state, reader, pos) -> false)
                .m_60971_((state, reader, pos) -> false)
        );
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        var belowPos = pos.m_7495_();
        if (!level.m_8055_(belowPos).m_60713_(FARMLAND.get())) {
            return;
        }
        // 10% chance to attempt cattail placement.
        if (random.m_188501_() > 0.1f) {
            return;
        }

        // Counts water horizontally next to the farmland.
        var doChunkCheck = true;
        // Java's % keeps the sign, so any negative coordinate gives a value of 0 or less and
        // leaves doChunkCheck true.
        var relativeX = pos.m_123341_() % 16;
        var relativeZ = pos.m_123343_() % 16;
        // Relative values of 1..14 keep every neighbour one step away inside the same 16-block
        // span; for example x 17 gives 1, with neighbours 16 and 18. Only edge columns need the
        // m_46805_ test.
        if (relativeX > 0 && relativeZ > 0 && relativeX < 15 && relativeZ < 15) {
            doChunkCheck = false;
        }

        var sogginess = 0;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            var waterCheckPos = belowPos.m_121945_(direction);
            // A neighbour counts only if it passes m_46805_ where required and also m_46801_;
            // failing either just skips that direction.
            if (
                    doChunkCheck && !level.m_46805_(waterCheckPos) ||
                    !level.m_46801_(waterCheckPos)
            ) {
                continue;
            }
            sogginess += 1;
        }
        if (sogginess == 0) {
            return;
        }

        // Chance to attempt placement by number of horizontally adjacent water blocks:
        // 1 = 25%
        // 2 = 100%
        // 3 = 100%
        // 4 = 25%
        var placementChance = sogginess % 3 == 1 ? 0.25f : 1f;
        if (random.m_188501_() > placementChance) {
            return;
        }

        ((CattailCropBlock) HITCBlocks.CATTAIL_CROP.get()).place(level, pos);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Adds nothing to the parent's survival check.
        return super.m_7898_(state, level, pos);
    }
}
