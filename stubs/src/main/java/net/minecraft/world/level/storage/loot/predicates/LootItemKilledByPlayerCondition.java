// Stand-in for Minecraft's LootItemKilledByPlayerCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootItemKilledByPlayerCondition implements LootItemCondition {
    public static LootItemCondition.Builder m_81901_() {
        return LootItemKilledByPlayerCondition::new;
    }

    @Override
    public boolean test(LootContext context) {
        // Checks the killer entity for a Player, while vanilla instead checks that the
        // last-damage-player parameter is present.
        return context.m_78953_(LootContextParams.f_81458_) instanceof Player;
    }

    @Override
    public JsonObject json() {
        return LootItemCondition.json("killed_by_player");
    }
}
