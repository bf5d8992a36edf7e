// Stand-in for Minecraft's LootItemCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    /** The condition as loot table JSON. */
    JsonObject json();

    static JsonObject json(String condition) {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:" + condition);
        return json;
    }

    @FunctionalInterface
    interface Builder {
        LootItemCondition m_6409_();

        default Builder m_81807_() {
            Builder inverted = this;
            return () -> new Inverted(inverted.m_6409_());
        }

        /**
         * Each call nests a two-term any_of, so chaining three builders puts one any_of inside
         * another. Minecraft's or returns an any-of builder whose own or adds to one flat list of
         * terms.
         */
        default Builder m_285888_(Builder other) {
            Builder first = this;
            return () -> new AnyOf(first.m_6409_(), other.m_6409_());
        }
    }

    record Inverted(LootItemCondition term) implements LootItemCondition {
        @Override
        public boolean test(LootContext context) {
            return !term.test(context);
        }

        @Override
        public JsonObject json() {
            JsonObject json = LootItemCondition.json("inverted");
            json.add("term", term.json());
            return json;
        }
    }

    record AnyOf(LootItemCondition a, LootItemCondition b) implements LootItemCondition {
        @Override
        public boolean test(LootContext context) {
            return a.test(context) || b.test(context);
        }

        @Override
        public JsonObject json() {
            JsonObject json = LootItemCondition.json("any_of");
            JsonArray terms = new JsonArray();
            terms.add(a.json());
            terms.add(b.json());
            json.add("terms", terms);
            return json;
        }
    }
}
