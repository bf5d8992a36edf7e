package ca.midenex.headintheclouds.world.block.decoration;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.level.CollisionGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

/**
 * A dream anchor is a point of interest: travellers who dream their way into the Stratos arrive
 * next to the nearest one (see StratosTeleporter).
 */
public class DreamAnchorBlock extends Block {
	/**
	 * The spots tried, in order: the four sides, the four corners, then on top.
	 */
	private static final BlockPos[] STAND_UP_OFFSETS = {
		new BlockPos(0, 0, -1), new BlockPos(-1, 0, 0), new BlockPos(0, 0, 1), new BlockPos(1, 0, 0),
		new BlockPos(-1, 0, -1), new BlockPos(1, 0, -1), new BlockPos(-1, 0, 1), new BlockPos(1, 0, 1),
		new BlockPos(0, 1, 0)
	};

	public DreamAnchorBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * Finds a spot next to the anchor where the given entity type can stand.
	 */
	public static Optional<Vec3> findStandUpPosition(EntityType<?> type, CollisionGetter level, BlockPos pos) {
		// The first spot that fits wins, so the order of the offsets decides where travellers
		// appear.
		for (BlockPos offset : STAND_UP_OFFSETS) {
			Vec3 spot = DismountHelper.m_38441_(type, level, pos.m_121955_(offset), true);
			if (spot != null) return Optional.of(spot);
		}
		// None of the nine spots fits the entity type.
		return Optional.empty();
	}
}
