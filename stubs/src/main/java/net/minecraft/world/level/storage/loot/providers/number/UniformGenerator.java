// Stand-in for Minecraft's UniformGenerator: only what this mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootContext;

public class UniformGenerator implements NumberProvider {
    private final NumberProvider min;
    private final NumberProvider max;

    UniformGenerator(NumberProvider min, NumberProvider max) {
        this.min = min;
        this.max = max;
    }

    public static UniformGenerator m_165780_(float min, float max) {
        return new UniformGenerator(ConstantValue.m_165692_(min), ConstantValue.m_165692_(max));
    }

    /**
     * When max is below min, this gives a value between max and min. Minecraft's Mth.nextFloat
     * returns min whenever min >= max.
     */
    @Override
    public float m_142688_(LootContext context) {
        float low = min.m_142688_(context);
        return low + context.m_230907_().m_188501_() * (max.m_142688_(context) - low);
    }

    /**
     * Minecraft uses Mth.nextInt, which returns min when min >= max. Here the bound max - min + 1
     * goes to the random source as is: min 3 and max 1 give -1.
     */
    @Override
    public int m_142683_(LootContext context) {
        int low = min.m_142683_(context);
        return low + context.m_230907_().m_188503_(max.m_142683_(context) - low + 1);
    }

    @Override
    public JsonElement json() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:uniform");
        json.add("min", min.json());
        json.add("max", max.json());
        return json;
    }
}
