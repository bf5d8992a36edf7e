/*
 * Defines a horizontally facing horn block that starts at NORTH, takes its facing from the
 * placement context, and keeps FACING through rotation and mirroring. Its m_5940_ shape is built
 * per facing from four boxes, while m_5909_ returns Shapes.m_83040_(). Using it on the server
 * checks and then sets the cooldown tied to the GALE_HORN item, and sends the GALE_HORN_BLOW level
 * event for the position. animateBlow is the static effect for that blow: a sound and 15
 * particles. It burns with flammability 5 and spread speed 20, and pistons use IGNORE.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.registry.LevelEvents;
import ca.midenex.util.R;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings("deprecation")
public class GaleHornBlock extends Block
{
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	
	public GaleHornBlock(Properties properties)
	{
		super(properties);
		// NORTH only holds until m_5573_ replaces it from the placement context.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}
	
	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos)
	{
		// Returns true for every state and position.
		return true;
	}
	
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos)
	{
		// Returns 0 for every state and position.
		return 0;
	}
	
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		return Shapes.m_83040_();
	}
	
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// Boxes are in 0 to 16 pixel units. NORTH has a central column 4 to 12 wide and 14 high, a
		// 10 high piece at z 0 to 4, and two top pieces toward z 16.
		switch (state.m_61143_(FACING))
		{
			case NORTH:
			{
				return Shapes.m_83124_(m_49796_(4, 0, 4, 12, 14, 12), m_49796_(3, 0, 0, 13, 10, 4), m_49796_(7, 14, 12, 9, 16, 16), m_49796_(5, 14, 6, 11, 16, 12));
			}
			case EAST:
			{
				return Shapes.m_83124_(m_49796_(4, 0, 4, 12, 14, 12), m_49796_(12, 0, 3, 16, 10, 13), m_49796_(0, 14, 7, 4, 16, 9), m_49796_(4, 14, 5, 10, 16, 11));
			}
			case WEST:
			{
				return Shapes.m_83124_(m_49796_(4, 0, 4, 12, 14, 12), m_49796_(0, 0, 3, 4, 10, 13), m_49796_(12, 14, 7, 16, 16, 9), m_49796_(6, 14, 5, 12, 16, 11));
			}
			// Any value not listed above lands here, and gets the NORTH layout flipped along z,
			// such as the side piece at z 12 to 16.
			default:
			{
				return Shapes.m_83124_(m_49796_(4, 0, 4, 12, 14, 12), m_49796_(3, 0, 12, 13, 10, 16), m_49796_(7, 14, 0, 9, 16, 4), m_49796_(5, 14, 4, 11, 16, 10));
			}
		}
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// FACING must be registered here, or the constructor's default state could not hold it.
		builder.m_61104_(FACING);
	}
	
	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		return this.m_49966_().m_61124_(FACING, context.m_8125_());
	}
	
	@SuppressWarnings("unused")
	@Override
	public BlockState m_6843_(BlockState state, Rotation rot)
	{
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}
	
	@SuppressWarnings("unused")
	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn)
	{
		// The mirror turns the facing into a rotation, which m_60717_ then applies.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}
	
	@Override
	public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
	{
		return 5;
	}
	
	@Override
	public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
	{
		return 20;
	}
	
	@SuppressWarnings("unused")
	@Override
	public PushReaction getPistonPushReaction(BlockState state)
	{
		return PushReaction.IGNORE;
	}
	
	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level level, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit)
	{
		if (level.f_46443_)
		{
			// The f_46443_ side returns CONSUME without looking at the cooldown.
			return InteractionResult.CONSUME;
		}
		
		// The cooldown is stored under the GALE_HORN item, so the block and that item share one
		// timer.
		if (entity.m_36335_().m_41519_(HITCItems.GALE_HORN.get()))
		{
			return InteractionResult.FAIL;
		}
		
		// The event goes out before the cooldown of 140 is set, and it carries only the block
		// position.
		LevelEvents.send(level, LevelEvents.GALE_HORN_BLOW, pos);
		
		entity.m_36335_().m_41524_(HITCItems.GALE_HORN.get(), 140);
		return InteractionResult.SUCCESS;
	}
	
	private static final Vec3 DEVIATION = new Vec3(2, 0.7, 2);
	
	public static void animateBlow(Level level, Player player, BlockPos pos, RandomSource random)
	{
		// The sound is the first entry of f_215702_, at volume 2.5 and pitch 1, passed player as
		// its first argument.
		level.m_5594_(player, pos, SoundEvents.f_215702_.get(0).get(), SoundSource.BLOCKS, 2.5F, 1);
		
		for (int i = 0; i < 15; i++)
		{
			// Each particle position comes from R.t with the block centre and DEVIATION (2, 0.7,
			// 2).
			Vec3 pos0 = R.t(random, Vec3.m_82539_(pos), DEVIATION);
			// A random index picks one BLOSSIES type per particle. The upward speed is 0.2 plus
			// 0.3 times a draw.
			level.m_7106_(HITCParticleTypes.BLOSSIES.get(random.m_188503_(HITCParticleTypes.BLOSSIES.size())).get(), pos0.f_82479_, pos0.f_82480_, pos0.f_82481_, 0, 0.2F + random.m_188500_() * 0.3, 0);
		}
	}
}
