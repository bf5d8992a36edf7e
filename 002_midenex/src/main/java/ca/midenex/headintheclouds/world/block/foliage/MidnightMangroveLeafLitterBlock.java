/*
 * Leaf litter that, on random ticks, may turn into a cattail crop when it lies on shallow miry
 * farmland beside water. Each tick passes a 10% gate, counts the horizontal neighbours of the
 * farmland that hold water, and that count sets the final chance before CattailCropBlock.place
 * takes over the position.
 */
package ca.midenex.headintheclouds.world.block.foliage;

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
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.RegistryObject;

public class MidnightMangroveLeafLitterBlock extends LeafLitterBlock {
    private static final RegistryObject<Block> FARMLAND = HITCBlocks.SHALLOW_MIRY_FARMLAND;

    public MidnightMangroveLeafLitterBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_280170_()
        .m_60918_(HITCSoundTypes.WET_LEAF_LITTER).m_60978_(0.2F).m_60910_().m_60955_().m_60977_().m_60960_((x, y, z) -> false).m_60971_((x, y, z) -> false));
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos below = pos.m_7495_();
        if (!level.m_8055_(below).m_60713_(FARMLAND.get())) return;
        if (random.m_188501_() > 0.1F) return;

        // Positions on a chunk edge may have neighbours in an unloaded chunk
        boolean doChunkCheck = true;
        // Remainders 1 to 14 on both axes keep every neighbour in this chunk, so the load check is
        // skipped; negative coordinates give remainders of zero or less and keep the check.
        int x = pos.m_123341_() % 16;
        int z = pos.m_123343_() % 16;
        if (x > 0 && z > 0 && x < 15 && z < 15)
            doChunkCheck = false;

        int sogginess = 0;
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos neighbor = below.m_121945_(dir);
            // Unloaded neighbours are skipped rather than loaded, so they count as dry.
            if (doChunkCheck && !level.m_46805_(neighbor))
                continue;
            if (!level.m_46801_(neighbor))
                continue;
            sogginess++;
        }

        if (sogginess == 0) return;
        // One or four wet sides give a 25% chance, two or three give certainty; e.g. four wet
        // sides: 4 % 3 = 1, so 0.25.
        float chance = sogginess % 3 == 1 ? 0.25F : 1F;
        if (random.m_188501_() > chance) return;

        ((CattailCropBlock) HITCBlocks.CATTAIL_CROP.get()).place(level, pos);
    }
    
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return super.m_7898_(state, level, pos);
    }
}
