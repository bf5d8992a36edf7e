// Stand-in for Minecraft's SpawnPlacements: only what this mod calls, and the host's table of each type's placement.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;

public class SpawnPlacements {
    /** Filled by SpawnPlacementRegisterEvent, as the game keeps each type's placement. */
    public static final Map<EntityType<?>, SpawnPlacementRegisterEvent.Placement> DATA_BY_TYPE = new HashMap<>();

    public enum Type {
        ON_GROUND
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    public static Type getPlacementType(EntityType<?> type) {
        SpawnPlacementRegisterEvent.Placement placement = DATA_BY_TYPE.get(type);
        // An unregistered type gives ON_GROUND here; the game gives NO_RESTRICTIONS, which this
        // stub lacks.
        return placement == null ? Type.ON_GROUND : placement.placementType();
    }

    public static Heightmap.Types getHeightmapType(EntityType<?> type) {
        SpawnPlacementRegisterEvent.Placement placement = DATA_BY_TYPE.get(type);
        return placement == null ? Heightmap.Types.MOTION_BLOCKING_NO_LEAVES : placement.heightmap();
    }

    /** The type's own spawn rule; a type with none may spawn anywhere its placement fits. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        SpawnPlacementRegisterEvent.Placement placement = DATA_BY_TYPE.get(type);
        return placement == null || ((SpawnPredicate<T>) placement.predicate()).test(type, level, reason, pos, random);
    }
}
