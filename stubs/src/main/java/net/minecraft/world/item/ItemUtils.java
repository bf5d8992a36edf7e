// Stand-in for Minecraft's ItemUtils: only what this mod calls.
package net.minecraft.world.item;

import java.util.stream.Stream;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {
    public static ItemStack m_41817_(ItemStack used, Player player, ItemStack result) {
        // In creative the game's also adds the result to the inventory unless it is already there;
        // here nothing is given.
        if (player.m_150110_().f_35937_) return used;
        used.m_41774_(1);
        if (used.m_41619_()) return result;
        if (!player.m_36356_(result)) player.m_36176_(result, false);
        return used;
    }

    public static void m_150952_(ItemEntity container, Stream<ItemStack> contents) {
        Level level = container.m_9236_();
        if (level.f_46443_) return;
        contents.forEach(stack -> level.m_7967_(new ItemEntity(level, container.m_20185_(), container.m_20186_(), container.m_20189_(), stack)));
    }
}
