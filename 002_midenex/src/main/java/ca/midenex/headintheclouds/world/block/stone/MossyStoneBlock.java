/*
 * Stone covered with moss that tracks a SNOWY flag from the state at pos.m_7494_(). A random tick
 * turns it back into the turnsTo block once canBeMoss fails, keeping snow when the target
 * implements Snowy. Bonemeal places the MOSS_PATCH feature at pos.m_7494_(). Plants are accepted
 * only when their type is PLAINS and they are not saplings. The static soundType and properties
 * helpers build shared settings for registering moss blocks.
 */
package ca.midenex.headintheclouds.world.block.stone;

import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;
import ca.midenex.headintheclouds.world.block.Snowy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("deprecation")
public class MossyStoneBlock extends Block implements BonemealableBlock {

	/**
	 * f_49792_ is built inside super(...), which calls m_7926_. SNOWY must therefore be added
	 * there, or the m_61124_ call in the constructor fails on an unknown property.
	 */
	public static final BooleanProperty SNOWY = BlockStateProperties.f_61451_;

	/**
	 * A registry handle that is resolved with get() only when a tick reverts the block, so the
	 * target can be registered after this block.
	 */
	protected final RegistryObject<Block> turnsTo;

	public MossyStoneBlock(RegistryObject<Block> turnsTo, BlockBehaviour.Properties properties) {
		super(properties.m_60977_());
		//random ticks let covered moss revert to its base block
		this.turnsTo = turnsTo;
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(SNOWY, Boolean.valueOf(false)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// Keeps the parent's properties and adds SNOWY to them.
		builder.m_61104_(SNOWY);
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction direction, IPlantable plantable) {
		//need to not be saplings
		return plantable.getPlantType(world, pos) == PlantType.PLAINS && !(plantable instanceof SaplingBlock);

	}

	/**
	 * Looks at the state at pos.m_7494_(). It returns false if that state's fluid amount is
	 * exactly 8. Otherwise it returns true unless Block.m_49918_ holds for that block's m_60812_
	 * shape on the DOWN face.
	 */
	public static boolean canBeMoss(LevelReader level, BlockPos pos) {

		BlockPos blockpos = pos.m_7494_();
		BlockState blockstate = level.m_8055_(blockpos);
		if (blockstate.m_60819_().m_76186_() == 8) {
			return false;
		} else {
			return !Block.m_49918_(blockstate.m_60812_(level, blockpos), Direction.DOWN);
		}
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (!canBeMoss(level, pos)) {
			// When canBeMoss fails but m_46749_ is false for pos, the block is left untouched
			// until a later tick.
			if (!level.m_46749_(pos)) return;
			// Snow is carried over only when both conditions hold. For example, a SNOWY=true block
			// whose turnsTo implements Snowy becomes snowy.getSnowed(state). A SNOWY=false block,
			// or one whose target is not Snowy, gets the target's default state.
			level.m_46597_(pos, state.m_61143_(SNOWY).booleanValue() && turnsTo.get() instanceof Snowy snowy
							   ? snowy.getSnowed(state)
							   : turnsTo.get().m_49966_());
		}
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		BlockState blockstate = ctx.m_43725_().m_8055_(ctx.m_8083_().m_7494_());
		// Reads the state at m_7494_() of the placement position so the new block starts with the
		// right SNOWY value.
		return this.m_49966_().m_61124_(SNOWY, Snowy.isSnowySetting(blockstate));
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction dir, BlockState dirState, LevelAccessor level, BlockPos thisPos, BlockPos facingPos) {
		// Only updates from Direction.UP can change SNOWY. Updates from every other side return
		// the state unchanged.
		return dir == Direction.UP ? state.m_61124_(SNOWY, Boolean.valueOf(Snowy.isSnowySetting(dirState))) : state;
	}

	/**
	 * The parameter order (place, break, hit) differs from the constructor order, which takes
	 * break, step, place, hit, fall. Volume and pitch are both 1. Step and fall always use the
	 * default-namespace moss sounds. Each sound id is parsed only when its supplier is called.
	 */
	public static ForgeSoundType soundType(String placeSound, String breakSound, String hitSound) {
		return new ForgeSoundType(1F, 1F, () -> ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse(breakSound)),
								  () -> ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.withDefaultNamespace("block.moss.step")),
								  () -> ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse(placeSound)),
								  () -> ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse(hitSound)),
								  () -> ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.withDefaultNamespace("block.moss.fall"))
		);
	}

	public static BlockBehaviour.Properties properties() {
		// Shared base settings for moss blocks: m_284310_ properties with MapColor.f_283824_ and
		// the BASEDRUM note block instrument.
		return Properties.m_284310_().m_284180_(MapColor.f_283824_).m_280658_(NoteBlockInstrument.BASEDRUM);
	}

	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
		// Depends only on m_60795_ of the state at pos.m_7494_().
		return level.m_8055_(pos.m_7494_()).m_60795_();
	}

	public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
		return true;
	}

	@Override
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		// The feature runs with the shared FeatureConfiguration.f_67737_ config, and its origin is
		// pos.m_7494_() rather than pos.
		HITCFeatures.MOSS_PATCH.get().m_225028_(FeatureConfiguration.f_67737_, level, level.m_7726_().m_8481_(), random, pos.m_7494_());
	}
}
