/*
 * Cosmic brazier block that uses none of the Caverns and Chasms classes: it declares its own LIT,
 * HANGING and WATERLOGGED properties, and its default state is lit, standing and dry.
 * Right-clicking it sends the player a message keyed requires.caverns_and_chasms. Like the real
 * block, it burns and damages entities and can take in water. It only stays put while the block it
 * attaches to, below or above depending on HANGING, passes a support check, it is destroyed when
 * pushed by a piston, and it reports fire damage for path-finding while lit.
 */
package ca.midenex.headintheclouds.compat.caverns_and_chasms.block;

import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DummyCosmicBrazierBlock extends Block implements SimpleWaterloggedBlock, ICosmicBrazier {
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty HANGING = BlockStateProperties.f_61435_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Both shapes are assigned in the static block at the end of the class.
     */
    protected static final VoxelShape GROUNDED_SHAPE;
    protected static final VoxelShape HANGING_SHAPE;

    public DummyCosmicBrazierBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, true).m_61124_(HANGING, false).m_61124_(WATERLOGGED, false));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult){
        // The message is shown first, then the parent's default use result is returned unchanged.
        player.m_5661_(Component.m_237115_("requires.caverns_and_chasms"), true);

        return super.m_6227_(state, level, pos, player, hand, hitResult);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entityIn) {
        if (level.f_46443_)
            entityIn.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(data -> data.setBurning(2));
        if (!entityIn.m_5825_() && state.m_61143_(LIT) && entityIn instanceof LivingEntity && !EnchantmentHelper.m_44938_((LivingEntity)entityIn)) {
            entityIn.m_6469_(HITCDamageSources.IN_COSMIC_FIRE.apply(level), 2.0F);
        }
    }

    /**
     * Same water rule as CosmicBrazierBlock, without the sound, particles or game event: a lit
     * brazier is simply stored as unlit and waterlogged.
     */
    public boolean m_7361_(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidStateIn) {
        if (!state.m_61143_(BlockStateProperties.f_61362_) && fluidStateIn.m_76152_() == Fluids.f_76193_) {
            level.m_7731_(pos, state.m_61124_(WATERLOGGED, true).m_61124_(LIT, false), 3);
            level.m_186469_(pos, fluidStateIn.m_76152_(), fluidStateIn.m_76152_().m_6718_(level));
            return true;
        } else {
            return false;
        }
    }

    /**
     * A waterlogged brazier schedules a water tick on every neighbour update. For a hanging one,
     * getBlockConnected gives DOWN, whose opposite is UP, so an update from above that makes
     * m_60710_ fail turns it into Blocks.f_50016_'s default state; updates from other sides keep
     * the parent result.
     */
    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        if (stateIn.m_61143_(WATERLOGGED)) {
            level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }

        return getBlockConnected(stateIn).m_122424_() == facing && !stateIn.m_60710_(level, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(stateIn, facing, facingState, level, currentPos, facingPos);
    }

    /**
     * HANGING gives DOWN and standing gives UP; callers take the opposite to find the side the
     * brazier is attached to.
     */
    protected static Direction getBlockConnected(BlockState state) {
        return state.m_61143_(HANGING) ? Direction.DOWN : Direction.UP;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.m_61143_(HANGING) ? HANGING_SHAPE : GROUNDED_SHAPE;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * For a standing brazier this checks the block below against its UP face with Block.m_49863_;
     * a hanging one checks the block above against its DOWN face.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction direction = getBlockConnected(state).m_122424_();
        return Block.m_49863_(level, pos.m_121945_(direction), direction.m_122424_());
    }

    /**
     * A piston breaks the block instead of moving it.
     */
    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.DESTROY;
    }

    public static boolean isLit(BlockState state) {
        // The first test guards the LIT lookup, so states without that property give false instead
        // of failing.
        return state.m_61138_(LIT) && state.m_61143_(LIT);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // Waterlogged states report the water fluid state, which is what makes the water show and
        // behave as present.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be declared here, or setting them in the constructor's default
        // state would fail.
        builder.m_61104_(new Property[]{LIT, HANGING, WATERLOGGED});
    }

    /**
     * Returns false for every PathComputationType.
     */
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return false;
    }

    @Override
    @Nullable
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter level, BlockPos pos, @Nullable Mob entity) {
        // Lit states are marked DAMAGE_FIRE for path-finding mobs; unlit ones fall back to the
        // parent's answer.
        return isLit(state) ? BlockPathTypes.DAMAGE_FIRE : super.getBlockPathType(state, level, pos, entity);
    }

    public boolean m_7278_(BlockState state) {
        return true;
    }

    /**
     * Gives 15 while lit and 0 when unlit, so the value follows the LIT property; m_7278_ above
     * returns true for every state.
     */
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return state.m_61143_(LIT) ? 15 : 0;
    }

    static {
        // In sixteenths of a block, the standing shape is a 14-wide bowl from y 4 to 9 combined
        // with a 12-wide base from y 0 to 4; the hanging shape is a single 14-wide slab from y 0
        // to 5.
        GROUNDED_SHAPE = Shapes.m_83110_(Block.m_49796_(1.0D, 4.0D, 1.0D, 15.0D, 9.0D, 15.0D), Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 4.0D, 14.0D));
        HANGING_SHAPE = Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 5.0D, 15.0D);
    }
}
