// Stand-in for Minecraft's NumberProvider: only what this mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    float m_142688_(LootContext context);

    /** The provider as loot table JSON. */
    JsonElement json();

    default int m_142683_(LootContext context) {
        return Math.round(m_142688_(context));
    }
}
