package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * Builds a stratostone ridge: a central mound at the origin plus two walls walked out from it in
 * opposite directions, each a chain of dome-shaped segments.
 */
public class StoneWallFeature extends Feature<StoneWallConfiguration> {
	
	private static final TagKey<Block> CAN_REPLACE = HITCTags.REPLACABLE_STONE_WALL;
	private static final TagKey<Block> CAN_SUPPORT = HITCTags.SAFE_STONE_WALL;
	private static final BlockState STRATOSTONE = HITCBlocks.STRATOSTONE.get().m_49966_();
	
	private static final double RADIUS_MODIFIER = 3.2;
	private static final double RADIUS_OFFSET   = 1.0;
	private static final double EXPONENT        = 1.8;
	
	public StoneWallFeature() {
		super(StoneWallConfiguration.CODEC);
	}
	
	@Override
	public boolean m_142674_(FeaturePlaceContext<StoneWallConfiguration> context) {
		BlockPos pivotPos = context.m_159777_().m_7495_();
		StoneWallConfiguration config = context.m_159778_();
		WorldGenLevel worldIn = context.m_159774_();
		RandomSource random = context.m_225041_();
		float angle = random.m_188501_();
		List<BlockPos> segments = planWall(worldIn, pivotPos, config, random, angle);
		// Adding 0.5 of a turn sends the second wall the opposite way (180 degrees) from the
		// first.
		List<BlockPos> segments2 = planWall(worldIn, pivotPos, config, random, angle + 0.5F);
		// prevY starts at the pivot height so a one-segment wall has a reference height, and it is
		// not reset between the two walls, so the second wall's first segment may compare against
		// the first wall's last height.
		int prevY = pivotPos.m_123342_();
		
		// Place central island
		boolean flag = placeSegment(worldIn, pivotPos, config.height, config.wallRadius, config.maxDepth, random);
		
		// Fails only when the central mound placed nothing and neither wall found a single
		// segment.
		if (!flag && segments.size() < 1 && segments2.size() < 1) {
			return false;
		}
		
		for (int s = 0; s < segments.size(); s++) {
			if (s == segments.size() - 1) {
				// The last segment (furthest out) is placed at the previous height, its height adjusted by half the difference
				placeSegment(worldIn, new BlockPos(segments.get(s).m_123341_(), prevY, segments.get(s).m_123343_()), 
					config.height + (prevY - segments.get(s).m_123342_()) / 2, config.wallRadius, config.maxDepth, random);
				break;
			}
			placeSegment(worldIn, segments.get(s), config.height, config.wallRadius, config.maxDepth, random);
			prevY = segments.get(s).m_123342_();
		}
		for (int s = 0; s < segments2.size(); s++) {
			if (s == segments2.size() - 1) {
				// The last segment (furthest out) is placed at the previous height, its height adjusted by half the difference
				placeSegment(worldIn, new BlockPos(segments2.get(s).m_123341_(), prevY, segments2.get(s).m_123343_()), 
					config.height + (prevY - segments2.get(s).m_123342_()) / 2, config.wallRadius, config.maxDepth, random);
				break;
			}
			placeSegment(worldIn, segments2.get(s), config.height, config.wallRadius, config.maxDepth, random);
			prevY = segments2.get(s).m_123342_();
		}
		
		return true;
	}
	
	private List<BlockPos> planWall(WorldGenLevel worldIn, BlockPos origin, StoneWallConfiguration config, RandomSource random, float inAngle) {
		BlockPos previousPos = origin;  // Position of the previous segment
		float angle = inAngle;  // Yaw in the xz plane, as a fraction of a full turn
		List<BlockPos> segments = new ObjectArrayList<>();
		
		// Each wall gets half of maxIterations, so the two walls together stay within that count.
		for (int s = 0; s < config.maxIterations / 2; s++) {
			// The y of 60 is only a placeholder; the heightmap lookup replaces it with the surface
			// height at that x and z.
			BlockPos pos = worldIn.m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(
				(int)(previousPos.m_123341_() + (float)Math.cos(angle * 2.0 * Math.PI) * config.wallClumpiness), 
				60,
				(int)(previousPos.m_123343_() + (float)Math.sin(angle * 2.0 * Math.PI) * config.wallClumpiness)
				));
			
			// Stops the wall, without adding the segment, when the surface is below 55 or falls
			// maxDepth or more below the previous segment.
			if (pos.m_123342_() < 55 || pos.m_123342_() <= previousPos.m_123342_() - config.maxDepth) break;
			// A surface above 74 or a rise of maxHeight or more is still kept as a final segment,
			// then the wall ends.
			if (pos.m_123342_() > 74 || pos.m_123342_() >= previousPos.m_123342_() + config.maxHeight) {
				segments.add(pos);
				break;
			}
			
			segments.add(pos);
			
			// Bend is random in plus or minus half of wallBendiness turns per step, measured as a
			// fraction of a full turn.
			angle += (random.m_188501_() - 0.5F) * config.wallBendiness;
			previousPos = pos;
		}
		return segments;
	}
	
	private boolean placeSegment(WorldGenLevel worldIn, BlockPos origin, int height, float radius, int maxDepth, RandomSource random) {
		// Places a stack of stratostone with a given top height and radius
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		// True once any column in the disc was found to stand on supporting ground.
		boolean flag = false;
		
		for (int x = -(int)radius; x <= radius; x++) {
			for (int z = -(int)radius; z <= radius; z++) {
				double squaredMagnitude = x*x + z*z;
				// Restricts the square scan to a disc of the given radius.
				if (squaredMagnitude > radius*radius) continue;
				
				// Fade off the radius so as to make a dome shape rather than a large cylinder (function gives a quasi bell curve)
				int h = height - (int)(falloff(squaredMagnitude + (random.m_188501_() - 0.5F) * 0.6F, radius));
				
				pos.m_122154_(origin, x, h, z);
				// Columns are filled only when something in CAN_SUPPORT lies below, within h +
				// maxDepth blocks of the top.
				if (checkColumn(worldIn, pos, h, maxDepth)) {
					flag = true;
					
					for (int c = 0; c < h + maxDepth; c++) {
						// Blocks neither replaceable nor supporting are also overwritten; only
						// supporting blocks stop the fill.
						if (worldIn.m_8055_(pos).m_204336_(CAN_REPLACE) || !worldIn.m_8055_(pos).m_204336_(CAN_SUPPORT)) {
							worldIn.m_7731_(pos, STRATOSTONE, 19);
							pos.m_122184_(0, -1, 0);
						} else {
							// If solid, stop laying blocks
							break;
						}
					}
				}
			}
		}
		
		return flag;
	}
	
	private boolean checkColumn(WorldGenLevel worldIn, BlockPos origin, int height, int maxDepth) {
		BlockPos.MutableBlockPos pos = origin.m_122032_();
		// Scans down from the column top; the first block that is not replaceable decides, and
		// running out of depth counts as unsupported.
		for (int y = origin.m_123342_(); y >= origin.m_123342_() - height - maxDepth; y--) {
			if (!worldIn.m_8055_(pos).m_204336_(CAN_REPLACE)) {
				return worldIn.m_8055_(pos).m_204336_(CAN_SUPPORT);
			}
			pos.m_122184_(0, -1, 0);
		}
		
		return false;
	}
	
	private static double falloff(double m, double r) {
		// Example: r 3.2 gives scaledRadius 2.0, so falloff is (m/4)^1.8; at m 4 the drop is 1 block, and
		// at m 9 about 4.3 blocks.
		double scaledRadius = (r / RADIUS_MODIFIER + RADIUS_OFFSET);
		return Math.pow(m / (scaledRadius * scaledRadius), (EXPONENT * scaledRadius) / 2.0);
	}

}
