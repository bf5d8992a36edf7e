// Stand-in for Identity's IdentityTickHandlers: only what this mod and Identity call. Runs the handler of the entity type a player has taken, each player tick.
package draylar.identity.api;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class IdentityTickHandlers {
    private static final Map<EntityType<?>, IdentityTickHandler<?>> HANDLERS = new HashMap<>();

    public static <E extends LivingEntity> void register(EntityType<E> type, IdentityTickHandler<E> handler) {
        HANDLERS.put(type, handler);
    }

    @SuppressWarnings("unchecked")
    public static <E extends LivingEntity> void tick(Player player, E identity) {
        IdentityTickHandler<E> handler = (IdentityTickHandler<E>) HANDLERS.get(identity.m_6095_());
        if (handler != null) handler.tick(player, identity);
    }
}
