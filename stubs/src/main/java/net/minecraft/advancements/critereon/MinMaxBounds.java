// Stand-in for Minecraft's MinMaxBounds: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import javax.annotation.Nullable;

public abstract class MinMaxBounds<T extends Number> {
    @Nullable
    protected final T min;
    @Nullable
    protected final T max;

    protected MinMaxBounds(@Nullable T min, @Nullable T max) {
        this.min = min;
        this.max = max;
    }

    boolean isAny() {
        return min == null && max == null;
    }

    public JsonElement m_55328_() {
        if (isAny()) return JsonNull.INSTANCE;
        if (min != null && min.equals(max)) return new JsonPrimitive(min);
        JsonObject json = new JsonObject();
        if (min != null) json.addProperty("min", min);
        if (max != null) json.addProperty("max", max);
        return json;
    }

    public static class Doubles extends MinMaxBounds<Double> {
        private Doubles(@Nullable Double min, @Nullable Double max) {
            super(min, max);
        }

        public static Doubles m_154804_(double min) {
            return new Doubles(min, null);
        }

        public boolean m_154810_(double value) {
            return (min == null || min <= value) && (max == null || value <= max);
        }

        public static Doubles m_154791_(@Nullable JsonElement json) {
            if (json == null || json.isJsonNull()) return new Doubles(null, null);
            if (json.isJsonPrimitive()) {
                double value = json.getAsDouble();
                return new Doubles(value, value);
            }
            JsonObject object = json.getAsJsonObject();
            Double min = object.has("min") ? object.get("min").getAsDouble() : null;
            Double max = object.has("max") ? object.get("max").getAsDouble() : null;
            return new Doubles(min, max);
        }
    }

    public static class Ints extends MinMaxBounds<Integer> {
        private Ints(@Nullable Integer min, @Nullable Integer max) {
            super(min, max);
        }

        public static Ints m_55386_(int min) {
            return new Ints(min, null);
        }

        public boolean m_55390_(int value) {
            return (min == null || min <= value) && (max == null || value <= max);
        }
    }
}
