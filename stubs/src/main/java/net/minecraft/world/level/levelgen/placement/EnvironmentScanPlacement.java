// Stand-in for Minecraft's EnvironmentScanPlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class EnvironmentScanPlacement extends PlacementModifier {
    static final Codec<EnvironmentScanPlacement> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Direction.f_175356_.fieldOf("direction_of_search").forGetter(placement -> placement.directionOfSearch),
            BlockPredicate.f_190392_.fieldOf("target_condition").forGetter(placement -> placement.targetCondition),
            BlockPredicate.f_190392_.optionalFieldOf("allowed_search_condition", BlockPredicate.f_190393_).forGetter(placement -> placement.allowedSearchCondition),
            Codec.intRange(1, 32).fieldOf("max_steps").forGetter(placement -> placement.maxSteps)).apply(instance, EnvironmentScanPlacement::new));
    private final Direction directionOfSearch;
    private final BlockPredicate targetCondition;
    private final BlockPredicate allowedSearchCondition;
    private final int maxSteps;

    private EnvironmentScanPlacement(Direction directionOfSearch, BlockPredicate targetCondition, BlockPredicate allowedSearchCondition, int maxSteps) {
        this.directionOfSearch = directionOfSearch;
        this.targetCondition = targetCondition;
        this.allowedSearchCondition = allowedSearchCondition;
        this.maxSteps = maxSteps;
    }

    public static EnvironmentScanPlacement m_191657_(Direction directionOfSearch, BlockPredicate targetCondition, BlockPredicate allowedSearchCondition, int maxSteps) {
        return new EnvironmentScanPlacement(directionOfSearch, targetCondition, allowedSearchCondition, maxSteps);
    }

    public static EnvironmentScanPlacement m_191653_(Direction directionOfSearch, BlockPredicate targetCondition, int maxSteps) {
        return m_191657_(directionOfSearch, targetCondition, BlockPredicate.f_190393_, maxSteps);
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        BlockPos cursor = pos;
        if (!allowedSearchCondition.test(context.level(), cursor)) {
            return Stream.empty();
        }
        for (int i = 0; i < maxSteps; i++) {
            if (targetCondition.test(context.level(), cursor)) {
                return Stream.of(cursor);
            }
            cursor = cursor.m_121945_(directionOfSearch);
            // Leaving build height only ends the loop, so the target is still tested there;
            // Minecraft returns nothing at once.
            if (context.level().m_151570_(cursor) || !allowedSearchCondition.test(context.level(), cursor)) {
                break;
            }
        }
        return targetCondition.test(context.level(), cursor) ? Stream.of(cursor) : Stream.empty();
    }
}
