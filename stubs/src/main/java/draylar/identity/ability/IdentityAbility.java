// Stand-in for Identity's IdentityAbility: only what this mod calls.
package draylar.identity.ability;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public abstract class IdentityAbility<E extends LivingEntity> {
    public abstract void onUse(Player player, E identity, Level world);

    public abstract Item getIcon();

    public int getCooldown(E entity) {
        return 20;
    }
}
