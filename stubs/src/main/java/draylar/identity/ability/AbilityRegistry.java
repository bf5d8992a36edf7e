// Stand-in for Identity's AbilityRegistry: only what this mod calls.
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
}
