package ca.midenex.headintheclouds.world.block.bramble;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.LevelEvents;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.ForgeHooks;

import org.apache.commons.lang3.mutable.MutableBoolean;

/**
 * Growing tip of a bramble. Each random tick extends it one block and ages it, placing finished
 * dusk bramble behind it. AGE runs from 0 to 25, and at 25 the next growth step ends the branch.
 */
public class BrambleGrowthBlock extends BrambleAttachmentBlock {

    public static final IntegerProperty AGE = BlockStateProperties.f_61411_;

    public BrambleGrowthBlock(BlockBehaviour.Properties properties) {
        // The two numbers go to the parent's constructor unchanged. Their meaning is set there,
        // not here.
        super(properties, 14, 3);
        // New growth starts at AGE 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(AGE);
    }

    @Override
    public float m_49961_() {
        // Growth breaks 40% faster than the parent's base value, for example 1.0 becomes 0.6.
        return super.m_49961_() * 0.6F;
    }

    @Override
    public boolean m_49967_() {
        return true;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        thornDamage(state, level, pos, entity);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        Direction facing = state.m_61143_(FACING);

        // Growth here writes into all six neighbours, so the tick stops unless every adjacent
        // position is loaded.
        for (Direction dir : Direction.values()) {
            BlockPos nextPos = pos.m_121945_(dir);
            if (!level.m_46749_(nextPos)) {
                return;
            }
        }

        // Forge can veto the growth. When it does, nothing is placed and no event is sent.
        if (!ForgeHooks.onCropsGrowPre(level, pos, state, true)) {
            return;
        }

        // With progressBranch as the handler, growth goes one block per tick. The new tip gets the
        // grown age and direction, and nothing recurses.
        grow(state, pos, level, facing, 3, random, this::progressBranch, FlowerHandler.EMPTY, this::failGrowth);

        // The event goes out even when growth failed and only the age went up.
        LevelEvents.send(level, LevelEvents.BRAMBLES_GROW, pos);

        ForgeHooks.onCropsGrowPost(level, pos, state);
    }

    /**
     * Places a new growth tip with the computed direction and age. It ignores the handlers passed
     * to it, so no further branches grow in this call.
     */
    private boolean progressBranch(BrambleGrowthBlock grower, BlockState state, BlockPos pos, ServerLevelAccessor level, Direction dir, int age, int updateFlag, RandomSource random, BranchHandler branchHandler, FlowerHandler flowerHandler) {
        level.m_7731_(pos, state.m_61124_(FACING, dir).m_61124_(AGE, age), updateFlag);
        return true;
    }

    /**
     * Called when no branch could grow. The tip stays and ages by one so it can try again later.
     * At AGE 25 the grow method never calls this, so the property cannot overflow its range.
     */
    public void failGrowth(BrambleGrowthBlock grower, BlockState state, BlockPos pos, ServerLevelAccessor level, int updateFlag, RandomSource random, FlowerHandler flowerHandler) {
        level.m_7731_(pos, state.m_61124_(AGE, state.m_61143_(AGE) + 1), updateFlag);
    }

    @FunctionalInterface
    public interface BranchHandler {
        /**
         * Creates a branch at pos. Passing branchHandler back in lets an implementation recurse
         * through grow. Returns true if growth happened.
         */
        boolean accept(BrambleGrowthBlock grower, BlockState state, BlockPos pos, ServerLevelAccessor level, Direction dir, int age, int updateFlag, RandomSource random, BranchHandler branchHandler, FlowerHandler flowerHandler);
    }

    @FunctionalInterface
    public interface FlowerHandler {
        // Use this to avoid null checks when suppliers might not want to pass in a flower handler
        FlowerHandler EMPTY = (grower, state, pos, level, dirs, random) -> {};

        /**
         * dirs holds the directions the branch grows toward. It is empty when the branch ends at
         * max age.
         */
        void accept(BrambleGrowthBlock grower, BlockState state, BlockPos pos, ServerLevelAccessor level, List<Direction> dirs, RandomSource random);
    }

    @FunctionalInterface
    @SuppressWarnings("SameParameterValue")
    public interface FailHandler {
        /**
         * Gets the original state and pos of the tip that could not grow.
         */
        void accept(BrambleGrowthBlock grower, BlockState state, BlockPos pos, ServerLevelAccessor level, int updateFlag, RandomSource random, FlowerHandler flowerHandler);
    }

    /**
     * Builds part of a bramble by creating a branch at the specified location. If the growth pattern results in splitting, this method will recursively call
     * itself through the provided branch handler for each branch it creates.
     *
     * @param state State of the growing branch
     * @param pos Position of the growing branch
     * @param level Current active level/world
     * @param facing Direction from which to hang the branch
     * @param updateFlag Block update flag on which to call {@link ServerLevelAccessor#m_7731_(BlockPos, BlockState, int)}
     * @param random Random instance to use for growing
     * @param branchHandler The handler that recursively calls this method as needed
     * @param failHandler The handler to call if the bramble growth is interrupted
     * @return whether the growth was successful and did not encounter interference
     */
    public boolean grow(BlockState state, BlockPos pos, ServerLevelAccessor level, Direction facing, int updateFlag, RandomSource random, BranchHandler branchHandler, FlowerHandler flowerHandler, FailHandler failHandler) {
        // First try to connect the bramble we're growing from to the newly grown bramble
        BlockPos supportPos = pos.m_121945_(facing.m_122424_());
        // Gives the supporting bramble a connection toward the new piece so the pipe shape joins.
        // Non-bramble supports are left as they are.
        BlockState supportState = level.m_8055_(supportPos);
        if (supportState.m_60734_() instanceof BrambleBlock) {
            level.m_7731_(supportPos, supportState.m_61124_(PipeBlock.f_55154_.get(facing), true), updateFlag);
        }

        // Age 25 always ends the branch. A plain or flowering bramble is placed, and the fail
        // handler is never called.
        if (state.m_61143_(AGE) == 25) {
            // Growth at max age
            boolean isFlower = random.m_188501_() < flowerChance(state, level, pos, 0);
            BlockState newState = (isFlower ? HITCBlocks.FLOWERING_DUSK_BRAMBLE.get() : HITCBlocks.DUSK_BRAMBLE.get())
                    .m_49966_()
                    .m_61124_(PipeBlock.f_55154_.get(facing.m_122424_()), true);
            level.m_7731_(pos, newState, updateFlag);
            if (isFlower) {
                flowerHandler.accept(this, newState, pos, level, List.of(), random);
            }
            return true;
        }

        // List of directions the branch will grow toward
        List<Direction> growth = getGrowDir(state, level, pos, random)
                .map(List::of, pair -> List.of(pair.getFirst(), pair.getSecond())).stream()
                .filter(d -> IBramble.canGrowThrough(level.m_8055_(pos.m_121945_(d)))).toList();

        // Every chosen direction is blocked. The tip is left unchanged and the fail handler runs.
        if (growth.isEmpty()) {
            failHandler.accept(this, state, pos, level, updateFlag, random, flowerHandler);
            return false;
        }

        // flowerChance here depends on how many directions survived the filter.
        boolean isFlower = random.m_188501_() < flowerChance(state, level, pos, growth.size());

        // Place this piece of bramble at the current location
        BlockState newState = (isFlower ? HITCBlocks.FLOWERING_DUSK_BRAMBLE.get() : HITCBlocks.DUSK_BRAMBLE.get())
                .m_49966_()
                .m_61124_(PipeBlock.f_55154_.get(facing.m_122424_()), true);
        level.m_7731_(pos, newState, updateFlag);
        if (isFlower) {
            flowerHandler.accept(this, newState, pos, level, growth, random);
        }

        // When a branch splits, both halves use the split cost instead of the growth or turn cost.
        boolean isSplit = growth.size() > 1;
        MutableBoolean growthFlag = new MutableBoolean(false); // Tells us whether any of the branches resulted in successful growth

        growth.forEach(dir -> {
            // Based on the result of splitting or turning, determine how much growth cost it should add, then get the new age we should grow with
            int age = Mth.m_14045_((state.m_61143_(AGE) + (isSplit ? splitCost(state, level, pos) : dir == facing ? growthCost(state, level, pos, dir) : turnCost(state, level, pos, dir))), 0, 25);
            // Call the branch handler to actually create the new growth branch
            if (branchHandler.accept(this, state, pos.m_121945_(dir), level, dir, age, updateFlag, random, branchHandler, flowerHandler)) {
                // A branch counts as successful if at least one of its child branches grew.
                growthFlag.setTrue();
            }
        });

        // Every child branch failed. The bramble piece placed above stays, and the fail handler
        // runs on the old state anyway.
        if (!growthFlag.booleanValue()) {
            failHandler.accept(this, state, pos, level, updateFlag, random, flowerHandler);
            return false;
        }

        return true;
    }

    public float flowerChance(BlockState state, ServerLevelAccessor level, BlockPos pos, int branches) {
        // Examples: 0 branches gives 0.20, 1 gives 0.08, and 2 gives 0.20.
        return Math.abs(branches - 1) * 0.12F + 0.08F; // 8% chance with a single branch, 20% with none or two
    }

    public int growthCost(BlockState state, ServerLevelAccessor level, BlockPos pos, Direction dir) {
        return dir == Direction.UP ? 2 : 1; // Going up is 2 growth cost, everything else 1
    }

    public int turnCost(BlockState state, ServerLevelAccessor level, BlockPos pos, Direction dir) {
        // Horizontal index plus 1 gives a cost of 1 to 4. UP and DOWN have no horizontal index in
        // vanilla, which would give 0.
        return dir.m_122430_() + 1; // Horizontal index of the direction
    }

    public int splitCost(BlockState state, ServerLevelAccessor level, BlockPos pos) {
        return 2;
    }

    public boolean canTurn(BlockState state, ServerLevelAccessor level, BlockPos pos) {
        // At AGE 24 and above the branch only goes straight.
        return state.m_61143_(AGE) < 24;
    }

    public boolean canSplit(BlockState state, ServerLevelAccessor level, BlockPos pos) {
        int age = state.m_61143_(AGE);
        // Splitting is allowed only for ages 6 to 17.
        return age > 5 && age < 18;
    }

    public float splitChance(BlockState state, ServerLevelAccessor level, BlockPos pos, Direction dir) {
        return dir == Direction.UP ? 0.2F : 0.15F;
    }

    public float turnChance(BlockState state, ServerLevelAccessor level, BlockPos pos, Direction dir) {
        // An upward branch aged 20 or more always turns horizontal, so tall spires stop climbing.
        return dir == Direction.UP ? (state.m_61143_(AGE) >= 20 ? 1.0F : 0.2F) : 0.15F;
    }

    /**
     * Determines the growth phase the bramble will take, including potentially turning or splitting.
     *
     * @param state The current state of the growing bramble
     * @param level Current active level/world
     * @param pos Position of the bramble
     * @return Either a single direction, or a pair of directions on which to grow
     */
    protected Either<Direction, Pair<Direction, Direction>> getGrowDir(BlockState state, ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        // Too old to do anything, just keep growing
        if (!canTurn(state, level, pos)) {
            // Old branches keep going straight, ignoring what is below.
            return Either.left(state.m_61143_(FACING));
        }

        BlockState below = level.m_8055_(pos.m_7495_());
        Direction facing = state.m_61143_(FACING);
        // Tangles below are not counted as bramble, so growth may go down into them.
        boolean isBramble = below.m_60734_() instanceof IBramble && !below.m_60713_(HITCBlocks.DUSK_BRAMBLE_TANGLES.get());

        // Logic for attempting to grow up, applies only to bramble growing up
        if (facing == Direction.UP) {
            // Attempt to turn to a random horizontal direction instead of growing up
            if (random.m_188501_() < turnChance(state, level, pos, facing)) {
                return Either.left(horizontal(random));
            }
            // Attempt to split into two horizontal directions
            if (canSplit(state, level, pos) && random.m_188501_() < splitChance(state, level, pos, facing)){
                return Either.right(split(facing, random));
            }
            // Grow up as normal when no turn or split happens
            return Either.left(facing);
        }

        // Logic for attempting to grow down, applies only if the block below is replaceable, not liquid and not a bramble
        if (below.m_247087_() && !below.m_278721_() && !isBramble) {
            // Mostly keeps going down if already growing down, otherwise goes down with 2x turn chance
            if ((facing == Direction.DOWN && random.m_188501_() > turnChance(state, level, pos, facing)) || random.m_188501_() < turnChance(state, level, pos, facing) * 2) {
                return Either.left(Direction.DOWN);
            } else {
                if (facing == Direction.DOWN) {
                    // Grew down last time, but randomly failed to grow down again, go to a horizontal direction
                    return Either.left(horizontal(random));
                } else if (random.m_188501_() < turnChance(state, level, pos, facing)) {
                    // Attempt to turn left or right from facing
                    return Either.left(turn(facing, random));
                } else {
                    // Attempt to split, going left and right from facing when applicable
                    if (canSplit(state, level, pos) && random.m_188501_() < splitChance(state, level, pos, facing)) {
                        return Either.right(split(facing, random));
                    }
                    // When turn and split are unsuccessful, continue in the same direction
                    return Either.left(facing);
                }
            }
        } else {
            if (facing == Direction.DOWN) {
                // Grew down last time, but encountered something solid below, go to a horizontal direction
                return Either.left(horizontal(random));
            } else if (!isBramble) {
                // Check for a chance to grow up, 2x turn chance
                if (random.m_188501_() < turnChance(state, level, pos, facing) * 2) {
                    return Either.left(Direction.UP);
                }
                // Attempting to grow up failed, take a shot at turning
                else if (random.m_188501_() < turnChance(state, level, pos, facing)) {
                    return Either.left(turn(facing, random));
                } else {
                    // Neither up nor a turn succeeded, continue same direction
                    return Either.left(facing);
                }
            } else {
                // A bramble is below, attempt to turn left or right from facing
                if (random.m_188501_() < turnChance(state, level, pos, facing)) {
                    return Either.left(turn(facing, random));
                }
                // Turning was unsuccessful, attempt to split
                else {
                    if (canSplit(state, level, pos) && random.m_188501_() < splitChance(state, level, pos, facing)) {
                        return Either.right(split(facing, random));
                    }
                    // Neither turning nor splitting were successful, continue in same direction
                    return Either.left(facing);
                }
            }
        }
    }

    protected Direction horizontal(RandomSource random) {
        // A uniform pick from the four horizontal directions.
        return Direction.Plane.HORIZONTAL.m_235690_(random);
    }

    protected Direction turn(Direction in, RandomSource random) {
        // Picks a 90-degree clockwise or counter-clockwise turn, each with an even chance.
        return random.m_188499_() ? in.m_122427_() : in.m_122428_();
    }

    protected Pair<Direction, Direction> split(Direction in, RandomSource random) {
        if (in == Direction.UP) {
            Direction first = horizontal(random);
            // If the second pick matches the first, it falls back to the opposite direction, so
            // the two halves always differ.
            return Pair.of(first, Optional.of(horizontal(random)).filter(d -> d != first).orElse(first.m_122424_()));
        } else {
            Direction first = turn(in, random);
            // A repeat turn falls back to going straight, so the split is one side and forward
            // rather than left and right.
            return Pair.of(first, Optional.of(turn(in, random)).filter(d -> d != first).orElse(in));
        }
    }
}
