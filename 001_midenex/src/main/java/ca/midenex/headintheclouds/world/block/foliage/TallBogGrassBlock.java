/*
 * Defines a two-block plant with an extra SILTY flag that records whether the block under the
 * lower half is in the BOG_GRASS_SILT tag. Both player placement (m_5573_) and the static placeAt
 * compute the flag from the block below. The placement rule, fire values, path type and plant type
 * are fixed overrides.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.PlantType;

public class TallBogGrassBlock extends DoublePlantBlock {
    private static final BooleanProperty SILTY = HITCBlockProperties.SILTY;
    public static final TagKey<Block> SILT = HITCTags.BOG_GRASS_SILT;

    public TallBogGrassBlock(Properties properties) {
        super(properties);
        // The default state is the lower half and not silty, so SILTY has a value before any
        // placement sets it.
        this.m_49959_((this.f_49792_.m_61090_()).m_61124_(f_52858_, DoubleBlockHalf.LOWER).m_61124_(SILTY, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties are added first, so the inherited half property stays alongside
        // SILTY.
        super.m_7926_(builder);
        builder.m_61104_(SILTY);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState super_state = super.m_5573_(context);
        // A null from the parent, meaning placement is refused, is passed on unchanged; otherwise
        // SILTY comes from the block below the placement position.
        return super_state == null? null : super_state.m_61124_(SILTY, context.m_43725_().m_8055_(context.m_8083_().m_7495_()).m_204336_(SILT));
    }

    public static void placeAt(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        BlockPos blockpos = pos.m_7494_();
        // Only the lower half recomputes SILTY; the upper half on the next line keeps whatever
        // SILTY the given state carries. For example, a non-silty state placed on silt gives a
        // silty lower half and a non-silty upper half.
        level.m_7731_(pos, m_182453_(level, pos, state.m_61124_(f_52858_, DoubleBlockHalf.LOWER).m_61124_(SILTY, level.m_8055_(pos.m_7495_()).m_204336_(SILT))), flags);
        level.m_7731_(blockpos, m_182453_(level, blockpos, state.m_61124_(f_52858_, DoubleBlockHalf.UPPER)), flags);
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext useContext) {
        // Returns true unless the held stack's item is this block's own item.
        return useContext.m_43722_().m_41720_() != this.m_5456_();
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // Flammability is 100 and fire spread speed 60, fixed for every state, position and face.
        return 100;
    }
    
    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
        return BlockPathTypes.OPEN;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 60;
    }

    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.PLAINS;
    }
}
