/*
 * Bush block that can hold a layer of leaf litter, tracked by the LEAFY state property. A held
 * item whose block passes the leafLitter predicate turns a bare bush leafy, and placing the bush
 * where the current state passes that predicate gives a leafy bush directly. The leafState
 * operator maps a bush state to the litter state whose sounds and break particles stand in for the
 * leaves. Subclasses supply both functions and may override getLeafy to carry data from the litter
 * into the bush.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.registry.HITCBlockProperties;

import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class LeafyBushBlock extends BushBlock {
    public static final BooleanProperty LEAFY = HITCBlockProperties.LEAFY;

    /**
     * Full-width slab two pixels high, for subclasses to merge into the shapes of leafy states.
     */
    protected static final VoxelShape SHAPE_LEAF_LITTER = m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 2D, 16.0D);

    /**
     * Decides which block states count as leaf litter, both for held items and for the state at
     * the placement position.
     */
    private final Predicate<BlockState> leafLitter;
    
    /**
     * Maps a bush state to the litter state whose sound and break particles are used.
     */
    private final UnaryOperator<BlockState> leafState;

    public LeafyBushBlock(BlockBehaviour.Properties properties, Predicate<BlockState> leafLitter, UnaryOperator<BlockState> leafState) {
        super(properties);
        // LEAFY starts false, so a bush placed on plain ground is bare.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEAFY, false));
        this.leafLitter = leafLitter;
        this.leafState = leafState;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // The server side goes straight to the parent; the effects below run only on the client,
        // where the cast to ClientLevel holds.
        if (!level.f_46443_) return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
        if (state.m_61143_(LEAFY)) {
            BlockState leafState = this.leafState.apply(state);
            // Volume is pulled halfway toward 1 and pitch lowered by a fifth, e.g. volume 0.6 and
            // pitch 1.0 become 0.8 and 0.8.
            SoundType soundType = leafState.m_60827_();
            ((ClientLevel) level).m_245747_(pos, soundType.m_56775_(), SoundSource.BLOCKS, (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F, false);
            // Shows the litter state's break particles, so breaking a leafy bush also looks like
            // breaking litter.
            level.m_142052_(pos, leafState);
        }
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState other, Direction dir) {
        // A leafy bush hides its face against another leafy bush of this block or any state the
        // litter predicate accepts; && binds tighter than ||, so a bare bush always falls to the
        // parent.
        return state.m_61143_(LEAFY) && (other.m_60713_(this) && other.m_61143_(LEAFY) || this.is(other)) || super.m_6104_(state, other, dir);
    }

    /**
     * Same predicate as the field, exposed for placement checks.
     */
    public boolean is(BlockState leafLitter) {
        return this.leafLitter.test(leafLitter);
    }

    // Default state to set in place
    protected BlockState getLeafy(BlockState leaves) {
        // The base version ignores its argument and only sets LEAFY; subclasses read the litter
        // state to copy data such as a colour.
        return this.m_49966_().m_61124_(LEAFY, true);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(LEAFY);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        // An already leafy bush takes no more litter.
        if (state.m_61143_(LEAFY)) return super.m_6227_(state, level, pos, player, hand, result);
        ItemStack stack = player.m_21120_(hand);
        // Only a BlockItem whose block's default state passes the predicate is accepted; any other
        // item falls to the parent.
        if (stack.m_41720_() instanceof BlockItem blockItem && this.leafLitter.test(blockItem.m_40614_().m_49966_())) {
            // Flag 3 notifies neighbours and sends the change to clients.
            level.m_7731_(pos, this.getLeafy(blockItem.m_40614_().m_49966_()), 3);
            // The sound comes from the litter mapped from the old bare state and is played locally
            // only on the client.
            SoundType soundType = this.leafState.apply(state).m_60827_();
            if (level.f_46443_)
                ((ClientLevel) level).m_245747_(pos, soundType.m_56777_(), SoundSource.BLOCKS, (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F, false);
            // Players with instant build keep the item; others spend one.
            if (!player.m_150110_().f_35937_)
                player.m_21120_(hand).m_41774_(1);
            return InteractionResult.SUCCESS;
        }
        return super.m_6227_(state, level, pos, player, hand, result);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Reads the state currently at the placement position, so placing onto accepted litter
        // yields a leafy bush.
        BlockState leaves = ctx.m_43725_().m_8055_(ctx.m_8083_());
        if (this.is(leaves)) return this.getLeafy(leaves);
        return super.m_5573_(ctx);
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Flammability and fire spread are the same for every state; subclasses may override them.
        return 80;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 40;
    }
}
