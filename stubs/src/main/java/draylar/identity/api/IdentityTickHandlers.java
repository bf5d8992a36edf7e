// Stand-in for Identity's IdentityTickHandlers: only what this mod calls.
package draylar.identity.api;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class IdentityTickHandlers {
    private static final Map<EntityType<?>, IdentityTickHandler<?>> HANDLERS = new HashMap<>();

    public static <E extends LivingEntity> void register(EntityType<E> type, IdentityTickHandler<E> handler) {
        HANDLERS.put(type, handler);
    }
}
