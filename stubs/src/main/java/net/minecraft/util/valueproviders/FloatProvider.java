// Stand-in for Minecraft's FloatProvider: only what this mod calls.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;

public abstract class FloatProvider {
    private static final Codec<FloatProvider> CODEC = Codec.of(provider -> {
        JsonObject out = new JsonObject();
        UniformFloat uniform = (UniformFloat) provider;
        out.addProperty("type", "minecraft:uniform");
        out.addProperty("min_inclusive", uniform.m_142735_());
        out.addProperty("max_exclusive", uniform.m_142734_());
        return out;
    }, json -> UniformFloat.m_146605_(json.getAsJsonObject().get("min_inclusive").getAsFloat(), json.getAsJsonObject().get("max_exclusive").getAsFloat()));

    public static Codec<FloatProvider> m_146505_(float min, float max) {
        return CODEC.xmap(provider -> checkRange(provider, min, max), provider -> checkRange(provider, min, max));
    }

    private static FloatProvider checkRange(FloatProvider provider, float min, float max) {
        // An out-of-range provider throws here, while Minecraft returns an error result.
        if (provider.m_142735_() < min || provider.m_142734_() > max) {
            throw new IllegalArgumentException("Value provider too low or high: " + min + " to " + max);
        }
        return provider;
    }

    public abstract float m_214084_(RandomSource random);

    public abstract float m_142735_();

    public abstract float m_142734_();
}
