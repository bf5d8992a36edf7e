// Stand-in for Minecraft's LootItemBlockStatePropertyCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootItemBlockStatePropertyCondition implements LootItemCondition {
    private final Block block;
    private final StatePropertiesPredicate properties;

    LootItemBlockStatePropertyCondition(Block block, StatePropertiesPredicate properties) {
        this.block = block;
        this.properties = properties;
    }

    public static Builder m_81769_(Block block) {
        return new Builder(block);
    }

    @Override
    public boolean test(LootContext context) {
        BlockState state = context.m_78953_(LootContextParams.f_81461_);
        return state != null && state.m_60713_(block) && properties.m_67667_(state);
    }

    /**
     * Minecraft's condition has no json method and is written to loot table JSON by a separate
     * serializer. In this stub, each condition builds its own JSON object.
     */
    @Override
    public JsonObject json() {
        JsonObject json = LootItemCondition.json("block_state_property");
        json.addProperty("block", String.valueOf(ForgeRegistries.BLOCKS.getKey(block)));
        json.add("properties", properties.serializeToJson());
        return json;
    }

    public static class Builder implements LootItemCondition.Builder {
        private final Block block;
        private StatePropertiesPredicate properties = StatePropertiesPredicate.Builder.m_67693_().m_67706_();

        Builder(Block block) {
            this.block = block;
        }

        public Builder m_81784_(StatePropertiesPredicate.Builder properties) {
            this.properties = properties.m_67706_();
            return this;
        }

        @Override
        public LootItemCondition m_6409_() {
            return new LootItemBlockStatePropertyCondition(block, properties);
        }
    }
}
