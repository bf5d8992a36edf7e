// Stand-in for Minecraft's BlendedNoise: only what this mod calls, and its data as written (DensityFunctions' codec reads it back).
package net.minecraft.world.level.levelgen.synth;

import com.google.gson.JsonObject;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.DensityFunction;

public class BlendedNoise implements DensityFunction {
    private final NormalNoise noise;
    private final double xzScale;
    private final double yScale;
    private final double xzFactor;
    private final double yFactor;
    private final double smearScaleMultiplier;

    private BlendedNoise(double xzScale, double yScale, double xzFactor, double yFactor, double smearScaleMultiplier) {
        this.noise = NormalNoise.m_230504_(RandomSource.m_216335_(0L), new NormalNoise.NoiseParameters(-7, 1.0, 1.0, 1.0, 1.0));
        this.xzScale = xzScale;
        this.yScale = yScale;
        this.xzFactor = xzFactor;
        this.yFactor = yFactor;
        this.smearScaleMultiplier = smearScaleMultiplier;
    }

    public static BlendedNoise m_230477_(double xzScale, double yScale, double xzFactor, double yFactor, double smearScaleMultiplier) {
        return new BlendedNoise(xzScale, yScale, xzFactor, yFactor, smearScaleMultiplier);
    }

    public JsonObject encode() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:old_blended_noise");
        json.addProperty("xz_scale", xzScale);
        json.addProperty("y_scale", yScale);
        json.addProperty("xz_factor", xzFactor);
        json.addProperty("y_factor", yFactor);
        json.addProperty("smear_scale_multiplier", smearScaleMultiplier);
        return json;
    }

    @Override
    public double m_207386_(FunctionContext context) {
        double x = context.m_207115_() * xzScale / xzFactor;
        double y = context.m_207114_() * yScale / yFactor;
        double z = context.m_207113_() * xzScale / xzFactor;
        // The value comes from one NormalNoise put through this formula, not from Minecraft's
        // blend of limit and main Perlin octaves, so terrain shaped by it differs from the game's.
        return noise.m_75380_(x, y, z) / smearScaleMultiplier * 8.0;
    }
}
