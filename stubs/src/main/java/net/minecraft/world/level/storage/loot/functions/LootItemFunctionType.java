// Stand-in for Minecraft's LootItemFunctionType: only what this mod calls.
package net.minecraft.world.level.storage.loot.functions;

import javax.annotation.Nullable;
import net.minecraft.world.level.storage.loot.Serializer;

public class LootItemFunctionType {
    private final Serializer<? extends LootItemFunction> serializer;
    @Nullable
    private final String name;

    public LootItemFunctionType(Serializer<? extends LootItemFunction> serializer) {
        this(serializer, null);
    }

    LootItemFunctionType(Serializer<? extends LootItemFunction> serializer, @Nullable String name) {
        this.serializer = serializer;
        this.name = name;
    }

    /** The game's own function types are known by name; the mods' by the id they are registered with. */
    @Nullable
    public String name() {
        return name;
    }

    public Serializer<? extends LootItemFunction> m_79331_() {
        return serializer;
    }
}
