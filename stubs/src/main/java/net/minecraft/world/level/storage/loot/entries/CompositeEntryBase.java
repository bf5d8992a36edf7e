// Stand-in for Minecraft's CompositeEntryBase: only what this mod calls. An entry made of child entries.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class CompositeEntryBase extends LootPoolEntryContainer {
    protected final LootPoolEntryContainer[] children;

    protected CompositeEntryBase(LootPoolEntryContainer[] children, LootItemCondition[] conditions) {
        super(conditions);
        this.children = children;
    }

    @Override
    protected void write(JsonObject json) {
        JsonArray childrenJson = new JsonArray();
        for (LootPoolEntryContainer child : children) childrenJson.add(child.json());
        json.add("children", childrenJson);
    }

    abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        final List<LootPoolEntryContainer> children = new ArrayList<>();

        Builder(LootPoolEntryContainer.Builder<?>... children) {
            for (LootPoolEntryContainer.Builder<?> child : children) this.children.add(child.m_7512_());
        }

        LootPoolEntryContainer[] children() {
            return children.toArray(new LootPoolEntryContainer[0]);
        }
    }
}
