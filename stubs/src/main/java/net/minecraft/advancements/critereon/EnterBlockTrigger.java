// Stand-in for Minecraft's EnterBlockTrigger: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class EnterBlockTrigger {
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private TriggerInstance(Block block) {
            super("enter_block");
            JsonObject json = new JsonObject();
            json.addProperty("block", String.valueOf(ForgeRegistries.BLOCKS.getKey(block)));
            conditions(json);
        }

        public static TriggerInstance m_31297_(Block block) {
            return new TriggerInstance(block);
        }
    }
}
