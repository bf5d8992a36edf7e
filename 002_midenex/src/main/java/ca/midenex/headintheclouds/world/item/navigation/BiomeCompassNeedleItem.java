/*
 * Gives a compass needle its target: the nearest sampled spot in the destination biome tag, around
 * the entity holding the compass. getPos returns the cached result and reruns search only in these
 * cases: 40 game ticks have passed, the game time went back, the cached spot is in another
 * dimension, or a different entity asks. The cache is kept in fields of the item, not of a stack.
 */
package ca.midenex.headintheclouds.world.item.navigation;

import java.lang.ref.WeakReference;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * A needle that points to the nearest biome in its tag around the holder, searched over the
 * loaded world on the client and refreshed every two seconds.
 */
public class BiomeCompassNeedleItem extends CompassNeedleItem {
    /**
     * A radius of 128 with a step of 8 samples 33 by 33, or 1089, columns.
     */
    private static final int SEARCH_RADIUS = 128;
    private static final int SEARCH_STEP = 8;
    private static final int SEARCH_INTERVAL = 40;

    private final TagKey<Biome> destination;
    @Nullable
    private GlobalPos found;
    /**
     * It starts one interval in the past, so the first call, even at game time 0, searches: 0 -
     * (-40) = 40.
     */
    private long lastSearch = -SEARCH_INTERVAL;
    /**
     * The reference is weak, so a cleared holder counts as a different entity and forces a new
     * search.
     */
    @Nullable
    private WeakReference<Entity> holder;

    public BiomeCompassNeedleItem(Properties properties, int color, TagKey<Biome> destination) {
        super(properties, color);
        this.destination = destination;
    }

    @Nullable
    @Override
    public GlobalPos getPos(Level level, ItemStack compass, @Nullable Entity entity, ItemStack needle) {
        // With no entity there is no centre to search from, and the cache is left as it was.
        if (entity == null) return null;
        long time = level.m_46467_();
        // Without the time < lastSearch check, a game time that jumps back would not search again
        // until it caught up.
        if (time - this.lastSearch >= SEARCH_INTERVAL || time < this.lastSearch || this.found != null && this.found.m_122640_() != level.m_46472_()
                || this.holder == null || this.holder.get() != entity) {
            this.lastSearch = time;
            this.holder = new WeakReference<>(entity);
            this.found = this.search(level, entity.m_20183_());
        }
        return this.found;
    }

    /**
     * Samples a square around the origin at its height and keeps the nearest spot in the tag.
     */
    @Nullable
    private GlobalPos search(Level level, BlockPos origin) {
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x += SEARCH_STEP) {
            for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z += SEARCH_STEP) {
                double dist = (double) x * x + (double) z * z;
                // A sample no nearer than the best match is skipped before the biome lookup. For
                // example, once (8, 0) matched at squared distance 64, (16, 16) at 512 is never
                // looked up.
                if (dist >= bestDist) continue;
                // Only the holder's own height is sampled, so the tagged biome must lie at that y.
                pos.m_122178_(origin.m_123341_() + x, origin.m_123342_(), origin.m_123343_() + z);
                if (level.m_204166_(pos).m_203656_(this.destination)) {
                    best = pos.m_7949_();
                    bestDist = dist;
                }
            }
        }
        // This is null when no sample matched. The dimension is stored with the spot so that
        // getPos can tell when the holder changes level.
        return best == null ? null : GlobalPos.m_122643_(level.m_46472_(), best);
    }
}
