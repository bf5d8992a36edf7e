// Stand-in for Minecraft's DefaultAttributes: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> MODIFICATIONS = new HashMap<>();

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers() {
        return SUPPLIERS;
    }

    public static Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> modifications() {
        return MODIFICATIONS;
    }

    public static AttributeSupplier get(EntityType<?> type) {
        AttributeSupplier base = SUPPLIERS.get(type);
        if (base == null && type == EntityType.f_20532_) {
            base = Player.createAttributes().m_22265_();
        }
        Map<Attribute, Double> added = MODIFICATIONS.getOrDefault(type, Map.of());
        // An unknown type gets the living defaults here; the game gives null.
        AttributeSupplier.Builder builder = base != null ? base.toBuilder() : LivingEntity.createLivingAttributes();
        added.forEach(builder::m_22268_);
        return builder.m_22265_();
    }
}
