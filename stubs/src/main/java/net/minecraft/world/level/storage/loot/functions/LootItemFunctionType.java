// Stand-in for Minecraft's LootItemFunctionType: only what this mod calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.Serializer;

public class LootItemFunctionType {
    private final Serializer<? extends LootItemFunction> serializer;

    public LootItemFunctionType(Serializer<? extends LootItemFunction> serializer) {
        this.serializer = serializer;
    }

    public Serializer<? extends LootItemFunction> m_79331_() {
        return serializer;
    }
}
