// Stand-in for Minecraft's ApplyBonusCount: only what this mod calls. The ore bonus: up to level + 1 times the count.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class ApplyBonusCount extends LootItemConditionalFunction {
    private static final LootItemFunctionType TYPE = LootItemConditionalFunction.<ApplyBonusCount>vanillaType("apply_bonus", (json, f) -> {
        json.addProperty("enchantment", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(f.enchantment)));
        json.addProperty("formula", "minecraft:ore_drops");
    });

    private final Enchantment enchantment;

    ApplyBonusCount(LootItemCondition[] conditions, Enchantment enchantment) {
        super(conditions);
        this.enchantment = enchantment;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return TYPE;
    }

    /**
     * Unlike the game's ApplyBonusCount, the inherited m_6231_ here does not list the tool as a
     * needed parameter.
     */
    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext context) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        int level = tool != null ? EnchantmentHelper.getTagEnchantmentLevel(enchantment, tool) : 0;
        if (level > 0) {
            int bonus = Math.max(context.m_230907_().m_188503_(level + 2) - 1, 0);
            stack.m_41764_(stack.m_41613_() * (bonus + 1));
        }
        return stack;
    }

    public static LootItemConditionalFunction.Builder<?> m_79915_(Enchantment enchantment) {
        return m_80683_(conditions -> new ApplyBonusCount(conditions, enchantment));
    }
}
