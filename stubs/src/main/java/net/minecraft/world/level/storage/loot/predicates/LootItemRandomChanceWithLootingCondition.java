// Stand-in for Minecraft's LootItemRandomChanceWithLootingCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootContext;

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
        return context.m_230907_().m_188501_() < percent + context.getLootingModifier() * lootingMultiplier;
    }

    @Override
    public JsonObject json() {
        JsonObject json = LootItemCondition.json("random_chance_with_looting");
        json.addProperty("chance", percent);
        json.addProperty("looting_multiplier", lootingMultiplier);
        return json;
    }
}
