// Stand-in for Identity's EntityUpdater: only what this mod calls.
package draylar.identity.api.model;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public interface EntityUpdater<E extends LivingEntity> {
    void update(Player player, E identity);
}
