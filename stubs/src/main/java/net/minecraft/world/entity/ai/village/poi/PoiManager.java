// Stand-in for Minecraft's PoiManager: only what this mod calls.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.LevelReader;

public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> records = new HashMap<>();

    public void add(BlockPos pos, Holder<PoiType> type) {
        this.records.put(pos.m_7949_(), type);
    }

    public void remove(BlockPos pos) {
        this.records.remove(pos);
    }

    public void m_27056_(LevelReader level, BlockPos center, int radius) {
        this.records.entrySet().removeIf(e -> distSqr(e.getKey(), center) <= (double) radius * radius && !e.getValue().m_203334_().is(level.m_8055_(e.getKey())));
    }

    public boolean m_217874_(ResourceKey<PoiType> type, BlockPos pos) {
        Holder<PoiType> holder = this.records.get(pos);
        return holder != null && holder.m_203565_(type);
    }

    public Optional<BlockPos> m_27192_(Predicate<Holder<PoiType>> typePredicate, BlockPos center, int radius, Occupancy occupancy) {
        return this.m_148658_(typePredicate, pos -> true, center, radius, occupancy);
    }

    /**
     * Ignores occupancy and sees only points given to add, unlike Minecraft, which can filter by
     * free tickets and tracks blocks itself.
     */
    public Optional<BlockPos> m_148658_(Predicate<Holder<PoiType>> typePredicate, Predicate<BlockPos> posPredicate, BlockPos center, int radius, Occupancy occupancy) {
        return this.records.entrySet().stream()
            .filter(e -> distSqr(e.getKey(), center) <= (double) radius * radius && typePredicate.test(e.getValue()) && posPredicate.test(e.getKey()))
            .map(Map.Entry::getKey)
            .min(Comparator.comparingDouble(pos -> distSqr(pos, center)));
    }

    private static double distSqr(BlockPos a, BlockPos b) {
        double dx = a.m_123341_() - b.m_123341_();
        double dy = a.m_123342_() - b.m_123342_();
        double dz = a.m_123343_() - b.m_123343_();
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Minecraft also has HAS_SPACE and IS_OCCUPIED.
     */
    public enum Occupancy {
        ANY
    }
}
