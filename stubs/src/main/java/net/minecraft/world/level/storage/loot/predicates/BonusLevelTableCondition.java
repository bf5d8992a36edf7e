// Stand-in for Minecraft's BonusLevelTableCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class BonusLevelTableCondition implements LootItemCondition {
    private final Enchantment enchantment;
    private final float[] values;

    BonusLevelTableCondition(Enchantment enchantment, float[] values) {
        this.enchantment = enchantment;
        this.values = values;
    }

    public static LootItemCondition.Builder m_81517_(Enchantment enchantment, float... values) {
        return () -> new BonusLevelTableCondition(enchantment, values);
    }

    @Override
    public boolean test(LootContext context) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        int level = tool != null ? EnchantmentHelper.getTagEnchantmentLevel(enchantment, tool) : 0;
        return context.m_230907_().m_188501_() < values[Math.min(level, values.length - 1)];
    }

    @Override
    public JsonObject json() {
        JsonObject json = LootItemCondition.json("table_bonus");
        json.addProperty("enchantment", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        JsonArray chances = new JsonArray();
        for (float value : values) chances.add(value);
        json.add("chances", chances);
        return json;
    }
}
