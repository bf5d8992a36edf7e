package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCFluidTypes;
import ca.midenex.headintheclouds.init.HITCFluids;
import ca.midenex.headintheclouds.init.HITCItems;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraftforge.fluids.ForgeFlowingFluid;

/**
 * The nebulous fluid of the Stratos, as a source and a flowing form; both share the fluid type,
 * bucket and block registered for it.
 */
public class NebulousFluid {

	/**
	 * The registry objects are passed in unresolved and the block sits behind a lambda, so nothing
	 * is looked up until the fluid needs it. The registered block must be a LiquidBlock, or the
	 * cast fails at that point.
	 */
	private static ForgeFlowingFluid.Properties properties() {
		return new ForgeFlowingFluid.Properties(HITCFluidTypes.NEBULOUS_FLUID, HITCFluids.NEBULOUS_SOURCE, HITCFluids.NEBULOUS_FLOWING)
				.bucket(HITCItems.NEBULOUS_FLUID_BUCKET)
				.block(() -> (LiquidBlock) HITCBlocks.NEBULOUS_FLUID.get());
	}

	/**
	 * Source and flowing get separate but identical properties, built fresh by each constructor.
	 */
	public static class Source extends ForgeFlowingFluid.Source {
		public Source() {
			super(properties());
		}
	}

	public static class Flowing extends ForgeFlowingFluid.Flowing {
		public Flowing() {
			super(properties());
		}
	}
}
