/*
 * Soil block whose BonemealableBlock hook m_214148_ tests the position above with m_46801_ and
 * passes it either to growWaterPlant, which scatters BOG_REEDS over spots holding a full fluid, or
 * to growGroundPlant, which spreads bog grass and biome plants over neighbouring MiryBlock ground.
 * Both make 128 attempts whose random walk lengthens with the attempt index, so placements spread
 * outward from the start. canSustainPlant accepts only cave, plains and beach plant types.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.data.features.HITCPlacedFeatures;
import ca.midenex.headintheclouds.init.HITCBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public class MiryBlock extends Block implements BonemealableBlock
{


    public MiryBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    /**
     * Returns false at once unless pos passes m_46801_ and holds fluid amount 8. Past that check
     * it returns true, even if no reed was placed.
     */
    public static boolean growWaterPlant(ServerLevel level, BlockPos pos, RandomSource r)
    {
        if (!level.m_46801_(pos) || level.m_6425_(pos).m_76186_() != 8) return false;
        attempts:
        for (int i = 0; i < 128; i++)
        {
            BlockPos blockpos = pos;
            DoublePlantBlock reeds = (DoublePlantBlock) HITCBlocks.BOG_REEDS.get();
            // Random walk; the attempt is dropped once it runs into a full block
            for (int j = 0; j < i / 16; j++)
            {
                // x and z each move by a draw minus one. y moves by (a - 1) * b / 2 with Java's
                // truncating division, so for draws a and b from 0 to 2 only a=0,b=2 gives -1 and
                // a=2,b=2 gives +1, leaving y unchanged in 7 of the 9 pairs.
                blockpos = blockpos.m_7918_(r.m_188503_(3) - 1, (r.m_188503_(3) - 1) * r.m_188503_(3) / 2, r.m_188503_(3) - 1);
                if (level.m_8055_(blockpos).m_60838_(level, blockpos)) {
                    continue attempts;
                }
            }
            BlockState growState = reeds.m_49966_();
            // The reeds' own m_7898_ must accept the spot, and the fluid amount there must be 8.
            // The block above must also be air so the upper half has room.
            if (reeds.m_7898_(growState, level, blockpos) && level.m_46801_(pos) && level.m_6425_(blockpos).m_76186_() == 8)
            {
                if (level.m_8055_(blockpos.m_7494_()).m_60795_())
                {
                    DoublePlantBlock.m_153173_(level, growState, blockpos, 3);
                }
            }
        }
        return true;
    }

    /**
     * The pos passed in is already the block above the soil, so the walks start directly above the
     * miry block.
     */
    public void growGroundPlant(ServerLevel level, RandomSource r, BlockPos pos, BlockState state)
    {
        BlockPos blockpos = pos;
        BlockState plant = HITCBlocks.BOG_GRASS.get().m_49966_();
        BlockState plant2 = HITCBlocks.SHORT_BOG_GRASS.get().m_49966_();
        attempts:
        for (int i = 0; i < 128; i++)
        {
            BlockPos blockpos1 = blockpos;
            // Random walk over miry ground; the attempt is dropped when it leaves it or hits a full block
            for (int j = 0; j < i / 16; j++)
            {
                blockpos1 = blockpos1.m_7918_(r.m_188503_(3) - 1, (r.m_188503_(3) - 1) * r.m_188503_(3) / 2, r.m_188503_(3) - 1);
                // A step is kept only if the block under it is a MiryBlock (subclasses included,
                // since this is an instanceof test) and the step itself is not a full block.
                if (!(level.m_8055_(blockpos1.m_7495_()).m_60734_() instanceof MiryBlock) || level.m_8055_(blockpos1).m_60838_(level, blockpos1)) {
                    continue attempts;
                }
            }
            BlockState blockstate = level.m_8055_(blockpos1);
            // One attempt in ten bonemeals bog grass or short bog grass already at the spot,
            // through that plant's own m_214148_.
            if (r.m_188503_(10) == 0) {
                if (blockstate.m_60713_(plant.m_60734_())) {
                    ((BonemealableBlock) plant.m_60734_()).m_214148_(level, r, blockpos1, blockstate);
                } else if (blockstate.m_60713_(plant2.m_60734_())) {
                    ((BonemealableBlock) plant2.m_60734_()).m_214148_(level, r, blockpos1, blockstate);
                }
            }

            // blockstate was read before the bonemeal step, so a spot holding grass never also
            // gets a patch in the same attempt.
            if (blockstate.m_60795_()) {
                Holder<PlacedFeature> holder;
                // One empty spot in eight takes its placed feature from the first entry of the
                // list read off the biome at blockpos1, reached through that entry's
                // RandomPatchConfiguration. An empty list ends the attempt, and the other seven in
                // eight use BOG_GRASS_BONEMEAL.
                if (r.m_188503_(8) == 0) {
                    List<ConfiguredFeature<?, ?>> list = ((Biome) level.m_204166_(blockpos1).m_203334_()).m_47536_().m_47815_();
                    if (list.isEmpty()) {
                        continue;
                    }
                    holder = ((RandomPatchConfiguration)list.get(0).f_65378_()).f_191304_();
                } else {
                    holder = HITCPlacedFeatures.BOG_GRASS_BONEMEAL;
                }

                holder.m_203334_().m_226357_(level, level.m_7726_().m_8481_(), r, blockpos1);
            }
        }
    }


    @Override
    public boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean clientSide) {
        // Bonemeal is only valid while the block above is air or water.
        return level.m_8055_(pos.m_7494_()).m_60795_() || level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state)
    {
        // Both branches receive the position above, not the miry block itself, and a false result
        // from growWaterPlant is ignored.
        if (level.m_46801_(pos.m_7494_())) growWaterPlant(level, pos.m_7494_(), random);
        else growGroundPlant(level, random, pos.m_7494_(), state);
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction direction, IPlantable plantable)
    {
        PlantType type = plantable.getPlantType(world, pos);
        return type == PlantType.CAVE || type == PlantType.PLAINS || type == PlantType.BEACH;
    }
}
