/*
 * Models a snapping floor plant whose parts cycle through OPEN, CLOSED and STEM. An OPEN plant
 * snaps when it gains power, or by chance when an entity moves on it. It then becomes a STEM with
 * a CLOSED head above, or closes in place if the space above is blocked, and it hurts and launches
 * nearby entities. A CLOSED head resets on a random tick or when power is lost, but only if no
 * part of the column is powered. The column is then cleared down to its base, which becomes OPEN
 * again.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.registry.LevelEvents;
import ca.midenex.util.R;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.PlantType;

@SuppressWarnings("deprecation")
public class OphisweedBlock extends BushBlock {
    public static final EnumProperty<OphisweedState> STATE = HITCBlockProperties.OPHISWEED_STATE;
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    public static final IntegerProperty VIGOR = HITCBlockProperties.VIGOR;
    /**
     * Sizes are in sixteenths of a block. OPEN is a pad 2 high, spanning the full block along the
     * axis and inset by 1 on the other side. CLOSED joins a 4x4 base 6 high with a blade 2 thick
     * reaching the top of the block along the axis.
     */
    protected static final Map<Direction.Axis, VoxelShape> SHAPE_OPEN = Map.of(
            Direction.Axis.X, m_49796_(0D, 0D, 1D, 16D, 2D, 15D),
            Direction.Axis.Z, m_49796_(1D, 0D, 0D, 15D, 2D, 16D)
    );
    protected static final Map<Direction.Axis, VoxelShape> SHAPE_CLOSED = Map.of(
            Direction.Axis.X, Shapes.m_83110_(m_49796_(6D, 0D, 6D, 10D, 6D, 10D), m_49796_(7D, 6D, 1D, 9D, 16D, 15D)),
            Direction.Axis.Z, Shapes.m_83110_(m_49796_(6D, 0D, 6D, 10D, 6D, 10D), m_49796_(1D, 6D, 7D, 15D, 16D, 9D))
    );
    protected static final VoxelShape SHAPE_STEM = m_49796_(6D, 0D, 6D, 10D, 16D, 10D);
    
    public OphisweedBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A new plant starts OPEN, unpowered and at vigor 0. AXIS keeps its definition default
        // until placement sets it.
        m_49959_(((this.f_49792_.m_61090_().m_61124_(STATE, OphisweedState.OPEN)).m_61124_(POWERED, false)).m_61124_(VIGOR, 0));
    }
    
    /**
     * Also survives on top of an ophisweed stem
     *
     * @param blockState the state to check
     * @param levelReader the relevant level
     * @param blockPos the position considered
     * @return whether it can survive
     */
    @Override
    public boolean m_7898_(BlockState blockState, LevelReader levelReader, BlockPos blockPos) {
        // The normal bush rule is tried first. Failing that, only a STEM of this plant directly
        // below can support it, which is how a head stands on its stem.
        if (super.m_7898_(blockState, levelReader, blockPos)) return true;
        
        BlockPos below = blockPos.m_7495_();
        // If the m_151570_ check on the position below passes, the plant cannot survive, and that
        // state is never read.
        if(levelReader.m_151570_(below)) return false;
        
        BlockState stateBelow = levelReader.m_8055_(below);
        return stateBelow.m_60713_(HITCBlocks.OPHISWEED.get()) && stateBelow.m_61143_(STATE) == OphisweedState.STEM;
    }
    
    @Override
    public boolean m_49967_() {
        return true;
    }
    
    // Snaps if powered
    @Override
    public void m_6861_(BlockState blockState, Level level, BlockPos blockPos, Block block, BlockPos fromPos, boolean hasSignal) {
        // Nothing happens unless the live power differs from the stored POWERED flag, so repeated
        // updates at the same power are no-ops. The new flag is stored with flag 4.
        final boolean powered = level.m_276867_(blockPos);
        BlockState state = blockState;
        
        // If powered state hasn't changed
        if(powered == state.m_61143_(POWERED)) return;
        
        level.m_7731_(blockPos, state = state.m_61124_(POWERED, powered), 4);
        // The branches test STATE from before the update. Rising power on an OPEN plant snaps it.
        // A CLOSED plant resets in place if nothing below is powered. Otherwise the else branch
        // runs, which covers stems and blocked heads.
        if(blockState.m_61143_(STATE) == OphisweedState.OPEN) {
            if(powered) snap(state, level, blockPos, null);
        } else if(blockState.m_61143_(STATE) == OphisweedState.CLOSED && attemptReset(blockState, level, blockPos, true, null)) {
            reset(state, level, blockPos, level.f_46441_.m_213769_());
        } else {
            // Otherwise, try to reset the closed head at the top
            BlockPos.MutableBlockPos headPos = blockPos.m_122032_();
            if(!powered && attemptReset(blockState, level, blockPos, false, headPos)) {
                reset(state, level, headPos, level.f_46441_.m_213769_());
            }
        }
    }
    
    /**
     * Checks for this block both above and below.
     * Returns false if any are powered.
     * headPos will be set to the closed head if one is found and not headOnly
     *
     * @param state the state
     * @param level the relevant level
     * @param pos the position of this plant
     * @param headOnly whether to check only for the head
     * @param headPos receives the position of the closed head
     * @return Whether it can be reset
     */
    private boolean attemptReset(BlockState state, Level level, BlockPos pos, boolean headOnly, BlockPos.MutableBlockPos headPos) {
        // Power at pos is read live; the parts below and above are judged by their stored POWERED
        // flags. headPos must be non-null whenever headOnly is false.
        if(level.m_276867_(pos)) return false;
        // Go down to the bottom
        BlockPos.MutableBlockPos cursor = pos.m_7495_().m_122032_();
        // The walk stops at the first block that is not this plant, so a column broken by another
        // block is treated as two separate plants.
        for(BlockState cursorState = level.m_8055_(cursor); cursorState.m_60713_(this); cursorState = level.m_8055_(cursor)) {
            if(cursorState.m_61143_(POWERED)) return false;
            cursor.m_122173_(Direction.DOWN);
        }
        // Up from this one, to the top
        if(!headOnly) {
            cursor = pos.m_7494_().m_122032_();
            BlockState cursorState = level.m_8055_(cursor);
            for(; cursorState.m_60713_(this) ; cursorState = level.m_8055_(cursor)) {
                if(cursorState.m_61143_(POWERED)) return false;
                // Example: power leaves a STEM at y=64 that carries a CLOSED head at y=65. The
                // downward walk finds no plant at y=63, and the upward walk meets the head at 65,
                // so headPos becomes 65 and the method returns true.
                if(cursorState.m_61143_(STATE) == OphisweedState.CLOSED) {
                    headPos.m_122190_(cursor);
                    return true;
                }
                cursor.m_122173_(Direction.UP);
            }
        }
        return true;
    }
    
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        OphisweedState vertical = state.m_61143_(STATE);
        // STEM ignores AXIS. The OPEN and CLOSED maps hold only X and Z, so AXIS must be one of
        // those for those states.
        return vertical == OphisweedState.STEM ? SHAPE_STEM : (vertical == OphisweedState.OPEN ? SHAPE_OPEN : SHAPE_CLOSED).get(state.m_61143_(AXIS));
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(STATE, AXIS, POWERED, VIGOR);
    }
    
    /**
     * Spawns 12 particles whose heights fall between 1.05 and 2.05 above pos.y, each given an
     * upward speed between 0.3 and 0.6, and plays the snap sound with pitch 1.5.
     */
    public static final void animateSnap(Level level, Player player, BlockPos pos) {
        for (int i = 0; i < 12; i++) {
            double x = pos.m_123341_() + R.t(level.f_46441_, 0.5D, 0.5D);
            double y = pos.m_123342_() + 0.05D + level.f_46441_.m_188500_();
            double z = pos.m_123343_() + R.t(level.f_46441_, 0.5D, 0.5D);
            double vX = R.t(level.f_46441_, 0.3D);
            double vY = 0.3D + level.f_46441_.m_188500_() * 0.3D;
            double vZ = R.t(level.f_46441_, 0.3D);
            level.m_7106_(ParticleTypes.f_123797_, x, y + 1, z, vX, vY, vZ);
        }
        level.m_5594_(player, pos, HITCSounds.BLOCK_OPHISWEED_SNAP.get(), SoundSource.BLOCKS, 1f, 1.5f);
    }
    
    /**
     * Ticks if vigor > 0 or is closed and unpowered
     *
     * @param blockState the relevant state
     * @return whether it randomly ticks
     */
    @Override
    public boolean m_6724_(BlockState blockState) {
        // Vigor only falls on an OPEN plant's tick. Once it reaches 0 an OPEN plant stops ticking,
        // and a powered CLOSED head waits for a neighbour update instead.
        return blockState.m_61143_(VIGOR) > 0 || blockState.m_61143_(STATE) == OphisweedState.CLOSED && !blockState.m_61143_(POWERED);
    }
    
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource) {
        OphisweedState vertical = state.m_61143_(STATE);
        if(vertical == OphisweedState.CLOSED) {
            if(attemptReset(state, level, pos, true, null)) reset(state, level, pos, randomSource);
        } else if(vertical == OphisweedState.OPEN) {
            // The tick predicate only lets an OPEN plant tick while vigor is above 0, so this
            // decrement never goes below 0.
            level.m_7731_(pos, state.m_61124_(VIGOR, state.m_61143_(VIGOR) - 1), 2);
        }
    }
    
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_) {
            // Runs only on the server, for entities whose squared speed exceeds 0.002. The chance
            // is 0.1 + 0.1 × vigor, giving 10% at vigor 0 and 40% at the cap of 3.
            if(state.m_61143_(STATE) == OphisweedState.OPEN && entity.m_20184_().m_82556_() > 0.002D && level.m_213780_().m_188501_() < 0.1F + 0.1F * state.m_61143_(VIGOR)) {
                snap(state, level, pos, entity);
            }
        }
    }
    
    /**
     * Should be called on server only
     *
     * @param state the current state of the ophisweed
     * @param level the relevant level
     * @param pos the position to consider
     * @param entity the entity that caused it, if any. null if powered
     */
    public void snap(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Determine vigor
        if(state.m_61143_(POWERED)) state = state.m_61124_(VIGOR, 0);
        else {
            // An unpowered snap raises vigor by one, capped at 3: a vigor of 2 becomes 3, and 3
            // stays 3. A powered snap sets vigor to 0.
            int vigor = state.m_61143_(VIGOR);
            if(vigor < 3) state = state.m_61124_(VIGOR, vigor + 1);
        }
        // If the block above can't be replaced, close in place; otherwise grow a stem with the head above
        BlockState upstate = level.m_8055_(pos.m_7494_());
        // A carpet above counts as clearable even though it is not replaceable.
        if(!upstate.m_247087_() && !(upstate.m_60734_() instanceof CarpetBlock)) {
            level.m_7731_(pos, state.m_61124_(STATE, OphisweedState.CLOSED), 3);
        } else {
            if(!upstate.m_60795_()) level.m_46961_(pos.m_7494_(), true);
            // Stem and head keep this state's axis and vigor; the stem keeps its power, the head
            // takes the power at its own position.
            level.m_7731_(pos, state.m_61124_(STATE, OphisweedState.STEM), 3);
            // The head reads power at its own position, so it can start powered and stay closed
            // until that power drops.
            level.m_7731_(pos.m_7494_(), state.m_61124_(STATE, OphisweedState.CLOSED).m_61124_(POWERED, level.m_276867_(pos.m_7494_())), 3);
        }
        
        // Hurt any nearby non-immune mobs, then do the animation on the client
        level.m_45933_(
            null,
            AABB.m_82333_(Vec3.m_82528_(pos))
                .m_82363_(0D, 1D, 0D)
        ).stream()
        .filter(e -> !e.m_6095_().m_204039_(HITCTags.SNAP_IMMUNE))
        .forEach(e -> hurt(e, level));
        LevelEvents.send(level, LevelEvents.OPHISWEED_SNAP, pos);
    }
    
    public void hurt(Entity entity, Level level) {
        // Deals 5 damage on Hard and 3 on other difficulties. The upward push is 0.5 scaled by one
        // minus the living entity's attribute: an attribute of 0.25 gives 0.375. f_19812_ is set
        // after the velocity change.
        entity.m_6469_(HITCDamageSources.OPHISWEED.apply(level), level.m_46791_() == Difficulty.HARD ? 5F : 3F);
        float mod = 0.5F;
        if(entity instanceof LivingEntity living) mod *= (1D - living.m_21133_(Attributes.f_22278_));
        entity.m_20256_(entity.m_20184_().m_82520_(0D, mod, 0D));
        entity.f_19812_ = true;
    }
    
    public void reset(BlockState state, Level level, BlockPos pos, RandomSource randomSource) {
        // Example: a reset called on a head at y=65 above a stem at y=64 turns 65 into air and
        // moves down to 64. The block below 64 is not the plant, so 64 becomes OPEN and unpowered,
        // keeping state's axis and vigor.
        level.m_5594_(null, pos, HITCSounds.BLOCK_OPHISWEED_RESET.get(), SoundSource.BLOCKS, 1f, R.t(randomSource, 1f, 0.1f));
        BlockPos.MutableBlockPos cursor = pos.m_122032_();
        // The world's minimum height bounds the walk, so it never reads below the floor.
        while (cursor.m_123342_() > level.m_141937_() && level.m_8055_(cursor.m_7495_()).m_60713_(this)) {
            level.m_7731_(cursor, Blocks.f_50016_.m_49966_(), 3);
            cursor.m_122184_(0, -1, 0);
        }
        level.m_7731_(cursor, state.m_61124_(STATE, OphisweedState.OPEN).m_61124_(POWERED, false), 3);
    }
    
    @Override
    public BlockState getPlant(BlockGetter world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        // Returns the default state when pos holds some other block, so callers always receive an
        // ophisweed state.
        if (state.m_60734_() != this) return m_49966_();
        return state;
    }
    
    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.PLAINS;
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Only AXIS is set from the context; every other property takes the default.
        return this.m_49966_().m_61124_(AXIS, ctx.m_8125_().m_122434_());
    }
    
    @Override
    public void m_6786_(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState) {
        super.m_6786_(levelAccessor, blockPos, blockState);
        // Only a broken head takes the stem below it down with it
        if(blockState.m_61143_(STATE) == OphisweedState.STEM) return;
        // Walks down destroying each ophisweed it meets, and keeps going only through STEM parts.
        // The first non-stem part is destroyed and then ends the walk.
        BlockPos.MutableBlockPos cursor = blockPos.m_7495_().m_122032_();
        while(cursor.m_123342_() > levelAccessor.m_141937_()) {
            BlockState s = levelAccessor.m_8055_(cursor);
            if (!s.m_60713_(HITCBlocks.OPHISWEED.get())) break;
            
            levelAccessor.m_46961_(cursor, false);
            if (s.m_61143_(STATE) != OphisweedState.STEM) break;
            cursor.m_122184_(0, -1, 0);
        }
    }
    
    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 100;
    }
    
    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 60;
    }
    
    /**
     * Each lowercase name is the value the STATE property is stored and shown under.
     */
    public enum OphisweedState implements StringRepresentable {
        OPEN("open"),
        CLOSED("closed"),
        STEM("stem");
        
        private final String name;
        
        OphisweedState(String name) {
            this.name = name;
        }
        
        public String m_7912_() {
            return name;
        }
    }
}
