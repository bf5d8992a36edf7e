// Stand-in for Minecraft's EnchantmentPredicate: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.Map;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentPredicate {
    private final Enchantment enchantment;
    private final MinMaxBounds.Ints level;

    public EnchantmentPredicate(Enchantment enchantment, MinMaxBounds.Ints level) {
        this.enchantment = enchantment;
        this.level = level;
    }

    /**
     * A null enchantment never matches here; in Minecraft it matches any.
     */
    boolean m_30476_(Map<Enchantment, Integer> enchantments) {
        Integer present = enchantments.get(enchantment);
        return present != null && level.m_55390_(present);
    }

    JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        json.addProperty("enchantment", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        json.add("levels", level.m_55328_());
        return json;
    }
}
