/*
 * Implements a composter variant whose LEVEL rises as compostable items are added and which, once
 * full, grows a myxomycete on top of itself instead of waiting to be emptied. Items arrive through
 * right-clicks, the static insertItem helper, or the top face of an InputContainer; all three go
 * through addItem. Reaching MAX_LEVEL schedules a tick that advances to READY, and random ticks
 * then grow the myxomycete and set FRUITING. m_7417_ keeps FRUITING matched to the block above,
 * and FRUITING in turn pauses random ticks. A non-fruiting composter at MIN_LEVEL is swapped for a
 * Blocks.f_50715_ state on its next random tick.
 */
package ca.midenex.headintheclouds.world.block.extension;

import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.headintheclouds.registry.LevelEvents;
import ca.midenex.headintheclouds.world.block.foliage.MyxomyceteBlock;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Block state is LEVEL (0 to READY) plus FRUITING; every transition writes a whole new state to
 * the level rather than keeping fields on the block.
 */
public class MyxomyceteComposterBlock extends Block implements WorldlyContainerHolder {
    /**
     * One above MAX_LEVEL; only the scheduled tick moves a composter from MAX_LEVEL to READY,
     * never addItem.
     */
    public static final int READY = 8;
    public static final int MIN_LEVEL = 0;
    public static final int MAX_LEVEL = 7;
    public static final IntegerProperty LEVEL = BlockStateProperties.f_61419_;
    public static final BooleanProperty FRUITING = HITCBlockProperties.FRUITING;
    /**
     * The full cube that both the interaction shape and every entry in SHAPES are built from.
     */
    private static final VoxelShape OUTER_SHAPE = Shapes.m_83144_();
    /**
     * Nine entries, indexed directly by LEVEL, so LEVEL must stay in 0..8.
     */
    private static final VoxelShape[] SHAPES = Util.m_137469_(new VoxelShape[9], (shapes) -> {
        for(int i = 0; i < 8; ++i) {
            // The inner box starts at max(2, 1 + 2i): i=0 gives 2, i=1 gives 3, i=3 gives 7, i=7
            // gives 15, so the cavity floor rises with the fill level.
            shapes[i] = Shapes.m_83113_(OUTER_SHAPE, m_49796_(2.0D, Math.max(2, 1 + i*2), 2.0D, 14.0D, 16.0D, 14.0D), BooleanOp.f_82685_);
        }

        // A READY composter reuses the level-7 shape, since the loop only fills indices 0 to 7.
        shapes[8] = shapes[7];
    });

    public MyxomyceteComposterBlock(BlockBehaviour.Properties props) {
        super(props);
        // Starts empty and not fruiting; both properties must be registered in m_7926_ for this to
        // work.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEVEL, Integer.valueOf(MIN_LEVEL)).m_61124_(FRUITING, false));
    }

    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 5;
    }

    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 20;
    }


    /** Performs a random tick on a block. */
    @Override
    public void m_213898_ (BlockState blockState, ServerLevel level, BlockPos blockPos, RandomSource random) {
        // Nothing happens while the feature is disabled in config or while a myxomycete is already
        // growing on top.
        if (!HITCCommonConfig.get().tools.myxomyceteComposter.enabled.get() || blockState.m_61143_(FRUITING)) return;
        switch (blockState.m_61143_(LEVEL)) {
            // An empty, non-fruiting composter reverts to a Blocks.f_50715_ state that keeps the
            // same LEVEL.
            case MIN_LEVEL:
                level.m_7731_(blockPos, myxomyceteToVanilla(blockState), 3);
                break;
            // At READY the composter tries to grow; at any other level random ticks do nothing.
            case READY:
                BlockPos growPos = blockPos.m_7494_();
                // Growth waits until the space above passes both checks, so a blocked composter
                // stays READY and tries again on a later random tick.
                if (!level.m_151570_(growPos) && level.m_8055_(growPos).m_247087_()) {
                    // Only the upper half of MYXOMYCETE is placed, directly above the composter.
                    level.m_7731_(blockPos.m_7494_(), HITCBlocks.MYXOMYCETE.get().m_49966_().m_61124_(MyxomyceteBlock.f_52858_, DoubleBlockHalf.UPPER), 3);
                    // FRUITING is set and LEVEL drops to a random value taken from
                    // random.m_216339_(3, 6), so part of the compost stays behind after growth.
                    level.m_7731_(blockPos, blockState.m_61124_(FRUITING, true).m_61124_(LEVEL, random.m_216339_(3, 6)), 3);
                    level.m_5594_(null, blockPos, SoundEvents.f_11766_, SoundSource.BLOCKS, 1.0F, 1.0F);
                }
                break;
        }
    }


    @Override
    public BlockState m_7417_ (BlockState state, Direction dir, BlockState otherState, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
        // Only a change to the block above matters; for every other direction the state is
        // returned unchanged.
        if (dir == Direction.UP) {
            boolean myxoPlaced = otherState.m_60713_(HITCBlocks.MYXOMYCETE.get()) && otherState.m_61143_(MyxomyceteBlock.f_52858_) == DoubleBlockHalf.UPPER;
            // Once the upper myxomycete above is removed, FRUITING clears here and random ticks
            // can resume.
            if (state.m_61143_(FRUITING) != myxoPlaced) {
                return state.m_61124_(FRUITING, myxoPlaced);
            }
        }
        return state;
    }

    /**
     * Copies LEVEL from the given state, which must carry that property, and always starts with
     * FRUITING false.
     */
    public static BlockState vanillaToMyxomycete (BlockState state) {
        return HITCBlocks.MYXOMYCETE_COMPOSTER.get().m_49966_().m_61124_(FRUITING, false).m_61124_(LEVEL, state.m_61143_(LEVEL));
    }

    public static BlockState myxomyceteToVanilla (BlockState state) {
        return Blocks.f_50715_.m_49966_().m_61124_(LEVEL, state.m_61143_(LEVEL));
    }


    /**
     * fillSuccess chooses between two sounds; ten particles are then spawned just above the
     * surface of the contents.
     */
    public static void handleFill(Level level, BlockPos position, boolean fillSuccess) {
        BlockState blockstate = level.m_8055_(position);
        level.m_7785_((double)position.m_123341_(), (double)position.m_123342_(), (double)position.m_123343_(), fillSuccess ? SoundEvents.f_11765_ : SoundEvents.f_11764_, SoundSource.BLOCKS, 1.0F, 1.0F, false);
        // Starts particles 0.03125 above the shape's height at the centre column, so they rise
        // from the current fill level.
        double d0 = blockstate.m_60808_(level, position).m_83290_(Direction.Axis.Y, 0.5D, 0.5D) + 0.03125D;
        // The particle x and z range from 0.13125 to 0.13125 + 0.7375 = 0.86875 within the block.
        double d1 = (double)0.13125F;
        double d2 = (double)0.7375F;
        RandomSource random = level.m_213780_();
        ParticleOptions particle = HITCParticleTypes.PURPLE_COMPOSTER.get();

        for(int i = 0; i < 10; ++i) {
            double d3 = random.m_188583_() * 0.02D;
            double d4 = random.m_188583_() * 0.02D;
            double d5 = random.m_188583_() * 0.02D;
            // Each particle gets a random spot between the contents and the block top, plus a
            // small velocity scaled by 0.02.
            level.m_7106_(particle, (double)position.m_123341_() + d1 + d2 * (double)random.m_188501_(), (double)position.m_123342_() + d0 + (double)random.m_188501_() * (1.0D - d0), (double)position.m_123343_() + d1 + d2 * (double)random.m_188501_(), d3, d4, d5);
        }

    }

    /**
     * Outline shape; the inner cavity follows the fill level.
     */
    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape m_5940_ (BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPES[state.m_61143_(LEVEL)];
    }

    /**
     * Interaction shape covers the full block.
     */
    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape m_6079_ (BlockState state, BlockGetter world, BlockPos pos) {
        return OUTER_SHAPE;
    }

    /**
     * Collision shape always matches the empty composter.
     */
    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape m_5939_ (BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Entities therefore collide with the level-0 shape at every fill level.
        return SHAPES[0];
    }

    /**
     * Mobs never path through this block.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean m_7357_ (BlockState state, BlockGetter world, BlockPos pos, PathComputationType type) {
        return false;
    }


    /**
     * Called when the block is placed; resumes composting if it is already at level 7.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void m_6807_ (BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        int stateLevel = state.m_61143_(LEVEL);
        if (stateLevel == MAX_LEVEL) {
            // Same 20-tick delay that addItem uses when it reaches MAX_LEVEL, so a composter
            // placed already at 7 still becomes READY.
            world.m_186460_(pos, state.m_60734_(), 20);
        }

    }

    /**
     * Called when the block is right clicked by a player.
     */
    @SuppressWarnings("deprecation")
    @Override
    public InteractionResult m_6227_ (BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult res) {
        int stateLevel = state.m_61143_(LEVEL);
        ItemStack itemstack = player.m_21120_(hand);
        // Accepts any item in ComposterBlock.f_51914_ except the myxomycete item, at any level
        // below READY.
        if (stateLevel < READY && !itemstack.m_150930_(HITCItems.MYXOMYCETE.get()) && ComposterBlock.f_51914_.containsKey(itemstack.m_41720_())) {
            // At MAX_LEVEL the item is not consumed and nothing changes; state changes happen only
            // when world.f_46443_ is false.
            if (stateLevel < MAX_LEVEL && !world.f_46443_) {
                BlockState blockstate = addItem(state, world, pos, itemstack);
                // Event data is 1 when the level actually rose, otherwise 0.
                LevelEvents.send(world, LevelEvents.MYXOMYCETE_COMPOSTER, pos, state != blockstate ? 1 : 0);
                player.m_36246_(Stats.f_12982_.m_12902_(itemstack.m_41720_()));
                // The item is taken only when the player's m_150110_().f_35937_ flag is false.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
            }

            return InteractionResult.m_19078_(world.f_46443_);
        } else if (stateLevel == READY) {
            ComposterBlock.m_51998_(player, state, world, pos);
            return InteractionResult.m_19078_(world.f_46443_);
        } else {
            // A non-compostable item below READY, and any click while LEVEL is above READY, fall
            // through here.
            return InteractionResult.PASS;
        }
    }

    /**
     * This block always receives random ticks.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean m_7278_ (BlockState state) {
        return true;
    }

    /**
     * Scheduled tick: a composter at level 7 becomes ready.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void m_213897_ (BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(LEVEL) == MAX_LEVEL) {
            // Moves LEVEL on from MAX_LEVEL to its next value, READY, using the same sound as
            // growth.
            level.m_7731_(pos, state.m_61122_(LEVEL), 3);
            level.m_5594_((Player)null, pos, SoundEvents.f_11766_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }

    }

    /**
     * Comparator output equals LEVEL, from 0 up to 8.
     */
    @SuppressWarnings("deprecation")
    @Override
    public int m_6782_ (BlockState state, Level world, BlockPos pos) {
        return state.m_61143_(LEVEL);
    }

    @Override
    protected void m_7926_ (StateDefinition.Builder<Block, BlockState> builder) {
        // Registers both properties; the default state in the constructor depends on them.
        builder.m_61104_(LEVEL, FRUITING);
    }

    @SuppressWarnings("deprecation")
    @Override
    public WorldlyContainer m_5840_ (BlockState state, LevelAccessor world, BlockPos pos) {
        int lvl = state.m_61143_(LEVEL);
        // A READY composter offers a single Items.f_42499_ stack to extract.
        if (lvl == READY) {
            return new OutputContainer(state, world, pos, new ItemStack(Items.f_42499_));
        }

        // LEVEL 7 gets an EmptyContainer, so automation cannot add items while waiting for the
        // scheduled tick.
        return lvl < MAX_LEVEL ? new InputContainer(state, world, pos) : new EmptyContainer();
    }

    /**
     * Unlike the right-click path, this does no side check and sends no level event.
     */
    public static BlockState insertItem(BlockState state, ServerLevel level, ItemStack itemStack, BlockPos pos) {
        int i = state.m_61143_(LEVEL);
        if (i < MAX_LEVEL && !itemStack.m_150930_(HITCItems.MYXOMYCETE.get()) && ComposterBlock.f_51914_.containsKey(itemStack.m_41720_())) {
            BlockState blockstate = addItem(state, level, pos, itemStack);
            // One item is used up whenever it is eligible, even if addItem's roll fails and the
            // level stays the same.
            itemStack.m_41774_(1);
            return blockstate;
        } else {
            return state;
        }
    }

    static BlockState empty(BlockState state, LevelAccessor level, BlockPos pos) {
        // Only LEVEL is reset; FRUITING keeps its value.
        BlockState blockstate = state.m_61124_(LEVEL, MIN_LEVEL);
        level.m_7731_(pos, blockstate, 3);
        return blockstate;
    }

    static BlockState addItem(BlockState state, LevelAccessor level, BlockPos pos, ItemStack itemStack) {
        int i = state.m_61143_(LEVEL);
        // The compost chance is multiplied by the configured multiplier; for example 0.3 with
        // multiplier 2 gives 0.6, and any product of 1 or more always succeeds.
        float chance = ComposterBlock.f_51914_.getFloat(itemStack.m_41720_()) * HITCCommonConfig.get().tools.myxomyceteComposter.multiplier.get().floatValue();
        // An empty composter fills on any positive chance; otherwise a random double in [0, 1)
        // must fall below the chance, so 0.6 succeeds about 60% of the time.
        if (i == 0 && chance > 0.0F || level.m_213780_().m_188500_() < chance) {
            int j = i + 1;
            BlockState blockstate = state.m_61124_(LEVEL, j);
            level.m_7731_(pos, blockstate, 3);
            // Hitting MAX_LEVEL schedules the tick that turns it READY 20 ticks later.
            if (j == MAX_LEVEL) {
                level.m_186460_(pos, state.m_60734_(), 20);
            }

            return blockstate;
        } else {
            return state;
        }
    }

    /**
     * Zero slots and no access from any side, used while LEVEL is 7.
     */
    static class EmptyContainer extends SimpleContainer implements WorldlyContainer {
        public EmptyContainer() {
            super(0);
        }

        public int[] m_7071_(Direction direction) {
            return new int[0];
        }

        public boolean m_7155_(int slot, ItemStack itemStack, @Nullable Direction direction) {
            return false;
        }

        public boolean m_7157_(int slot, ItemStack itemStack, Direction direction) {
            return false;
        }
    }

    /**
     * One-slot input reachable only from above; each instance accepts at most one item.
     */
    static class InputContainer extends SimpleContainer implements WorldlyContainer {
        private final BlockState state;
        private final LevelAccessor level;
        private final BlockPos pos;
        /**
         * Set after the first item is processed, so the same container object refuses any further
         * insert.
         */
        private boolean changed;

        public InputContainer(BlockState state, LevelAccessor level, BlockPos pos) {
            super(1);
            this.state = state;
            this.level = level;
            this.pos = pos;
        }

        public int m_6893_() {
            return 1;
        }

        public int[] m_7071_(Direction direction) {
            // Slot 0 is exposed only to the UP face.
            return direction == Direction.UP ? new int[]{0} : new int[0];
        }

        public boolean m_7155_(int slot, ItemStack itemStack, @Nullable Direction direction) {
            // Uses the same eligibility rule as m_6227_ and insertItem.
            return !this.changed && direction == Direction.UP && !itemStack.m_150930_(HITCItems.MYXOMYCETE.get()) && ComposterBlock.f_51914_.containsKey(itemStack.m_41720_());
        }

        public boolean m_7157_(int slot, ItemStack itemStack, Direction direction) {
            return false;
        }

        /**
         * Runs when the slot changes: the inserted item goes through addItem and the slot is then
         * cleared, so nothing is ever stored.
         */
        public void m_6596_() {
            ItemStack itemstack = this.m_8020_(0);
            if (!itemstack.m_41619_()) {
                this.changed = true;
                // Works from the state captured when the container was created, not a fresh read
                // of the level.
                BlockState blockstate = MyxomyceteComposterBlock.addItem(this.state, this.level, this.pos, itemstack);
                if (this.level instanceof Level level) LevelEvents.send(level, LevelEvents.MYXOMYCETE_COMPOSTER, this.pos, this.state != blockstate ? 1 : 0);
                // Removes the item whether or not the level rose, matching insertItem.
                this.m_8016_(0);
            }
        }
    }

    /**
     * Holds one Items.f_42499_ stack that can only be pulled from the DOWN face, once per
     * instance.
     */
    static class OutputContainer extends SimpleContainer implements WorldlyContainer {
        private final BlockState state;
        private final LevelAccessor level;
        private final BlockPos pos;
        private boolean changed;

        public OutputContainer(BlockState state, LevelAccessor level, BlockPos pos, ItemStack itemStack) {
            super(itemStack);
            this.state = state;
            this.level = level;
            this.pos = pos;
        }

        public int m_6893_() {
            return 1;
        }

        public int[] m_7071_(Direction direction) {
            // Slot 0 is visible only from below.
            return direction == Direction.DOWN ? new int[]{0} : new int[0];
        }

        public boolean m_7155_(int slot, ItemStack itemStack, @Nullable Direction direction) {
            return false;
        }

        public boolean m_7157_(int slot, ItemStack itemStack, Direction direction) {
            // Extraction needs the DOWN face, the Items.f_42499_ item, and a container that has
            // not changed yet.
            return !this.changed && direction == Direction.DOWN && itemStack.m_150930_(Items.f_42499_);
        }

        /**
         * Any slot change counts as the output being taken: LEVEL is reset to MIN_LEVEL and the
         * container refuses further extraction.
         */
        public void m_6596_() {
            MyxomyceteComposterBlock.empty(this.state, this.level, this.pos);
            this.changed = true;
        }
    }
}
