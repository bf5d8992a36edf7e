// Stand-in for Identity's AbilityRegistry: only what this mod and Identity call. The ability of each entity type, used when a player who took that identity presses the ability key.
package draylar.identity.ability;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class AbilityRegistry {
    private static final Map<EntityType<?>, IdentityAbility<?>> ABILITIES = new HashMap<>();

    public static <E extends LivingEntity> void register(EntityType<E> type, IdentityAbility<E> ability) {
        ABILITIES.put(type, ability);
    }

    @SuppressWarnings("unchecked")
    public static <E extends LivingEntity> IdentityAbility<E> get(EntityType<E> type) {
        return (IdentityAbility<E>) ABILITIES.get(type);
    }
}
