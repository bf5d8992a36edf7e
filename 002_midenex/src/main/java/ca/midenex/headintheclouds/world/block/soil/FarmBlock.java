/*
 * Farmland-like block with a moisture value from 0 to MAX_MOISTURE, stored in MOISTURE. Its tick
 * hook refills moisture when water is in range or a second check on the block above passes, and
 * otherwise dries it one step per call. Once dry, it reverts to getDirt's state unless a plant
 * above is sustained. A change above queues a delayed re-check, placement falls back to the dirt
 * state when the check on the block above fails, and landings go through Forge's trample hook.
 * Subclasses change the reversion target through getDirt and the support rules through the check
 * and canSustainPlant.
 */
package ca.midenex.headintheclouds.world.block.soil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.piston.MovingPistonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.FarmlandWaterManager;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public class FarmBlock extends Block {
    public static final IntegerProperty MOISTURE = BlockStateProperties.f_61423_;

    /**
     * Box over the full 16 by 16 footprint but only 15 high, one unit short of a full cube.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 15.0D, 16.0D);
    public static final int MAX_MOISTURE = 7;

    public FarmBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New states start at moisture 0, so freshly made farmland is dry until the tick hook
        // finds water.
        this.m_49959_((BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_((Property) MOISTURE, Integer.valueOf(0)));
    }

    /**
     * Update the provided state given the provided neighbor direction and neighbor state, returning a new state.
     * For example, fences make their connections to the passed in state if possible, and wet concrete powder immediately
     * returns its solidified counterpart.
     * Note that this method should ideally consider only the specific direction passed in.
     */
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Reacts only to changes from above and does not revert here; it queues this block for
        // later with delay 1.
        if (pFacing == Direction.UP && !pState.m_60710_(pLevel, pCurrentPos)) {
            pLevel.m_186460_(pCurrentPos, this, 1);
        }

        return pState;
    }

    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        BlockState blockstate = pLevel.m_8055_(pPos.m_7494_());
        // Passes when the block above fails m_280296_, or when it is a fence gate or moving piston
        // even if it passes that test.
        return !blockstate.m_280296_() || blockstate.m_60734_() instanceof FenceGateBlock || blockstate.m_60734_() instanceof MovingPistonBlock;
    }

    public BlockState m_5573_(BlockPlaceContext context)
    {
        // If the default state fails the check at the target position, the dirt state is placed
        // instead. getDirt receives a null state here, so overrides must not rely on it.
        return !this.m_49966_().m_60710_(context.m_43725_(), context.m_8083_()) ? getDirt(null, context.m_43725_(), context.m_8083_()) : super.m_5573_(context);
    }

    public boolean m_7923_(BlockState pState) {
        return true;
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Re-checks before reverting, so a spot that became valid again during the delay is kept.
        if (!pState.m_60710_(pLevel, pPos)) {
            turnToDirt(pState, pLevel, pPos);
        }

    }

    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        int i = pState.m_61143_(MOISTURE);
        // Example: moisture 3 with no water in range drops to 2; at 0 with no sustained plant
        // above it reverts; with water in range, any value below 7 jumps straight to 7.
        if (!isNearWater(pLevel, pPos) && !pLevel.m_46758_(pPos.m_7494_())) {
            if (i > 0) {
                pLevel.m_7731_(pPos, pState.m_61124_(MOISTURE, Integer.valueOf(i - 1)), 2);
            } else if (!isUnderCrops(pLevel, pPos)) {
                turnToDirt(pState, pLevel, pPos);
            }
        } else if (i < MAX_MOISTURE) {
            pLevel.m_7731_(pPos, pState.m_61124_(MOISTURE, MAX_MOISTURE), 2);
        }

    }

    public void m_142072_(Level pLevel, BlockState pState, BlockPos pPos, Entity pEntity, float pFallDistance) {
        // Forge's trample hook gets the dirt state, fall distance and entity and decides; the
        // block reverts only when the hook returns true.
        if (!pLevel.f_46443_ && ForgeHooks.onFarmlandTrample(pLevel, pPos, getDirt(pState, pLevel, pPos), pFallDistance, pEntity))
        {
            turnToDirt(pState, pLevel, pPos);
        }
        // The parent's fall handling runs whether or not the farmland was trampled.
        super.m_142072_(pLevel, pState, pPos, pEntity, pFallDistance);
    }

    public void turnToDirt(BlockState state, Level level, BlockPos pos) {
        // The new state passes through the static m_49897_ together with the old state before
        // being set.
        level.m_46597_(pos, m_49897_(state, getDirt(state, level, pos), level, pos));
    }

    public BlockState getDirt(BlockState state, Level level, BlockPos pos)
    {
        // Plain dirt whatever the arguments are; state may be null when called from placement.
        return Blocks.f_50493_.m_49966_();
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction facing, IPlantable plantable)
    {
        PlantType type = plantable.getPlantType(world, pos);
        // CROP and PLAINS plants are accepted outright; any other type is left to Forge's default
        // rule.
        return type == PlantType.CROP || type == PlantType.PLAINS || super.canSustainPlant(state, world, pos, facing, plantable);
    }

    protected static boolean isUnderCrops(BlockGetter pLevel, BlockPos pPos) {
        BlockState plant = pLevel.m_8055_(pPos.m_7494_());
        BlockState state = pLevel.m_8055_(pPos);
        // True only if the block above is IPlantable and this block's state sustains it facing up.
        return plant.m_60734_() instanceof IPlantable && state.canSustainPlant(pLevel, pPos, Direction.UP, (IPlantable)plant.m_60734_());
    }

    protected static boolean isNearWater(LevelReader pLevel, BlockPos pPos) {
        BlockState state = pLevel.m_8055_(pPos);
        // Scans the 9 by 9 columns around the block at its own height and one above, 162
        // positions, and stops at the first fluid that canBeHydrated accepts. If none is found, a
        // Forge water ticket still counts.
        for(BlockPos blockpos : BlockPos.m_121940_(pPos.m_7918_(-4, 0, -4), pPos.m_7918_(4, 1, 4))) {
            if (state.canBeHydrated(pLevel, pPos, pLevel.m_6425_(blockpos), blockpos)) {
                return true;
            }
        }
        return FarmlandWaterManager.hasBlockWaterTicket(pLevel, pPos);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The constructor's default-state call relies on MOISTURE being registered here.
        pBuilder.m_61104_(new Property[]{(Property) MOISTURE});
    }

    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // No path type may treat this block as passable.
        return false;
    }
}
