// Stand-in for Minecraft's LootTable: only what this mod calls. Each pool adds its items; table functions run on each.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of(), List.of(), null);
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;
    private final LootContextParamSet paramSet;

    LootTable(List<LootPool> pools, List<LootItemFunction> functions, LootContextParamSet paramSet) {
        this.pools = pools;
        this.functions = functions;
        this.paramSet = paramSet;
    }

    public static Builder m_79147_() {
        return new Builder();
    }

    public LootContextParamSet m_79122_() {
        return paramSet;
    }

    public List<ItemStack> m_287195_(LootContext context) {
        List<ItemStack> items = new ArrayList<>();
        Consumer<ItemStack> output = stack -> {
            ItemStack result = stack;
            for (LootItemFunction function : functions) result = function.apply(result, context);
            if (!result.m_41619_()) items.add(result);
        };
        pools.forEach(pool -> pool.m_79053_(output, context));
        return items;
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private LootContextParamSet paramSet;

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.m_79082_());
            return this;
        }

        public Builder m_79165_(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        @Override
        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return this;
        }

        public LootTable m_79167_() {
            return new LootTable(List.copyOf(pools), List.copyOf(functions), paramSet);
        }
    }
}
