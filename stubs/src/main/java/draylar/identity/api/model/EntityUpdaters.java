// Stand-in for Identity's EntityUpdaters: only what this mod calls.
package draylar.identity.api.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class EntityUpdaters {
    private static final Map<EntityType<?>, EntityUpdater<?>> UPDATERS = new HashMap<>();

    public static <E extends LivingEntity> void register(EntityType<E> type, EntityUpdater<E> updater) {
        UPDATERS.put(type, updater);
    }

    @SuppressWarnings("unchecked")
    public static <E extends LivingEntity> EntityUpdater<E> getUpdater(EntityType<E> type) {
        return (EntityUpdater<E>) UPDATERS.get(type);
    }
}
