package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.rootplacers.AboveRootPlacement;
import net.minecraft.world.level.levelgen.feature.rootplacers.RootPlacer;
import net.minecraft.world.level.levelgen.feature.rootplacers.RootPlacerType;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * Stilt roots: the trunk starts a few blocks above the ground, held up by a root column under it
 * and four legs from its corners, each reaching down until it meets ground it cannot grow into.
 */
public class MidnightMangroveRootPlacer extends RootPlacer {
	public static final Codec<MidnightMangroveRootPlacer> CODEC = RecordCodecBuilder.create(instance -> m_225885_(instance).apply(instance, MidnightMangroveRootPlacer::new));
	/**
	 * How far below the placement position a root may keep reaching for ground.
	 */
	private static final int MAX_EXTRA_DEPTH = 3;

	public MidnightMangroveRootPlacer(IntProvider trunkOffsetY, BlockStateProvider rootProvider, Optional<AboveRootPlacement> aboveRootPlacement) {
		super(trunkOffsetY, rootProvider, aboveRootPlacement);
	}

	@Override
	protected RootPlacerType<?> m_213856_() {
		return HITCFeatures.MIDNIGHT_MANGROVE_ROOT_PLACER.get();
	}

	@Override
	public boolean m_213684_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> placer, RandomSource random, BlockPos pos, BlockPos trunkOrigin, TreeConfiguration config) {
		// The centre column, then the four corners at (±1, ±1); the result is true if any of the
		// five placed a root.
		boolean placed = this.placeColumn(level, placer, random, trunkOrigin, pos.m_123342_(), config);
		for (int dx = -1; dx <= 1; dx += 2) {
			for (int dz = -1; dz <= 1; dz += 2) {
				placed |= this.placeColumn(level, placer, random, trunkOrigin.m_7918_(dx, 0, dz), pos.m_123342_(), config);
			}
		}
		return placed;
	}

	/**
	 * Grows one root from just under the trunk's level down to the ground, going at most
	 * MAX_EXTRA_DEPTH below minY.
	 */
	private boolean placeColumn(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> placer, RandomSource random, BlockPos top, int minY, TreeConfiguration config) {
		// Starts one block below top, so no root is placed at the trunk's own level.
		BlockPos.MutableBlockPos cursor = top.m_122032_().m_122173_(Direction.DOWN);
		boolean placed = false;
		// Stops at the first position m_213879_ rejects, or MAX_EXTRA_DEPTH below minY; minY 64
		// allows roots down to y 61. If the first block is rejected, the column places nothing.
		while (cursor.m_123342_() >= minY - MAX_EXTRA_DEPTH && this.m_213879_(level, cursor)) {
			this.m_213655_(level, placer, random, cursor, config);
			placed = true;
			cursor.m_122173_(Direction.DOWN);
		}
		return placed;
	}
}
