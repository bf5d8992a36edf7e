/*
 * Navigation token item that can be marked as unfinished: such tokens refuse use and add a
 * not-yet-implemented line to their tooltip.
 */
package ca.midenex.headintheclouds.world.item.navigation;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CompassTokenItem extends Item {
    /**
     * Fixed per registered item and never changed after construction.
     */
    private final boolean implemented;

    public CompassTokenItem(Properties properties, boolean implemented) {
        super(properties);
        this.implemented = implemented;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Unfinished tokens never reach the base use logic and return m_19090_ wrapping the held
        // stack.
        if (implemented)
            return super.m_7203_(level, player, hand);
        else
            return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack item, Level level, List<Component> component, TooltipFlag flags) {
        super.m_7373_(item, level, component, flags);
        // The extra tooltip line is a translatable component, so its text comes from the language
        // files.
        if (!implemented)
            component.add(Component.m_237115_("item.head_in_the_clouds.not_yet_implemented"));
    }
}
