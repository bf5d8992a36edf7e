/*
 * Makes a toss event report a replacement entity for tossed stacks that are tagged VALLENITE_ITEMS
 * and whose item supplies a custom entity. The replacement is created on the first getEntity call
 * and cached in subEntity. Later calls on the same event return that same object instead of
 * creating new ones.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ItemTossEvent.class)
public abstract class ItemEventMixin extends ItemEvent {
	
	/**
	 * Stays null when the stack does not qualify. Those events re-run the checks on every call and
	 * return super.getEntity().
	 */
	ItemEntity subEntity = null;
	
	public ItemEventMixin(ItemEntity entity, Player player) {
		super(entity);
	}

	@Override
	public ItemEntity getEntity() {
		if (subEntity != null) return subEntity;
		var entity = super.getEntity();
		ItemStack stack = entity.m_32055_();
		if (stack.m_41720_().hasCustomEntity(stack) && stack.m_204117_(HITCTags.VALLENITE_ITEMS))
			return subEntity = (ItemEntity) stack.m_41720_().createEntity(entity.f_19853_, entity, stack);
		return entity;
	}
	
	
}
