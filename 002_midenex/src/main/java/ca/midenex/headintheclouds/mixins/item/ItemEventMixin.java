/*
 * Overrides getEntity on item toss events. When the tossed stack's item makes a custom entity that
 * is a FloatingItemEntity, the event hands out that entity in place of the plain ItemEntity. The
 * replacement is cached in subEntity, so repeated calls return one instance and do not build a new
 * entity each time.
 */
package ca.midenex.headintheclouds.mixins.item;

import ca.midenex.headintheclouds.world.entity.misc.FloatingItemEntity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ItemTossEvent.class)
public abstract class ItemEventMixin extends ItemEvent
{
    ItemEntity subEntity = null;

    public ItemEventMixin(ItemEntity itemEntity, Player player)
    {
        super(itemEntity);
    }

    @Override
    public ItemEntity getEntity() // Prevent hovering items from becoming normal entities
    {
        // Once a floating replacement exists, it is returned without checking the stack again.
        if (subEntity != null)
            return subEntity;

        ItemEntity entity = super.getEntity();

        ItemStack stack = entity.m_32055_();
        if (stack.m_41720_().hasCustomEntity(stack))
        {
            ItemEntity newEntity = (ItemEntity) stack.m_41720_().createEntity(entity.m_9236_(), entity, stack);
            // If the item makes no custom entity, or makes something that is not a
            // FloatingItemEntity, the original entity is returned and nothing is cached.
            if (newEntity instanceof FloatingItemEntity)
            {
                subEntity = newEntity;
                return newEntity;
            }
        }
        return entity;
    }
}
