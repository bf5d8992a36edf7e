// Stand-in for Forge's ItemTossEvent: only what this mod calls. Posted when a player throws an item; cancelling keeps it out of the level.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemTossEvent extends ItemEvent {
    /**
     * The player argument is dropped here; Forge keeps it for getPlayer().
     */
    public ItemTossEvent(ItemEntity entityItem, Player player) {
        super(entityItem);
    }
}
