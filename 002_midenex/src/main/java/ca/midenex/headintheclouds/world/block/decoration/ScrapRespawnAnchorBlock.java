/*
 * Defines a directional scrap decoration block whose state carries a SNOWY flag beside the
 * inherited f_52588_ direction. Snow is added by using Items.f_41979_ on it or by snow
 * precipitation, and removed by a real shovel flatten or by block light above 11 in m_213898_. For
 * a down-facing block the flag instead follows whether the block above is Blocks.f_50125_. SNOWY
 * picks the sound set and, for up-facing blocks only, a taller shape. Rotation and mirroring remap
 * only the direction.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.init.HITCSounds;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.common.util.ForgeSoundType;

import org.jetbrains.annotations.Nullable;

public class ScrapRespawnAnchorBlock extends DirectionalBlock implements ScrapBlock {
	/**
	 * Every state change in this class reads or writes this flag, and the constructor defaults it
	 * to false.
	 */
	public static final BooleanProperty SNOWY = BlockStateProperties.f_61451_;
	/**
	 * Coordinates are in sixteenths of a block: a 2-high floor and four 2-thick walls rising to
	 * 15, so the frame is open on top.
	 */
	private static final VoxelShape SHAPE_UP = Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 2, 16),
		Block.m_49796_(0, 2, 0, 16, 15, 2),
		Block.m_49796_(0, 2, 0, 2, 15, 16),
		Block.m_49796_(0, 2, 14, 16, 15, 16),
		Block.m_49796_(14, 2, 0, 16, 15, 16)
	);
	/**
	 * Same frame lifted by one sixteenth: the floor is 3 high and the walls reach the full 16,
	 * used only when an up-facing block is SNOWY.
	 */
	private static final VoxelShape SHAPE_UP_SNOWY = Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 3, 16),
		Block.m_49796_(0, 3, 0, 16, 16, 2),
		Block.m_49796_(0, 3, 0, 2, 16, 16),
		Block.m_49796_(0, 3, 14, 16, 16, 16),
		Block.m_49796_(14, 3, 0, 16, 16, 16)
	);
	/**
	 * The solid slab sits on the side opposite the facing, and the walls stop one sixteenth short
	 * of the facing side. UP has no entry here, so m_5940_ must handle UP before looking up this
	 * map.
	 */
	private static final Map<Direction, VoxelShape> SHAPES = Map.of(Direction.DOWN,
		Shapes.m_83124_(Block.m_49796_(0, 14, 0, 16, 16, 16),
			Block.m_49796_(0, 1, 0, 16, 14, 2),
			Block.m_49796_(0, 1, 0, 2, 14, 16),
			Block.m_49796_(0, 1, 14, 16, 14, 16),
			Block.m_49796_(14, 1, 0, 16, 14, 16)
		),
		Direction.NORTH,
		Shapes.m_83124_(Block.m_49796_(0, 0, 14, 16, 16, 16),
			Block.m_49796_(0, 0, 1, 16, 2, 16),
			Block.m_49796_(0, 0, 1, 2, 16, 16),
			Block.m_49796_(14, 0, 1, 16, 16, 16),
			Block.m_49796_(0, 14, 1, 16, 16, 16)
		),
		Direction.SOUTH,
		Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 16, 2),
			Block.m_49796_(0, 0, 0, 16, 2, 15),
			Block.m_49796_(0, 0, 0, 2, 16, 15),
			Block.m_49796_(14, 0, 0, 16, 16, 15),
			Block.m_49796_(0, 14, 0, 16, 16, 15)
		),
		Direction.WEST,
		Shapes.m_83124_(Block.m_49796_(14, 0, 0, 16, 16, 16),
			Block.m_49796_(1, 0, 0, 16, 2, 16),
			Block.m_49796_(1, 0, 0, 16, 16, 2),
			Block.m_49796_(1, 0, 14, 16, 16, 16),
			Block.m_49796_(1, 14, 0, 16, 16, 16)
		),
		Direction.EAST,
		Shapes.m_83124_(Block.m_49796_(0, 0, 0, 2, 16, 16),
			Block.m_49796_(0, 0, 0, 15, 2, 16),
			Block.m_49796_(0, 0, 0, 15, 16, 2),
			Block.m_49796_(0, 0, 14, 15, 16, 16),
			Block.m_49796_(0, 14, 0, 15, 16, 16)
		)
	);
	// Hadean metal sounds, except for steps which sound like snow
	private static final ForgeSoundType SNOW_SOUNDS = new ForgeSoundType(
		1f,
		1f,
		() -> HITCSounds.BLOCK_HADEAN_METAL_BREAK.get(),
		() -> SoundEvents.f_12483_,
		() -> HITCSounds.BLOCK_HADEAN_METAL_PLACE.get(),
		() -> HITCSounds.BLOCK_HADEAN_METAL_HIT.get(),
		() -> HITCSounds.BLOCK_HADEAN_METAL_FALL.get()
	);
	public ScrapRespawnAnchorBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// Starts from the state definition's base state and forces SNOWY false, so new blocks
		// start bare.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(SNOWY, false));
	}
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Both properties have to be added here; reading or setting SNOWY or f_52588_ on this
		// block's states depends on it.
		super.m_7926_(builder);
		builder.m_61104_(SNOWY);
		builder.m_61104_(f_52588_);
	}
	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		// The direction comes straight from the placement context's m_43719_ value; SNOWY keeps
		// its default false.
		return this.m_49966_().m_61124_(f_52588_, ctx.m_43719_());
	}
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult ctx) {
		// All three tests must pass. Snowy blocks and down-facing blocks fall through to the
		// parent, since a down-facing block's snow is driven by m_7417_. Example: a snowless
		// north-facing block used with Items.f_41979_ becomes snowy, and the stack drops by one.
		if (!state.m_61143_(SNOWY) && player.m_21120_(hand).m_150930_(Items.f_41979_) && state.m_61143_(f_52588_) != Direction.DOWN) {
			// When the player's f_35937_ ability flag is set, the item is kept.
			if (!player.m_150110_().f_35937_) {
				player.m_21120_(hand).m_41774_(1);
			}
			// Flag 3 updates neighbours and sends the change to clients.
			level.m_7731_(pos, state.m_61124_(SNOWY, true), 3);
			level.m_5594_(null, pos, SoundEvents.f_12482_, SoundSource.BLOCKS, 1, 1);
			return InteractionResult.SUCCESS;
		}
		return super.m_6227_(state, level, pos, player, hand, ctx);
	}
	@Override
	public @Nullable BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
		// Acts only on a real, non-simulated flatten of a snowy block whose position matches
		// BlockTags.f_144279_. The snow is cleared here as a side effect, and null is returned so
		// no replacement state is applied on top. Any other case defers to the parent.
		if (toolAction == ToolActions.SHOVEL_FLATTEN && !simulate && state.m_61143_(SNOWY) && context.m_43725_().m_8055_(context.m_8083_()).m_204336_(BlockTags.f_144279_)) {
			Level level = context.m_43725_();
			BlockPos pos = context.m_8083_();
			level.m_5594_(null, pos, SoundEvents.f_12474_, SoundSource.BLOCKS, 1, 1);
			level.m_7731_(pos, state.m_61124_(SNOWY, false), 3);
			return null;
		}
		return super.getToolModifiedState(state, context, toolAction, simulate);
	}
	@Override
	public void m_5871_(ItemStack stack, BlockGetter level, List<Component> components, TooltipFlag flag) {
		super.m_5871_(stack, level, components, flag);
		// Index 1 places the line right after the first entry, so the parent must already have
		// added at least one line.
		components.add(1, Component.m_237115_("item.head_in_the_clouds.scrap_block.respawn_anchor").m_130940_(ChatFormatting.GRAY));
	}
	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// Only a down-facing block reacts, and only to its upper neighbour. SNOWY then mirrors
		// whether that neighbour is Blocks.f_50125_, so it can switch on and off. Every other case
		// returns the state unchanged, without calling the parent.
		return (state.m_61143_(f_52588_) == Direction.DOWN && direction == Direction.UP) ? state.m_61124_(SNOWY, neighborState.m_60713_(Blocks.f_50125_)) : state;
	}
	@Override
	public void m_141997_(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
		// Rain or no precipitation changes nothing. Snow also sets the flag on down-facing blocks,
		// and a later update from the block above can clear it again.
		if (precipitation == Biome.Precipitation.SNOW && !state.m_61143_(SNOWY)) {
			level.m_7731_(pos, state.m_61124_(SNOWY, true), 3);
		}
	}
	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource source) {
		// Only light levels 12 to 15 clear the snow; at exactly 11 it stays.
		if (state.m_61143_(SNOWY) && level.m_45517_(LightLayer.BLOCK, pos) > 11) {
			level.m_7731_(pos, state.m_61124_(SNOWY, false), 3);
		}
	}
	@Override
	public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
		// The snowy set keeps the hadean metal sounds except for steps.
		return state.m_61143_(SNOWY) ? SNOW_SOUNDS : super.getSoundType(state, level, pos, entity);
	}
	@Override
	public boolean m_222958_(BlockState state, BlockGetter level, BlockPos pos) {
		return false;
	}
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		Direction dir = state.m_61143_(f_52588_);
		// Only UP looks at SNOWY; every other facing takes its fixed shape from SHAPES.
		return (dir == Direction.UP) ? (state.m_61143_(SNOWY) ? SHAPE_UP_SNOWY : SHAPE_UP) : SHAPES.get(dir);
	}
	@Override
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		// SNOWY is carried over unchanged; only the direction is rotated.
		return state.m_61124_(f_52588_, rotation.m_55954_(state.m_61143_(f_52588_)));
	}
	@Override
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		// As with rotation, only the direction is mirrored and SNOWY is kept.
		return state.m_61124_(f_52588_, mirror.m_54848_(state.m_61143_(f_52588_)));
	}
}
