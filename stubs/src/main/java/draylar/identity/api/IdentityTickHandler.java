// Stand-in for Identity's IdentityTickHandler: only what this mod calls.
package draylar.identity.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public interface IdentityTickHandler<E extends LivingEntity> {
    void tick(Player player, E entity);
}
