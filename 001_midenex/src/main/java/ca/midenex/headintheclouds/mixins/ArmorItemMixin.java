/*
 * Adds an air-speed attribute modifier to armor items built from a HITCArmorMaterial with a
 * positive air speed. It does this by intercepting the final build of the attribute multimap
 * inside the ArmorItem constructor.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.registry.HITCArmorMaterial;

import com.google.common.collect.ImmutableMultimap;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Wearable;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ArmorItem.class)
public abstract class ArmorItemMixin extends Item implements Wearable {

    /**
     * Per-item air speed copied from the material during construction. It stays 0 for other
     * materials, which adds no modifier.
     */
    private float airSpeed = 0f;

    @Shadow @Final protected final ArmorMaterial f_40379_;
    @Shadow @Final protected final EquipmentSlot f_40377_;
    @Shadow private static UUID[] f_40380_;

    /**
     * Assigns the shadowed final fields, as Java requires for finals; the constructor hook below
     * reads both of them.
     */
    public ArmorItemMixin(ArmorMaterial p_41375_, EquipmentSlot p_41376_, Properties p_41377_) {
        super(p_41377_);
        this.f_40379_ = p_41375_;
        this.f_40377_ = p_41376_;
    }

    @Redirect(
        method = "<init>(Lnet/minecraft/world/item/ArmorMaterial;Lnet/minecraft/world/entity/EquipmentSlot;Lnet/minecraft/world/item/Item$Properties;)V",
        at = @At(value = "INVOKE", target = "Lcom/google/common/collect/ImmutableMultimap$Builder;build()Lcom/google/common/collect/ImmutableMultimap;")
    )
    private ImmutableMultimap<Attribute, AttributeModifier> airSpeed(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        if(this.f_40379_ instanceof HITCArmorMaterial hitc) {
            this.airSpeed = hitc.getAirSpeed();
        }

        if(this.airSpeed > 0f) {
            // The UUID is taken from f_40380_ at the index returned by the slot's m_20749_, so
            // each slot uses its own entry. For example, a material with air speed 0.1 adds an
            // ADDITION modifier of 0.1 before the map is built.
            UUID uuid = ArmorItemMixin.f_40380_[this.f_40377_.m_20749_()];
            builder.put(HITCAttributes.AIR_SPEED.get(), new AttributeModifier(uuid, "Armor air speed", (double)this.airSpeed, AttributeModifier.Operation.ADDITION));
        }
        
        return builder.build();
    }

}
