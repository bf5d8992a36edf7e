/*
 * A pillar log for thunder fir trees that, while wild and not fully grown, grows its leaf canopy
 * on random ticks, one diamond-shaped ring at a time plus a short column above, and then marks
 * itself fully grown. zap turns a wild log into the smoldering variant and calls tryZap on its six
 * neighbours. A wild smoldering log has a one-in-ten chance per random tick to fizzle back into a
 * plain log. copy carries axis, RADIUS and WILD across these swaps while FULLY_GROWN falls back to
 * false, so the new block ticks again.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.block.Zappable;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.RegistryObject;

public class ThunderFirLogBlock extends RotatedPillarBlock implements Zappable {
    /**
     * Reach of the leaf canopy; 0 makes a wild log mark itself fully grown on its first tick
     * without growing leaves.
     */
    public static final IntegerProperty RADIUS = HITCBlockProperties.RADIUS_5;
    public static final BooleanProperty WILD = HITCBlockProperties.WILD;
    public static final BooleanProperty FULLY_GROWN = HITCBlockProperties.FULLY_GROWN;

    private static final RegistryObject<Block> LEAVES = HITCBlocks.THUNDER_FIR_LEAVES;

    private static final TagKey<Block> REPLACABLE = HITCTags.REPLACEABLE_LEAVES_THUNDER_FIR;
    public static final Function<LevelAccessor, DamageSource> HIT_SMOLDERING = HITCDamageSources.HIT_SMOLDERING;

    /**
     * True for the smoldering variant, which never grows leaves, refuses zaps and hurts players
     * who strip it.
     */
    private final boolean smoldering;

    public ThunderFirLogBlock(BlockBehaviour.Properties properties, boolean smoldering) {
        super(properties);
        // Radius 0, not wild and not fully grown is also what placement yields, apart from the
        // axis.
        this.m_49959_(this.m_49966_()
                .m_61124_(RADIUS, 0)
                .m_61124_(WILD, false)
                .m_61124_(FULLY_GROWN, false));

        this.smoldering = smoldering;
    }

    @Override
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        ItemStack itemStack = context.m_43722_();
        if (!itemStack.canPerformAction(toolAction)) {
            return null;
        }

        if (ToolActions.AXE_STRIP == toolAction) {
            // With a player present, a smoldering log deals 1 damage, plays a sound and turns back
            // into a plain log instead of being stripped; without a player it strips like a normal
            // log.
            if (this.smoldering && context.m_43723_() != null) {
                context.m_43723_().m_6469_(HIT_SMOLDERING.apply(context.m_43725_()), 1f);
                context.m_43725_().m_5594_(null, context.m_8083_(), SoundEvents.f_11937_, SoundSource.BLOCKS, 1f, 1f);
                return copy(HITCBlocks.THUNDER_FIR_LOG.get().m_49966_(), state);
            }
            // Only the axis survives stripping; the other properties take the stripped log's
            // defaults.
            return HITCBlocks.STRIPPED_THUNDER_FIR_LOG.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
        }
        return null;
    }

    /**
     * Always builds a plain thunder fir log whatever instance is called, already fully grown, so
     * it does not tick.
     */
    public BlockState getTreeState(int radius) {
        return HITCBlocks.THUNDER_FIR_LOG.get().m_49966_()
                .m_61124_(RADIUS, radius)
                .m_61124_(WILD, true)
                .m_61124_(FULLY_GROWN, true);
    }

    public static void fizzleOut(BlockState state, Level world, BlockPos pos) {
        // FULLY_GROWN is set false, so a wild log resumes random ticking and can regrow missing
        // leaves.
        world.m_7731_(pos, copy(HITCBlocks.THUNDER_FIR_LOG.get().m_49966_(), state).m_61124_(FULLY_GROWN, false), 2);
    }

    /**
     * FULLY_GROWN keeps whatever value the target state already has.
     */
    private static BlockState copy(BlockState state, BlockState from) {
        return state.m_61124_(f_55923_, from.m_61143_(f_55923_))
                .m_61124_(RADIUS, from.m_61143_(RADIUS))
                .m_61124_(WILD, from.m_61143_(WILD));
    }

    @Override
    public boolean m_6724_(BlockState state) {
        // Placed logs are not wild, so they never tick or grow leaves.
        return state.m_61143_(WILD) && !state.m_61143_(FULLY_GROWN);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(RADIUS).m_61104_(WILD).m_61104_(FULLY_GROWN);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The axis follows the clicked face; clicking the top of a block gives a vertical log.
        return this.m_49966_().m_61124_(f_55923_, context.m_43719_().m_122434_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Quarter turns swap X and Z, Y logs stay vertical, and half turns leave the state
        // unchanged.
        if (rot == Rotation.CLOCKWISE_90 || rot == Rotation.COUNTERCLOCKWISE_90) {
            if (state.m_61143_(f_55923_) == Direction.Axis.X)
                return state.m_61124_(f_55923_, Direction.Axis.Z);
            else if (state.m_61143_(f_55923_) == Direction.Axis.Z)
                return state.m_61124_(f_55923_, Direction.Axis.X);
        }
        return state;
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 5;
    }

    /**
     * Replaces the block only if it is in the replaceable tag, setting distance to dist and
     * waterlogging when water is there; returns whether a leaf was placed.
     */
    private boolean growLeaf(Level world, BlockPos pos, BlockState state, int dist) {
        BlockState leafState = world.m_8055_(pos);
        if (leafState.m_204336_(REPLACABLE)) {
            world.m_7731_(pos, state.m_61124_(ThunderFirLeavesBlock.f_54418_, dist)
                        .m_61124_(BlockStateProperties.f_61362_,
                                world.m_142433_(pos, fluid -> fluid.m_164512_(Fluids.f_76193_))), 2);
            return true;
        }
        return false;
    }

    private void growUpwards(Level world, BlockPos pos, BlockState leaves, int depth) {
        if (depth <= 0 || pos.m_123342_() >= world.m_141928_())
            return;
        // Climbs through air or thunder fir leaves, stopping at the first block it replaces or at
        // anything else; with depth 3 a leaf one, two or three blocks up gets distance 1, 2 or 3.
        if (isTop(world, pos.m_7494_()) && !growLeaf(world, pos.m_7494_(), leaves, 4-depth)) {
            growUpwards(world, pos.m_7494_(), leaves, depth-1);
        }
    }

    private boolean isTop(Level world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        return state.m_60795_() || state.m_60713_(HITCBlocks.THUNDER_FIR_LEAVES.get());
    }

    private void growLeaves(BlockState trunk, Level world, BlockPos pos, BlockState leaves, int maxRadius) {
        // At most one ring grows per tick, nearest first: with maxRadius 4, rings 1 and 2 are
        // tried in turn, and only if neither gains a leaf is ring 3 tried.
        int r = 1;
        // Stop at the first inner ring that still had room for a leaf
        while (r < maxRadius-1 && !growLayer(world, pos, leaves, r)) {
            r++;
        }

        // The log is marked fully grown only when the outer ring gains a leaf in this call; for
        // maxRadius 1 or 2 the loop is skipped and ring 1 is the outer ring.
        if (r >= maxRadius-1 && growLayer(world, pos, leaves, r)) {
            world.m_7731_(pos, trunk.m_61124_(FULLY_GROWN, true), 2);
        }
    }

    private boolean growLayer(Level level, BlockPos pos, BlockState leaves, int radius) {
        boolean doChunkCheck = true;
        // Java remainder keeps the sign, so logs at negative x or z never skip the loaded check.
        int x = pos.m_123341_() % 16;
        int z = pos.m_123343_() % 16;

        // When the whole ring lies inside the log's own chunk, the loaded check on each neighbour
        // is skipped.
        if (x > radius && z > radius && x < 16 - radius && z < 16 - radius)
            doChunkCheck = false;

        boolean grewLeaf = false;
        // All neighbors
        for (int x1 = -radius; x1 <= radius; x1++) {
            for (int z1 = -radius; z1 <= radius; z1++) {
                // Only outside leaves
                if (Math.abs(x1) + Math.abs(z1) == radius) {
                    BlockPos neighbor = pos.m_7918_(x1, 0, z1);
                    // growLeaf runs before the !grewLeaf test, so every cell of the ring is tried
                    // even after one succeeds.
                    if ((!doChunkCheck || level.m_46805_(neighbor))
                            && growLeaf(level, neighbor, leaves, radius)
                            && !grewLeaf) {
                        grewLeaf = true;
                    }
                }
            }
        }
        return grewLeaf;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (this.smoldering) {
            // nextInt(0, 10) yields 0 to 9, so a wild smoldering log fizzles on about one random
            // tick in ten.
            if (random.m_216339_(0, 10) == 2 && state.m_61143_(WILD)) {
                fizzleOut(state, level, pos);
            }
            return;
        }

        int radius = state.m_61143_(RADIUS);
        if (radius == 0) {
            // Nothing to grow, so the log only stops its own ticking.
            level.m_7731_(pos, state.m_61124_(FULLY_GROWN, true), 2);
            return;
        }

        BlockState leaves = this.getGrownLeaves();
        growLeaves(state, level, pos, leaves, radius);
        // The upward column is attempted on every growth tick, whatever the ring step did.
        growUpwards(level, pos, leaves, 3);
    }

    /**
     * Grown leaves are wild with the persistent flag off.
     */
    protected BlockState getGrownLeaves() {
        return LEAVES.get().m_49966_()
                .m_61124_(HITCBlockProperties.WILD, true)
                .m_61124_(BlockStateProperties.f_61447_, false);
    }

    @Override
    public void zap(LevelAccessor level, BlockPos pos, BlockState state, int depth) {
        boolean doChunkCheck = true;
        int x = pos.m_123341_() % 16;
        int z = pos.m_123343_() % 16;

        // Local x and z of 1 to 14 keep all four horizontal neighbours in the log's chunk.
        if (x > 0 && z > 0 && x < 15 && z < 15)
            doChunkCheck = false;

        // The smoldering copy keeps axis, radius and wildness, and FULLY_GROWN is false, so a wild
        // log ticks until it fizzles.
        level.m_7731_(pos, copy(HITCBlocks.SMOLDERING_THUNDER_FIR_LOG.get().m_49966_(), state), 2);

        for (Direction dir : Direction.values()) {
            // Only vertical steps use up depth, so sideways neighbours are tried at the same
            // depth.
            tryZap(level, pos.m_121945_(dir), dir.m_122434_() == Direction.Axis.Y ? depth - 1 : depth, doChunkCheck);
        }
    }

    @Override
    public boolean canZap(LevelAccessor level, BlockPos pos, BlockState state, int depth) {
        // Placed logs, which are not wild, and already smoldering logs refuse a zap.
        return !smoldering && state.m_61143_(WILD);
    }
}
