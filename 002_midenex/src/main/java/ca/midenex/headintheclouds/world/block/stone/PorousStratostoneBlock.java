/*
 * A stratostone variant that stores at most one fluid in its FLUID state property. The value is
 * chosen from the FluidType entries. The block reports that fluid's m_76145_ state as its own
 * fluid. It accepts a fluid only while EMPTY, and emptying it returns the fluid's m_6859_ item.
 * Placement starts the block with whichever fluid already sits at the target position. While it
 * holds a non-empty fluid, each neighbour update schedules a tick for that fluid.
 */
package ca.midenex.headintheclouds.world.block.stone;

import ca.midenex.headintheclouds.init.HITCFluids;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

@SuppressWarnings("deprecation")
public class PorousStratostoneBlock extends BaseStratostoneBlock implements BucketPickup, LiquidBlockContainer {

	/**
	 * Each entry maps a state value to a fluid supplier, so the registered nebulous fluid is
	 * looked up only when the supplier is called. Every lookup compares with ==, so a fluid object
	 * that is not the exact one supplied matches no entry.
	 */
	public enum FluidType implements StringRepresentable {
		EMPTY("empty", () -> Fluids.f_76191_),
		WATER("water", () -> Fluids.f_76193_),
		NEBULOUS_FLUID("nebulous_fluid", HITCFluids.NEBULOUS_SOURCE::get);

		private final String name;
		public final Supplier<Fluid> fluid;

		FluidType(String name, Supplier<Fluid> fluid) {
			this.name = name;
			this.fluid = fluid;
		}

		@Override
		public String m_7912_() {
			return name;
		}
	}

	/**
	 * The property comes from HITCBlockProperties and must accept every FluidType value, because
	 * the code sets each of them.
	 */
	public static final EnumProperty<FluidType> FLUID = HITCBlockProperties.POROUS_STRATOSTONE_STATE;

	public PorousStratostoneBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// EMPTY is the default, so a block created without placement context holds no fluid.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FLUID, FluidType.EMPTY));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(FLUID);
	}

	public FluidState m_5888_(BlockState state) {
		// For EMPTY this gives the state of Fluids.f_76191_. For the other entries it gives the
		// supplied fluid's state.
		return state.m_61143_(FLUID).fluid.get().m_76145_();
	}

	public BlockState m_7417_(BlockState state, Direction dir, BlockState otherState, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
		// Both EMPTY and any fluid that resolves to Fluids.f_76191_ skip the scheduling. The state
		// itself is always returned unchanged.
		if (state.m_61143_(FLUID).fluid.get() != Fluids.f_76191_) {
			// The tick delay comes from the stored fluid's m_6718_ for this level.
			level.m_186469_(pos, state.m_61143_(FLUID).fluid.get(), state.m_61143_(FLUID).fluid.get().m_6718_(level));
		}
		return state;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// The first enum entry whose fluid equals the fluid at the position is used, falling back
		// to EMPTY. For example, placing into nebulous source gives NEBULOUS_FLUID, while placing
		// into an unlisted fluid gives EMPTY.
		Fluid fluid = context.m_43725_().m_6425_(context.m_8083_()).m_76152_();
		return this
					   .m_49966_().m_61124_(FLUID, Stream.of(FluidType.values())
																	  .filter(t -> t.fluid.get() == fluid)
																	  .findFirst()
																	  .orElse(FluidType.EMPTY)
					   );
	}

	public boolean m_6044_(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
		// A block that already holds any fluid refuses all fluids, even the one it holds.
		return state.m_61143_(FLUID) == FluidType.EMPTY && Stream.of(FluidType.values())
																.anyMatch(t -> t.fluid.get() == fluid);
	}

	public boolean m_7361_(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState) {
		// Storing uses flag 3 in m_7731_. The result is true only when a matching entry exists and
		// that m_7731_ call itself returned true.
		if (state.m_61143_(FLUID) == FluidType.EMPTY) {
			Fluid fluid = fluidState.m_76152_();
			return Stream.of(FluidType.values())
						 .filter(t -> t.fluid.get() == fluid)
						 .findFirst()
						 .map(f -> level.m_7731_(pos, state.m_61124_(FLUID, f), 3))
						 .filter(Boolean::valueOf).isPresent();
		} else {
			// An occupied block takes nothing.
			return false;
		}
	}

	public ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state) {
		FluidType fluidType = state.m_61143_(FLUID);
		// Picking up from an EMPTY block returns ItemStack.f_41583_ and leaves the block
		// unchanged.
		if (fluidType == FluidType.EMPTY) {
			return ItemStack.f_41583_;
		} else {
			// The block is emptied with flag 3 before the single item is built from the fluid that
			// was held.
			level.m_7731_(pos, state.m_61124_(FLUID, FluidType.EMPTY), 3);
			return new ItemStack(fluidType.fluid.get().m_6859_(), 1);
		}
	}

	public Optional<SoundEvent> m_142298_() {
		// This version, which takes no arguments, never gives a sound. The state-aware version
		// below gives the stored fluid's m_142520_ sound.
		return Optional.empty();
	}

	@Override
	public Optional<SoundEvent> getPickupSound(BlockState state) {
		return state.m_61143_(FLUID).fluid.get().m_142520_();
	}
}
