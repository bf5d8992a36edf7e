/*
 * Lets other code write the private attackStrengthTicker field of any LivingEntity: Mixin merges
 * this interface into that class, so a LivingEntity can be cast to LivingEntityAccessor and its
 * setter called.
 */
package ca.midenex.headintheclouds.mixins.accessor;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor
{
    @Accessor("attackStrengthTicker")
    void setAttackStrengthTicker(int value);
}
