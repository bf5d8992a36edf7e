// Stand-in for Minecraft's LootingEnchantFunction: only what this mod calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootingEnchantFunction extends LootItemConditionalFunction {
    private static final LootItemFunctionType TYPE = LootItemConditionalFunction.<LootingEnchantFunction>vanillaType("looting_enchant", (json, f) -> json.add("count", f.value.json()));

    private final NumberProvider value;

    LootingEnchantFunction(LootItemCondition[] conditions, NumberProvider value) {
        super(conditions);
        this.value = value;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return TYPE;
    }

    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext context) {
        Entity killer = context.m_78953_(LootContextParams.f_81458_);
        if (!(killer instanceof LivingEntity)) return stack;
        int looting = context.getLootingModifier();
        // Only a positive level adds anything here, whereas Minecraft skips just a level of zero,
        // so a negative looting level would lower the count there.
        if (looting > 0) stack.m_41769_(Math.round(looting * value.m_142688_(context)));
        return stack;
    }

    public static LootItemConditionalFunction.Builder<?> m_165229_(NumberProvider value) {
        return m_80683_(conditions -> new LootingEnchantFunction(conditions, value));
    }
}
