/*
 * Builds a layered fir canopy. The codec adds a fixed "height" of 0 to 24 to the inherited radius
 * and offset providers, and the height method returns it unchanged. The foliage method computes a
 * radius for each layer for the inherited row placer to fill, and the skip test trims each layer
 * to a diamond.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;


import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;

public class FirFoliagePlacer extends FoliagePlacer {

	public static final FoliagePlacerType<FirFoliagePlacer> FIR_FOLIAGE_PLACER = new FoliagePlacerType(
			FirFoliagePlacer.CODEC
	);

	public static final Codec<FirFoliagePlacer> CODEC = RecordCodecBuilder.create(instance ->
		firParts(instance).apply(instance, FirFoliagePlacer::new)
	);
	protected final int height;

	protected static <P extends FirFoliagePlacer> Products.P3<RecordCodecBuilder.Mu<P>, IntProvider, IntProvider, Integer> firParts(
			RecordCodecBuilder.Instance<P> builder
	) {
		return m_68573_(builder)
				.and(Codec.intRange(0, 24).fieldOf("height").forGetter(placer -> placer.height));
	}

	public FirFoliagePlacer(IntProvider radius, IntProvider offset, int treeHeight) {
		super(radius, offset);
		this.height = treeHeight;
	}

	@Override
	protected FoliagePlacerType<?> m_5897_() {
		return HITCFeatures.FIR_FOLIAGE_PLACER.get();
	}

	@Override
	protected void m_213633_(
			LevelSimulatedReader level,
			FoliagePlacer.FoliageSetter leaves,
			RandomSource rand,
			TreeConfiguration config,
			int m,
			FoliagePlacer.FoliageAttachment attachment,
			int fHeight,
			int i,
			int y
	) {
		for (int j = y; j >= y - fHeight; j--) {
			// Odd layers sit one step narrower than the even layer below them; with y 6, layers 6
			// down to 0 get radii 3, 1, 2, 0, 1, 0, 0.
			int k = j / 2 - j % 2;

			// The formula gives -1 at j 1 and small positive radii for negative j, so every layer
			// below 2 is forced to radius 0.
			if (j < 2) {
				k = 0;
			}

			this.m_225628_(level, leaves, rand, config, attachment.m_161451_(), k, j, attachment.m_68590_());
		}
	}

	@Override
	public int m_214116_(RandomSource rand, int trunkHeight, TreeConfiguration config) {
		return this.height;
	}

	@Override
	protected boolean m_214203_(RandomSource rand, int local1, int y, int local2, int radius, boolean size) {
		// Skip positions outside a diamond of the given radius
		int dist = Math.abs(local1) + Math.abs(local2);
		// With radius 2, offset (1, 1) has distance 2 and stays, while (2, 1) has distance 3 and
		// is skipped.
		return dist > radius;
	}
}
