// Stand-in for Minecraft's SetItemCountFunction: only what this mod calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction extends LootItemConditionalFunction {
    private static final LootItemFunctionType TYPE = LootItemConditionalFunction.<SetItemCountFunction>vanillaType("set_count", (json, f) -> {
        json.add("count", f.value.json());
        json.addProperty("add", f.add);
    });

    private final NumberProvider value;
    private final boolean add;

    SetItemCountFunction(LootItemCondition[] conditions, NumberProvider value, boolean add) {
        super(conditions);
        this.value = value;
        this.add = add;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return TYPE;
    }

    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext context) {
        int count = value.m_142683_(context);
        stack.m_41764_(add ? stack.m_41613_() + count : count);
        return stack;
    }

    public static LootItemConditionalFunction.Builder<?> m_165412_(NumberProvider value) {
        return m_165414_(value, false);
    }

    public static LootItemConditionalFunction.Builder<?> m_165414_(NumberProvider value, boolean add) {
        return m_80683_(conditions -> new SetItemCountFunction(conditions, value, add));
    }
}
