// Stand-in for Minecraft's TamableAnimal: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * ownerUUID is never set here, so getting the owner always gives null.
 */
public abstract class TamableAnimal extends Animal {
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public LivingEntity m_269323_() {
        if (this.ownerUUID == null) {
            return null;
        }
        for (Player player : this.m_9236_().m_6907_()) {
            if (this.ownerUUID.equals(player.m_20148_())) {
                return player;
            }
        }
        return null;
    }
}
