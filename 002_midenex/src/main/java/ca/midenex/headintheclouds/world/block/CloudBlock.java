/*
 * A block with no collision that slows any entity inside it for that tick and clears its fall
 * distance each tick it stays inside.
 */
package ca.midenex.headintheclouds.world.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A cloud holds nothing up: entities sink slowly through it, and landing in it breaks any fall.
 */
public class CloudBlock extends Block {
	/**
	 * Scales the movement of an entity stuck in the cloud for a tick: 0.9 sideways and 0.5
	 * vertically, so falling is slowed more than walking.
	 */
	private static final Vec3 SINK = new Vec3(0.9D, 0.5D, 0.9D);

	public CloudBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// The empty collision shape lets entities move into the block, which is what makes the
		// entity-inside handler below run at all.
		return Shapes.m_83040_();
	}

	@Override
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
		entity.m_7601_(state, SINK);
		// Clearing the fall distance on every tick inside means the next landing deals no fall
		// damage, however far the entity dropped before.
		entity.m_183634_();
	}
}
