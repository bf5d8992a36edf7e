package ca.midenex.headintheclouds.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Death message key is "death.attack." + m_19385_(), with ".self" and ".item" suffixes added
 * depending on whether an entity and a qualifying item are present.
 */
public class SelfDamageSource extends DamageSource {



    /**
     * Constructor
     * Called to create a SelfDamageSource
     */
    public SelfDamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        super(type, entity);
    }



    /**
     * DamageSource Override
     * Builds the death message; without an attributed entity the
     * ".self" variant of the translation key is used.
     */
    @Override
    public Component m_6157_(LivingEntity target) {
        // Get the data needed to generate a message
        Entity entity = this.m_7639_();
        // If there is no entity, or the entity is not a LivingEntity, the item falls back to
        // f_41583_.
        ItemStack itemstack = entity instanceof LivingEntity ? ((LivingEntity)entity).m_21205_() : ItemStack.f_41583_;
        String s = "death.attack." + this.m_19385_();

        // If there is no attributed entity, use the ".self" message
        if (entity == null) {
            // Adds ".self", giving "death.attack.<id>.self" and possibly
            // "death.attack.<id>.self.item", so translations need both keys.
            s += ".self";

            return !itemstack.m_41619_() && itemstack.m_41788_() ?
                    Component.m_237110_(s + ".item", new Object[]{target.m_5446_(), itemstack.m_41611_()}) :
                    Component.m_237110_(s, new Object[]{target.m_5446_()});
        } else {
            // Return the proper damage message
            return !itemstack.m_41619_() && itemstack.m_41788_()
                ? Component.m_237110_(s + ".item",
                    new Object[]{target.m_5446_(), entity.m_5446_(), itemstack.m_41611_()})
                : Component.m_237110_(s,
                    new Object[]{target.m_5446_(), entity.m_5446_()});
        }
    }



    /**
     * Conversion
     * Creates a SelfDamageSource of the same damage type as the given source,
     * without an attributed entity
     */
    public static DamageSource forSelf(DamageSource source) {
        // Only the damage type is kept and no entity is passed, so messages for sources made here
        // take the ".self" branch.
        return new SelfDamageSource(
            source.m_269150_(),
            null
        );
    }
}
