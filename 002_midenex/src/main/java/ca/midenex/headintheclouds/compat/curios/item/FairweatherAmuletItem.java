package ca.midenex.headintheclouds.compat.curios.item;

import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * The fairweather amulet when Curios is loaded: worn in a curio slot it gives what it gives in a
 * hand (speed, air control and the drifting floor, while off cooldown), and its cooldown ticks
 * there too.
 */
public class FairweatherAmuletItem extends ca.midenex.headintheclouds.world.item.equipment.FairweatherAmuletItem implements ICurioItem {
	/**
	 * Its own modifier instances, so a curio amulet stacks with the ones held in hand.
	 */
	protected static final Modifiers CURIO_MODIFIERS = new Modifiers();

	public FairweatherAmuletItem(Properties properties) {
		super(properties);
	}

	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		// The cooldown ticks on the server only.
		if (entity.m_9236_().f_46443_) return;
		tickCooldown(stack, entity);
	}

	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		// Drifting follows shouldDrift for the newly worn stack. Entities without the entity data
		// capability are skipped.
		slotContext.entity().getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(drifter -> equipmentChange(shouldDrift(stack), CURIO_MODIFIERS.DRIFTING, drifter));
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		// Taking the amulet off always turns off the curio's drifting, whatever the stack.
		slotContext.entity().getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(drifter -> equipmentChange(false, CURIO_MODIFIERS.DRIFTING, drifter));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		// The map is built fresh on each call. While the amulet is on cooldown it stays empty, so
		// no speed or air control applies.
		Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
		if (!isOnCooldown(stack)) {
			modifiers.put(Attributes.f_22279_, CURIO_MODIFIERS.MOVEMENT_SPEED);
			modifiers.put(HITCAttributes.AIR_CONTROL.get(), CURIO_MODIFIERS.AIR_CONTROL);
		}
		return modifiers;
	}
}
