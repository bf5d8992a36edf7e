/*
 * Short bush that survives only on ground carrying the GROWABLE_LICHEN tag and reports itself as a
 * cave plant to Forge's plant checks. Survival reads the block directly below and applies the same
 * tag test used for placement.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.PlantType;

@SuppressWarnings("deprecation")
public class LichenBlock extends ShortBushBlock {
    private static final TagKey<Block> GROWABLE = HITCTags.GROWABLE_LICHEN;

    public LichenBlock(BlockBehaviour.Properties properties) {
        super(properties, 6.0);
    }

    public boolean m_6266_(BlockState groundState, BlockGetter worldIn, BlockPos pos) {
        return groundState.m_204336_(GROWABLE);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Ground is always the block straight below, so any other support does not count.
        BlockPos blockpos = pos.m_7495_();
        BlockState groundState = worldIn.m_8055_(blockpos);
        return this.m_6266_(groundState, worldIn, blockpos);
    }

    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.CAVE;
    }
}
