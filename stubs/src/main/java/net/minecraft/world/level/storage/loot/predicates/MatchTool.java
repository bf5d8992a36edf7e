// Stand-in for Minecraft's MatchTool: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class MatchTool implements LootItemCondition {
    private final ItemPredicate predicate;

    MatchTool(ItemPredicate predicate) {
        this.predicate = predicate;
    }

    public static LootItemCondition.Builder m_81997_(ItemPredicate.Builder predicate) {
        return () -> new MatchTool(predicate.m_45077_());
    }

    @Override
    public boolean test(LootContext context) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        return tool != null && predicate.m_45049_(tool);
    }

    @Override
    public JsonObject json() {
        JsonObject json = LootItemCondition.json("match_tool");
        json.add("predicate", predicate.m_45048_());
        return json;
    }
}
