/*
 * Adds an air-control attribute modifier to armor made from an HITCArmorMaterial with a positive
 * air speed. Inside ArmorItem's constructor, the redirect takes over the builder's build call: it
 * first appends the modifier, then builds. The new entry therefore lands in the same immutable map
 * as the modifiers the constructor already put there.
 */
package ca.midenex.headintheclouds.mixins.item;

import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.registry.HITCArmorMaterial;

import com.google.common.collect.ImmutableMultimap;

import java.util.EnumMap;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ArmorItem.class)
public abstract class ArmorItemMixin extends Item
{
    /**
     * Stays 0 unless the material is an HITCArmorMaterial, and a value of 0 or less adds no
     * modifier.
     */
    private float airSpeed = 0;
    @Shadow
    protected final ArmorMaterial f_40379_;
    @Shadow
    protected final ArmorItem.Type f_265916_;
    @Shadow
    private static EnumMap<ArmorItem.Type, UUID> f_265987_;

    public ArmorItemMixin(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {super(properties); f_40379_ = material; f_265916_ = type;} // Fake constructor

    @Redirect(method = "<init>(Lnet/minecraft/world/item/ArmorMaterial;Lnet/minecraft/world/item/ArmorItem$Type;Lnet/minecraft/world/item/Item$Properties;)V", at = @At(value = "INVOKE", target = "Lcom/google/common/collect/ImmutableMultimap$Builder;build()Lcom/google/common/collect/ImmutableMultimap;", remap = false))
    private ImmutableMultimap<Attribute, AttributeModifier> airSpeed(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder)
    {
        // f_40379_ is the shadow field that the fake constructor fills from the material argument.
        if (f_40379_ instanceof HITCArmorMaterial hitc)
            airSpeed = hitc.getAirSpeed();

        if (airSpeed > 0.0f)
        {
            // The UUID comes from the shadowed map keyed by f_265916_, so each armor type shares
            // one modifier id. With ADDITION, an airSpeed of 0.5 adds 0.5 to the attribute's
            // value.
            UUID uuid = f_265987_.get(f_265916_);
            builder.put(HITCAttributes.AIR_CONTROL.get(), new AttributeModifier(uuid, "Armor air speed", airSpeed, AttributeModifier.Operation.ADDITION));
        }

        return builder.build();
    }
}
