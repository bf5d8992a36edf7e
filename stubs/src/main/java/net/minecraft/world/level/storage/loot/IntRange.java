// Stand-in for Minecraft's IntRange: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;

public class IntRange {
    @Nullable
    private final Integer min;
    @Nullable
    private final Integer max;

    private IntRange(@Nullable Integer min, @Nullable Integer max) {
        this.min = min;
        this.max = max;
    }

    public static IntRange m_165009_(int max) {
        return new IntRange(null, max);
    }

    public JsonObject json() {
        JsonObject json = new JsonObject();
        if (min != null) json.addProperty("min", min);
        if (max != null) json.addProperty("max", max);
        return json;
    }

    public int m_165014_(int value) {
        if (min != null) value = Math.max(min, value);
        return max != null ? Math.min(max, value) : value;
    }
}
