// Stand-in for Minecraft's LootDataManager: only what this mod calls. Serves the loot tables the server loaded by id; an id it does not hold gives the empty table.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public void replace(Map<ResourceLocation, LootTable> loaded) {
        tables.clear();
        tables.putAll(loaded);
    }

    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }
}
