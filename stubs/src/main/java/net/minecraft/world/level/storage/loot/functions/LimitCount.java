// Stand-in for Minecraft's LimitCount: only what this mod calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LimitCount extends LootItemConditionalFunction {
    private static final LootItemFunctionType TYPE = LootItemConditionalFunction.<LimitCount>vanillaType("limit_count", (json, f) -> json.add("limit", f.limiter.json()));

    private final IntRange limiter;

    LimitCount(LootItemCondition[] conditions, IntRange limiter) {
        super(conditions);
        this.limiter = limiter;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return TYPE;
    }

    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext context) {
        stack.m_41764_(limiter.m_165014_(stack.m_41613_()));
        return stack;
    }

    public static LootItemConditionalFunction.Builder<?> m_165215_(IntRange limiter) {
        return m_80683_(conditions -> new LimitCount(conditions, limiter));
    }
}
