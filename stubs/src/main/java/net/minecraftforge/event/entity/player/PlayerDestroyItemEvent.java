// Stand-in for Forge's PlayerDestroyItemEvent: only what this mod calls. Posted when a player's item breaks from use.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PlayerDestroyItemEvent extends PlayerEvent {
    /**
     * original and hand are dropped here; Forge keeps them for getOriginal() and getHand().
     */
    public PlayerDestroyItemEvent(Player player, ItemStack original, InteractionHand hand) {
        super(player);
    }
}
