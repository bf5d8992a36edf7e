// Stand-in for Minecraft's LootItemRandomChanceWithLootingCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootItemRandomChanceWithLootingCondition implements LootItemCondition {
    private final float percent;
    private final float lootingMultiplier;

    LootItemRandomChanceWithLootingCondition(float percent, float lootingMultiplier) {
        this.percent = percent;
        this.lootingMultiplier = lootingMultiplier;
    }

    public static LootItemCondition.Builder m_81963_(float percent, float lootingMultiplier) {
        return () -> new LootItemRandomChanceWithLootingCondition(percent, lootingMultiplier);
    }

    @Override
    public boolean test(LootContext context) {
        Entity killer = context.m_78953_(LootContextParams.f_81458_);
        int looting = killer instanceof LivingEntity living ? EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44982_, living.m_21205_()) : 0;
        return context.m_230907_().m_188501_() < percent + looting * lootingMultiplier;
    }

    @Override
    public JsonObject json() {
        JsonObject json = LootItemCondition.json("random_chance_with_looting");
        json.addProperty("chance", percent);
        json.addProperty("looting_multiplier", lootingMultiplier);
        return json;
    }
}
