/*
 * A short bush variant that grows only on blocks in the GROWABLE_LICHEN tag and reports the Forge
 * CAVE plant type.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.PlantType;

public class LichenBlock extends ShortBushBlock {
    private static final TagKey<Block> GROWABLE = HITCTags.GROWABLE_LICHEN;

    public LichenBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_6266_(BlockState groundState, BlockGetter worldIn, BlockPos pos) {
        // Any ground outside the tag is rejected, even if a plain bush would take it.
        return groundState.m_204336_(GROWABLE);
    }

    @Override
    public boolean m_7898_(BlockState blockstate, LevelReader worldIn, BlockPos pos) {
        BlockPos blockpos = pos.m_7495_();
        // The same tag test is applied to the block directly below, so placement and survival
        // follow one rule.
        BlockState groundState = worldIn.m_8055_(blockpos);
        return m_6266_(groundState, worldIn, blockpos);
    }

    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.CAVE;
    }
}
