// Stand-in for Minecraft's ItemUsedOnLocationTrigger: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemUsedOnLocationTrigger {
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private TriggerInstance(Block block) {
            super("placed_block");
            JsonObject blockCondition = new JsonObject();
            blockCondition.addProperty("condition", "minecraft:block_state_property");
            blockCondition.addProperty("block", String.valueOf(ForgeRegistries.BLOCKS.getKey(block)));
            JsonArray location = new JsonArray();
            location.add(blockCondition);
            JsonObject json = new JsonObject();
            json.add("location", location);
            conditions(json);
        }

        public static TriggerInstance m_286031_(Block block) {
            return new TriggerInstance(block);
        }
    }
}
