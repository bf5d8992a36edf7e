// Stand-in for Minecraft's LootItemCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    @FunctionalInterface
    interface Builder {
        LootItemCondition m_6409_();

        default Builder m_81807_() {
            Builder inverted = this;
            return () -> {
                LootItemCondition condition = inverted.m_6409_();
                return context -> !condition.test(context);
            };
        }

        default Builder m_285888_(Builder other) {
            Builder first = this;
            return () -> {
                LootItemCondition a = first.m_6409_();
                LootItemCondition b = other.m_6409_();
                return context -> a.test(context) || b.test(context);
            };
        }
    }
}
