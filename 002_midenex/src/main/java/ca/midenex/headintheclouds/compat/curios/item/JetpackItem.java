package ca.midenex.headintheclouds.compat.curios.item;

import ca.midenex.headintheclouds.init.HITCAttributes;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * The jetpack when Curios is loaded: worn in a curio slot it gives the air control and thrust it
 * gives on the chest (but no armor), and it sheds heat there as it does in an inventory.
 */
public class JetpackItem extends ca.midenex.headintheclouds.world.item.equipment.JetpackItem implements ICurioItem {

    public JetpackItem(Properties properties) {
        super(properties);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        // One heat a second, as in an inventory.
        if (entity.m_9236_().m_46467_() % 20L == 0L) {
            cool(stack, entity, 1);
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // No armor modifier is added here, only air control and thrust.
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        modifiers.put(HITCAttributes.AIR_CONTROL.get(), CHEST_MODIFIERS.airControl);
        // Air control always applies; thrust is left out while the stack is in jetdash mode.
        if (!isJetdash(stack)) {
            modifiers.put(HITCAttributes.THRUST.get(), CHEST_MODIFIERS.getThrust(stack));
        }
        return modifiers;
    }
}
