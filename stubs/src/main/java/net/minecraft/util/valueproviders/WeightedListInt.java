// Stand-in for Minecraft's WeightedListInt: only what this mod calls.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;

public class WeightedListInt extends IntProvider {
    private final SimpleWeightedRandomList<IntProvider> distribution;
    private final int minValue;
    private final int maxValue;

    public WeightedListInt(SimpleWeightedRandomList<IntProvider> distribution) {
        this.distribution = distribution;
        // An empty list gives 0 for both bounds here, while Minecraft's constructor starts from
        // Integer.MAX_VALUE and MIN_VALUE, so its empty bounds come out reversed.
        this.minValue = distribution.items().stream().mapToInt(IntProvider::m_142739_).min().orElse(0);
        this.maxValue = distribution.items().stream().mapToInt(IntProvider::m_142737_).max().orElse(0);
    }

    @Override
    public int m_214085_(RandomSource random) {
        return distribution.m_216829_(random).orElseThrow(IllegalStateException::new).m_214085_(random);
    }

    @Override
    public int m_142739_() {
        return minValue;
    }

    @Override
    public int m_142737_() {
        return maxValue;
    }

    @Override
    JsonObject encodeFields() {
        JsonArray entries = new JsonArray();
        for (int i = 0; i < distribution.items().size(); i++) {
            JsonObject entry = new JsonObject();
            entry.add("data", IntProvider.encode(distribution.items().get(i)));
            entry.addProperty("weight", distribution.weights().get(i));
            entries.add(entry);
        }
        JsonObject out = new JsonObject();
        out.add("distribution", entries);
        return out;
    }

    static WeightedListInt decode(JsonObject in) {
        SimpleWeightedRandomList.Builder<IntProvider> builder = new SimpleWeightedRandomList.Builder<>();
        for (JsonElement element : in.getAsJsonArray("distribution")) {
            JsonObject entry = element.getAsJsonObject();
            builder.m_146271_(IntProvider.decode(entry.get("data")), entry.get("weight").getAsInt());
        }
        return new WeightedListInt(builder.m_146270_());
    }
}
