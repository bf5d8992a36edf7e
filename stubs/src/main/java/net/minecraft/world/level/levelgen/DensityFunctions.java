// Stand-in for Minecraft's DensityFunctions: only what this mod calls, and the codec density functions are written and read with (each function by its type's id and arguments, a registered one by its id).
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.levelgen.synth.BlendedNoise;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class DensityFunctions {
    public static final Codec<DensityFunction> DIRECT_CODEC = Codec.of(DensityFunctions::encode, DensityFunctions::decode);
    public static final Codec<Holder<DensityFunction>> CODEC = RegistryFileCodec.create(Registries.f_257040_, () -> DIRECT_CODEC);
    private static final Codec<Holder<NormalNoise.NoiseParameters>> NOISE = RegistryFileCodec.create(Registries.f_256865_, () -> NormalNoise.NoiseParameters.DIRECT_CODEC);

    private DensityFunctions() {
    }

    public static DensityFunction m_208264_(double value) {
        return typed("constant", context -> value, "argument", value);
    }

    public static DensityFunction m_208266_(int fromY, int toY, double fromValue, double toValue) {
        return typed("y_clamped_gradient", context -> {
            double t = (context.m_207114_() - fromY) / (double) (toY - fromY);
            t = Math.max(0.0, Math.min(1.0, t));
            return fromValue + t * (toValue - fromValue);
        }, "from_y", fromY, "to_y", toY, "from_value", fromValue, "to_value", toValue);
    }

    public static DensityFunction m_208293_(DensityFunction a, DensityFunction b) {
        return typed("add", context -> a.m_207386_(context) + b.m_207386_(context), "argument1", a, "argument2", b);
    }

    public static DensityFunction m_208363_(DensityFunction a, DensityFunction b) {
        return typed("mul", context -> a.m_207386_(context) * b.m_207386_(context), "argument1", a, "argument2", b);
    }

    public static DensityFunction m_208382_(DensityFunction a, DensityFunction b) {
        return typed("max", context -> Math.max(a.m_207386_(context), b.m_207386_(context)), "argument1", a, "argument2", b);
    }

    public static DensityFunction m_208287_(DensityFunction input, double minInclusive, double maxExclusive, DensityFunction whenInRange, DensityFunction whenOutOfRange) {
        return typed("range_choice", context -> {
            double value = input.m_207386_(context);
            return value >= minInclusive && value < maxExclusive ? whenInRange.m_207386_(context) : whenOutOfRange.m_207386_(context);
        }, "input", input, "min_inclusive", minInclusive, "max_exclusive", maxExclusive, "when_in_range", whenInRange, "when_out_of_range", whenOutOfRange);
    }

    public static DensityFunction m_208281_(DensityFunction function) {
        return typed("interpolated", context -> context instanceof NoiseChunk chunk ? chunk.interpolate(function) : function.m_207386_(context), "argument", function);
    }

    public static DensityFunction m_208389_(DensityFunction function) {
        // Passes the value through, where Minecraft blends it through the context's blender.
        return typed("blend_density", function::m_207386_, "argument", function);
    }

    public static DensityFunction m_208368_(Holder<NormalNoise.NoiseParameters> noise, double xzScale, double yScale) {
        return typed("noise", new Noise(noise, xzScale, yScale), "noise", noise, "xz_scale", xzScale, "y_scale", yScale);
    }

    /** A function of one of the game's types: its value, and its arguments as written in data (numbers, functions and noises, by name). */
    static DensityFunction typed(String type, DensityFunction function, Object... arguments) {
        return new Typed(type, function, arguments);
    }

    @SuppressWarnings("unchecked")
    private static JsonElement encode(DensityFunction function) {
        if (function instanceof HolderHolder holder) return CODEC.encode(holder.f_208636_());
        if (function instanceof BlendedNoise noise) return noise.encode();
        if (function instanceof BeardifierMarker) return type("beardifier");
        if (!(function instanceof Typed typed)) throw new IllegalArgumentException("No codec for density function " + function);
        JsonObject json = type(typed.type);
        for (int i = 0; i < typed.arguments.length; i += 2) {
            Object value = typed.arguments[i + 1];
            json.add((String) typed.arguments[i], value instanceof DensityFunction argument ? encode(argument)
                    : value instanceof Holder<?> noise ? NOISE.encode((Holder<NormalNoise.NoiseParameters>) noise) : new JsonPrimitive((Number) value));
        }
        return json;
    }

    private static JsonObject type(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:" + type);
        return json;
    }

    private static DensityFunction decode(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) return new HolderHolder(CODEC.decode(element));
        if (element.isJsonPrimitive()) return m_208264_(element.getAsDouble());
        JsonObject json = element.getAsJsonObject();
        Function<String, DensityFunction> function = name -> decode(json.get(name));
        Function<String, Double> number = name -> json.get(name).getAsDouble();
        String type = json.get("type").getAsString();
        // Matches on the path alone, so any namespace is accepted, whereas Minecraft looks up the
        // full id among its registered function types.
        return switch (type.substring(type.indexOf(':') + 1)) {
            case "constant" -> m_208264_(number.apply("argument"));
            case "y_clamped_gradient" -> m_208266_(json.get("from_y").getAsInt(), json.get("to_y").getAsInt(), number.apply("from_value"), number.apply("to_value"));
            case "add" -> m_208293_(function.apply("argument1"), function.apply("argument2"));
            case "mul" -> m_208363_(function.apply("argument1"), function.apply("argument2"));
            case "max" -> m_208382_(function.apply("argument1"), function.apply("argument2"));
            case "range_choice" -> m_208287_(function.apply("input"), number.apply("min_inclusive"), number.apply("max_exclusive"), function.apply("when_in_range"), function.apply("when_out_of_range"));
            case "interpolated" -> m_208281_(function.apply("argument"));
            case "blend_density" -> m_208389_(function.apply("argument"));
            case "noise" -> m_208368_(NOISE.decode(json.get("noise")), number.apply("xz_scale"), number.apply("y_scale"));
            case "abs" -> function.apply("argument").m_208229_();
            case "squeeze" -> function.apply("argument").m_208234_();
            case "clamp" -> function.apply("input").m_208220_(number.apply("min"), number.apply("max"));
            case "old_blended_noise" -> BlendedNoise.m_230477_(number.apply("xz_scale"), number.apply("y_scale"), number.apply("xz_factor"), number.apply("y_factor"), number.apply("smear_scale_multiplier"));
            case "beardifier" -> BeardifierMarker.INSTANCE;
            // Any type not listed above throws here, including many that Minecraft's codec reads,
            // such as splines and shifted noise.
            default -> throw new IllegalArgumentException("Unknown density function type " + type);
        };
    }

    private static final class Typed implements DensityFunction {
        private final String type;
        private final DensityFunction function;
        private final Object[] arguments;

        Typed(String type, DensityFunction function, Object[] arguments) {
            this.type = type;
            this.function = function;
            this.arguments = arguments;
        }

        @Override
        public double m_207386_(FunctionContext context) {
            return function.m_207386_(context);
        }
    }

    private static final class Noise implements DensityFunction {
        private final Holder<NormalNoise.NoiseParameters> parameters;
        private final double xzScale;
        private final double yScale;
        private NormalNoise noise;

        Noise(Holder<NormalNoise.NoiseParameters> parameters, double xzScale, double yScale) {
            this.parameters = parameters;
            this.xzScale = xzScale;
            this.yScale = yScale;
        }

        @Override
        public double m_207386_(FunctionContext context) {
            if (noise == null) {
                // Seeded only from the text of the noise's key, so values never change with the
                // world seed, as Minecraft's noises do.
                noise = NormalNoise.m_230504_(net.minecraft.util.RandomSource.m_216335_(String.valueOf(parameters.m_203543_()).hashCode()), parameters.m_203334_());
            }
            return noise.m_75380_(context.m_207115_() * xzScale, context.m_207114_() * yScale, context.m_207113_() * xzScale);
        }
    }

    public record HolderHolder(Holder<DensityFunction> f_208636_) implements DensityFunction {
        @Override
        public double m_207386_(FunctionContext context) {
            return f_208636_.m_203334_().m_207386_(context);
        }
    }

    public interface BeardifierOrMarker extends DensityFunction {
    }

    public enum BeardifierMarker implements BeardifierOrMarker {
        INSTANCE;

        @Override
        public double m_207386_(FunctionContext context) {
            return 0.0;
        }
    }
}
