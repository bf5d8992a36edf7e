/*
 * Builds a block filler that places stardust or jade veins. The sign of typeToggle picks the vein
 * type and its absolute value is the density. The Y must fall inside the type's range, and heights
 * within 20 blocks of either bound are penalized by up to -0.2. A vein needs a combined density of
 * at least 0.4, then survives a 70% random roll and requires toggle to be negative. After that,
 * each block becomes ore, a raw ore block (10% of ore hits) or filler. For example, stardust at
 * y=10 has range 10 and a penalty of -0.1, so density 0.45 sums to 0.35 and places nothing.
 */
package ca.midenex.headintheclouds.world.levelgen;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.world.block.stone.PorousStratostoneBlock;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;

public class StratosOreVeinifier {
	public static NoiseChunk.BlockStateFiller create(DensityFunction typeToggle, DensityFunction toggle,
			DensityFunction richness, PositionalRandomFactory prf) {
		// Returning null means the filler chose no state, and the caller then uses its own
		// default.
		BlockState none = null;
		return (ctx) -> {
			double typeTog = typeToggle.m_207386_(ctx);
			int y = ctx.m_207114_();
			StratosOreVeinifier.VeinType type;
			if (typeTog >= 0.0D) {
				type = StratosOreVeinifier.VeinType.STARDUST;
			} else {
				type = StratosOreVeinifier.VeinType.JADE;
			}
			double density = Math.abs(typeTog);
			int fromMax = type.maxY - y;
			int fromMin = y - type.minY;
			if (fromMin >= 0 && fromMax >= 0) {
				int range = Math.min(fromMax, fromMin);
				double heightDensity = Mth.m_144851_((double) range, 0.0D, 20.0D, -0.2D, 0.0D);
				if (density + heightDensity < (double) 0.4F) {
					return none;
				} else {
					// Seeded from the context's block position, so the same position always gets
					// the same rolls.
					RandomSource rand = prf.m_213715_(ctx.m_207115_(), y,
							ctx.m_207113_());
					if (rand.m_188501_() > 0.7F) {
						return none;
					} else if (toggle.m_207386_(ctx) >= 0.0D) {
						return none;
					} else {
						// Maps density from 0.4–0.6 to an ore chance of 0.2–0.5, clamped at the
						// ends.
						double oreDensity = Mth.m_144851_(density, (double) 0.4F, (double) 0.6F, (double) 0.2F, 0.5D);
						if (rand.m_188501_() < oreDensity && richness.m_207386_(ctx) > -0.5D) {
							return rand.m_188501_() < 0.1F ? type.rawOreBlock
									: type.ore;
						} else {
							return type.filler;
						}
					}
				}
			} else {
				return none;
			}
		};
	}

	protected static enum VeinType {
		STARDUST(HITCBlocks.STARDUST_ORE.get().m_49966_(), HITCBlocks.STARDUST_BLOCK.get().m_49966_(), HITCBlocks.POROUS_STRATOSTONE.get().m_49966_(), 0,
				40, -2F),
		JADE(HITCBlocks.SERPENTINITE_JADE_ORE.get().m_49966_(), HITCBlocks.JADE_BLOCK.get().m_49966_(),
				HITCBlocks.SERPENTINITE.get().m_49966_(), 0, 128, 1F),
		NEBULOUS(HITCBlocks.POROUS_STRATOSTONE.get().m_49966_()
				.m_61124_(PorousStratostoneBlock.FLUID, PorousStratostoneBlock.FluidType.NEBULOUS_FLUID), HITCBlocks.POROUS_STRATOSTONE.get().m_49966_()
				.m_61124_(PorousStratostoneBlock.FLUID, PorousStratostoneBlock.FluidType.NEBULOUS_FLUID), HITCBlocks.COBBLED_STRATOSTONE.get().m_49966_(), 160, // 160 is gonna have to be proceduralized later
				255, 0.5F);

		final BlockState ore;
		final BlockState rawOreBlock;
		final BlockState filler;
		/**
		 * Both bounds are inclusive, because create requires fromMin and fromMax to be
		 * non-negative.
		 */
		protected final int minY;
		protected final int maxY;
		protected final float minWeirdness; 

		private VeinType(BlockState ore, BlockState rawOreBlock, BlockState filler, int minY, int maxY, float minWeirdness) {
			this.ore = ore;
			this.rawOreBlock = rawOreBlock;
			this.filler = filler;
			this.minY = minY;
			this.maxY = maxY;
			this.minWeirdness = minWeirdness;
		}
	}
}
