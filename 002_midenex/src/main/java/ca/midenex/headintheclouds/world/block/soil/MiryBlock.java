/*
 * Bonemealable bog soil that sustains only cave, plains and beach plants. Bonemeal is allowed only
 * with air or water directly above. With water above, growWaterPlant makes up to 128 random walks
 * to plant bog reeds in water of amount 8. Otherwise growGroundPlant walks over neighbouring miry
 * ground, sometimes bonemealing bog grass it lands on and filling air with either the first
 * feature listed by the biome there or the BOG_GRASS_BONEMEAL placed feature.
 */
package ca.midenex.headintheclouds.world.block.soil;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCPlacedFeatures;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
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
    public MiryBlock(BlockBehaviour.Properties pProperties)
    {
        super(pProperties);
    }
    public static boolean growWaterPlant(ServerLevel level, BlockPos pos, RandomSource random)
    {
        // Without water of amount 8 at the start position, nothing is tried and the result is
        // false.
        if (level.m_46801_(pos) && level.m_6425_(pos).m_76186_() == 8)
        {
            // Random walk away from the start; a full block on the path skips this attempt
            attempts:
            for(int i = 0; i < 128; ++i)
            {
                BlockPos blockpos = pos;
                DoublePlantBlock doubleplantblock = (DoublePlantBlock) HITCBlocks.BOG_REEDS.get();

                // An attempt takes i / 16 steps: attempts 0 to 15 stay on the start position, 16
                // to 31 take one step, and attempts 112 to 127 take seven.
                for(int j = 0; j < i / 16; ++j)
                {
                    // x and z move by -1, 0 or 1. The y move is (a - 1) * b / 2 with a and b each
                    // from 0 to 2, and integer division truncates: a = 2, b = 2 gives 1; a = 0, b
                    // = 1 gives 0; a = 0, b = 2 gives -1. So y shifts less often than x or z.
                    blockpos = blockpos.m_7918_(random.m_188503_(3) - 1, (random.m_188503_(3) - 1) * random.m_188503_(3) / 2, random.m_188503_(3) - 1);
                    if (level.m_8055_(blockpos).m_60838_(level, blockpos))
                    {
                        continue attempts;
                    }
                }

                // Reeds are placed only if their own check passes at the spot, the fluid there has
                // amount 8 and the spot above is air.
                if (doubleplantblock.m_7898_(doubleplantblock.m_49966_(), level, blockpos) && level.m_46801_(pos) && level.m_6425_(blockpos).m_76186_() == 8 && level.m_8055_(blockpos.m_7494_()).m_60795_())
                {
                    DoublePlantBlock.m_153173_(level, doubleplantblock.m_49966_(), blockpos, 3);
                }
            }
            // True whenever the start qualified, even if no attempt placed reeds.
            return true;
        }

        return false;
    }

    public void growGroundPlant(ServerLevel level, RandomSource random, BlockPos pos, BlockState state)
    {
        BlockPos blockpos1 = pos;
        BlockState blockstate = HITCBlocks.BOG_GRASS.get().m_49966_();
        BlockState blockstate1 = HITCBlocks.SHORT_BOG_GRASS.get().m_49966_();

        // Random walk over miry ground; leaving it or hitting a full block skips this attempt
        attempts:
        for(int i = 0; i < 128; ++i)
        {
            BlockPos blockpos2 = blockpos1;

            for(int j = 0; j < i / 16; ++j)
            {
                blockpos2 = blockpos2.m_7918_(random.m_188503_(3) - 1, (random.m_188503_(3) - 1) * random.m_188503_(3) / 2, random.m_188503_(3) - 1);
                // Each step must land with miry ground beneath it and not in a full block.
                // Attempts with no steps skip this test.
                if (!(level.m_8055_(blockpos2.m_7495_()).m_60734_() instanceof MiryBlock) || level.m_8055_(blockpos2).m_60838_(level, blockpos2))
                {
                    continue attempts;
                }
            }

            BlockState blockstate2 = level.m_8055_(blockpos2);
            // One attempt in ten tries to bonemeal bog grass or short bog grass found at the spot;
            // the casts rely on those blocks being bonemealable.
            if (random.m_188503_(10) == 0)
            {
                if (blockstate2.m_60713_(blockstate.m_60734_()))
                {
                    ((BonemealableBlock)blockstate.m_60734_()).m_214148_(level, random, blockpos2, blockstate2);
                }
                else if  (blockstate2.m_60713_(blockstate1.m_60734_()))
                {
                    ((BonemealableBlock)blockstate1.m_60734_()).m_214148_(level, random, blockpos2, blockstate2);
                }
            }

            if (blockstate2.m_60795_())
            {
                // For an air spot, one attempt in eight uses the first entry of the biome's
                // feature list and assumes its config is a RandomPatchConfiguration. The other
                // seven place BOG_GRASS_BONEMEAL, if the registry holds it.
                if (random.m_188503_(8) == 0)
                {
                    List<ConfiguredFeature<?, ?>> list = level.m_204166_(blockpos2).m_203334_().m_47536_().m_47815_();
                    if (list.isEmpty())
                    {
                        // No loop is nested here, so this moves on to the next attempt.
                        continue;
                    }

                    RandomPatchConfiguration randompatchconfiguration = (RandomPatchConfiguration) list.get(0).f_65378_();
                    randompatchconfiguration.f_191304_().m_203334_().m_226357_(level, level.m_7726_().m_8481_(), random, blockpos2);
                }
                else
                {
                    Optional<Holder.Reference<PlacedFeature>> optional = level.m_9598_().m_255025_(Registries.f_256988_).m_254902_(HITCPlacedFeatures.BOG_GRASS_BONEMEAL);
                    if (optional.isPresent())
                    {
                        optional.get().get().m_226357_(level, level.m_7726_().m_8481_(), random, blockpos2);
                    }
                }
            }
        }
    }

    @Override
    public boolean m_7370_(LevelReader pLevel, BlockPos pPos, BlockState pState, boolean pIsClient)
    {
        // Bonemeal applies only with air or water directly above.
        return pLevel.m_8055_(pPos.m_7494_()).m_60795_() || pLevel.m_46801_(pPos.m_7494_());
    }

    @Override
    public boolean m_214167_(Level pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState)
    {
        // Every allowed bonemeal use goes on to grow something.
        return true;
    }

    @Override
    public void m_214148_(ServerLevel pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState)
    {

        // Both branches start from the block above. The boolean from growWaterPlant is ignored, so
        // a shallow water spot simply yields nothing.
        if (pLevel.m_46801_(pPos.m_7494_()))
        {
            growWaterPlant(pLevel, pPos.m_7494_(), pRandom);
        }
        else
        {
            this.growGroundPlant(pLevel, pRandom, pPos.m_7494_(), pState);
        }
    }


    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction direction, IPlantable plantable)
    {
        PlantType type = plantable.getPlantType(world, pos);
        // Any other type, crops included, is refused; the parent rule is not consulted.
        return type == PlantType.CAVE || type == PlantType.PLAINS || type == PlantType.BEACH;
    }
}
