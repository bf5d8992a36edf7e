// Stand-in for Minecraft's LootItemConditionalFunction: only what this mod calls. Runs only when all its conditions hold.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    private final LootItemCondition[] conditions;

    protected LootItemConditionalFunction(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    /**
     * Empty for every function in this stub, whereas in Minecraft ApplyBonusCount reports the tool
     * parameter and LootingEnchantFunction the killer entity.
     */
    public Set<LootContextParam<?>> m_6231_() {
        return Set.of();
    }

    @Override
    public final ItemStack apply(ItemStack stack, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) return stack;
        }
        return m_7372_(stack, context);
    }

    protected abstract ItemStack m_7372_(ItemStack stack, LootContext context);

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder, ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        @Override
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.m_6409_());
            return m_6477_();
        }

        protected abstract T m_6477_();

        protected LootItemCondition[] m_80699_() {
            return conditions.toArray(new LootItemCondition[0]);
        }
    }

    protected static Builder<?> m_80683_(Function<LootItemCondition[], LootItemFunction> constructor) {
        return new DummyBuilder(constructor);
    }

    static <T extends LootItemConditionalFunction> LootItemFunctionType vanillaType(String name, BiConsumer<JsonObject, T> writer) {
        return new LootItemFunctionType(new VanillaSerializer<>(writer), "minecraft:" + name);
    }

    static final class DummyBuilder extends Builder<DummyBuilder> {
        private final Function<LootItemCondition[], LootItemFunction> constructor;

        DummyBuilder(Function<LootItemCondition[], LootItemFunction> constructor) {
            this.constructor = constructor;
        }

        @Override
        protected DummyBuilder m_6477_() {
            return this;
        }

        @Override
        public LootItemFunction m_7453_() {
            return constructor.apply(m_80699_());
        }
    }

    private static final class VanillaSerializer<T extends LootItemConditionalFunction> extends Serializer<T> {
        private final BiConsumer<JsonObject, T> writer;

        VanillaSerializer(BiConsumer<JsonObject, T> writer) {
            this.writer = writer;
        }

        @Override
        public void m_6170_(JsonObject json, T function, JsonSerializationContext context) {
            super.m_6170_(json, function, context);
            writer.accept(json, function);
        }

        @Override
        public T m_6821_(JsonObject json, JsonDeserializationContext context, LootItemCondition[] conditions) {
            // Reading always throws in this stub, whereas in Minecraft each built-in function's
            // serializer reads its JSON back into a function.
            throw new UnsupportedOperationException("Vanilla loot functions are read by the host's data loading");
        }
    }

    public abstract static class Serializer<T extends LootItemConditionalFunction> implements net.minecraft.world.level.storage.loot.Serializer<T> {
        @Override
        public void m_6170_(JsonObject json, T function, JsonSerializationContext context) {
            LootItemCondition[] conditions = ((LootItemConditionalFunction) function).conditions;
            if (conditions.length > 0) json.add("conditions", context.serialize(conditions));
        }

        @Override
        public final T m_7561_(JsonObject json, JsonDeserializationContext context) {
            LootItemCondition[] conditions = json.has("conditions") ? context.deserialize(json.get("conditions"), LootItemCondition[].class) : new LootItemCondition[0];
            return m_6821_(json, context, conditions);
        }

        public abstract T m_6821_(JsonObject json, JsonDeserializationContext context, LootItemCondition[] conditions);
    }
}
