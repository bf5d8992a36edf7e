// Stand-in for Minecraft's SmeltItemFunction: only what this mod calls. Replaces the stack by its smelting result, if any.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class SmeltItemFunction extends LootItemConditionalFunction {
    private static final LootItemFunctionType TYPE = LootItemConditionalFunction.<SmeltItemFunction>vanillaType("furnace_smelt", (json, f) -> { });

    SmeltItemFunction(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return TYPE;
    }

    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext context) {
        if (stack.m_41619_()) return stack;
        return context.m_78952_().m_7465_().m_44015_(RecipeType.f_44108_, new SimpleContainer(stack), context.m_78952_())
                .map(recipe -> {
                    // An empty result is kept here, whereas Minecraft returns the input stack
                    // unchanged when the recipe's result is empty.
                    ItemStack result = recipe.m_5874_(new SimpleContainer(stack), context.m_78952_().m_9598_());
                    result.m_41764_(result.m_41613_() * stack.m_41613_());
                    return result;
                }).orElse(stack);
    }

    public static LootItemConditionalFunction.Builder<?> m_81271_() {
        return m_80683_(SmeltItemFunction::new);
    }
}
