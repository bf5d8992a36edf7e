// Stand-in for Minecraft's IntProvider: only what this mod calls. A constant is written as a number, others as an object with their type's id.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public static final Codec<IntProvider> f_146531_ = Codec.of(IntProvider::encode, IntProvider::decode);
    public static final Codec<IntProvider> f_146532_ = m_146545_(0, Integer.MAX_VALUE);
    public static final Codec<IntProvider> f_146533_ = m_146545_(1, Integer.MAX_VALUE);

    public static Codec<IntProvider> m_146545_(int min, int max) {
        return f_146531_.xmap(provider -> checkRange(provider, min, max), provider -> checkRange(provider, min, max));
    }

    private static IntProvider checkRange(IntProvider provider, int min, int max) {
        // An out-of-range provider throws here, while Minecraft's codec returns an error result
        // instead.
        if (provider.m_142739_() < min || provider.m_142737_() > max) {
            throw new IllegalArgumentException("Value provider too low or high: " + min + " to " + max + ", found " + provider);
        }
        return provider;
    }

    public abstract int m_214085_(RandomSource random);

    public abstract int m_142739_();

    public abstract int m_142737_();

    abstract JsonObject encodeFields();

    static JsonElement encode(IntProvider provider) {
        if (provider instanceof ConstantInt constant) return new JsonPrimitive(constant.value());
        JsonObject out = provider.encodeFields();
        out.addProperty("type", provider instanceof UniformInt ? "minecraft:uniform" : provider instanceof BiasedToBottomInt ? "minecraft:biased_to_bottom" : "minecraft:weighted_list");
        return out;
    }

    static IntProvider decode(JsonElement json) {
        if (json.isJsonPrimitive()) return ConstantInt.m_146483_(json.getAsInt());
        JsonObject in = json.getAsJsonObject();
        String type = in.get("type").getAsString();
        // Only these four type ids decode here, with or without the minecraft: prefix. Minecraft's
        // codec also knows clamped and clamped_normal, and it reports an unknown type as an error
        // result.
        return switch (type.startsWith("minecraft:") ? type.substring(10) : type) {
            case "constant" -> ConstantInt.m_146483_(in.get("value").getAsInt());
            case "uniform" -> UniformInt.m_146622_(in.get("min_inclusive").getAsInt(), in.get("max_inclusive").getAsInt());
            case "biased_to_bottom" -> BiasedToBottomInt.m_146367_(in.get("min_inclusive").getAsInt(), in.get("max_inclusive").getAsInt());
            case "weighted_list" -> WeightedListInt.decode(in);
            default -> throw new IllegalArgumentException("Unknown int provider type " + type);
        };
    }
}
