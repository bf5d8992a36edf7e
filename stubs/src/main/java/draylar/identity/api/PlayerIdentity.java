// Stand-in for Identity's PlayerIdentity: only what this mod calls. Remembers the entity each player is disguised as.
package draylar.identity.api;

import java.util.Map;
import java.util.WeakHashMap;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class PlayerIdentity {
    private static final Map<Player, LivingEntity> IDENTITIES = new WeakHashMap<>();

    @Nullable
    public static LivingEntity getIdentity(Player player) {
        return IDENTITIES.get(player);
    }

    public static void updateIdentity(Player player, @Nullable LivingEntity identity) {
        if (identity == null) IDENTITIES.remove(player);
        else IDENTITIES.put(player, identity);
    }
}
