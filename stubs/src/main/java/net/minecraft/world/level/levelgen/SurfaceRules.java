// Stand-in for Minecraft's SurfaceRules: only what this mod calls, and the codecs its rules and conditions are written and read with (each by its type's id and arguments).
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraftforge.registries.ForgeRegistry;

public class SurfaceRules {
    public static final Codec<RuleSource> RULE_CODEC = Codec.of(RuleSource::encode, SurfaceRules::decodeRule);
    /** A condition's own codec's fields after its type: the game's own id, or the id the mod registered its codec by. */
    @SuppressWarnings("unchecked")
    public static final Codec<ConditionSource> CONDITION_CODEC = Codec.of(condition -> {
        JsonObject json = ((Codec<ConditionSource>) condition.m_213794_().f_216232_()).encode(condition).getAsJsonObject();
        ResourceLocation registered = ForgeRegistry.of(Registries.f_256793_).getKey(condition.m_213794_().f_216232_());
        if (registered != null) json.addProperty("type", registered.toString());
        return json;
    }, SurfaceRules::decodeCondition);

    public static RuleSource m_189390_(BlockState state) {
        return rule(context -> (x, y, z) -> state, "block", json -> json.add("result_state", BlockState.f_61039_.encode(state)));
    }

    public static RuleSource m_189394_(ConditionSource condition, RuleSource then) {
        return rule(context -> {
            Condition test = condition.apply(context);
            SurfaceRule rule = then.apply(context);
            return (x, y, z) -> test.m_183475_() ? rule.m_183550_(x, y, z) : null;
        }, "condition", json -> {
            json.add("if_true", CONDITION_CODEC.encode(condition));
            json.add("then_run", RULE_CODEC.encode(then));
        });
    }

    public static RuleSource m_198272_(RuleSource... sequence) {
        // An empty sequence is accepted and gives a rule that always yields null, unlike
        // Minecraft's factory, which throws for it.
        List<RuleSource> list = List.of(sequence);
        return rule(context -> {
            List<SurfaceRule> rules = list.stream().map(source -> source.apply(context)).toList();
            return (x, y, z) -> {
                for (SurfaceRule rule : rules) {
                    BlockState state = rule.m_183550_(x, y, z);
                    if (state != null) {
                        return state;
                    }
                }
                return null;
            };
        }, "sequence", json -> json.add("sequence", RULE_CODEC.listOf().encode(list)));
    }

    public static ConditionSource m_189392_(ConditionSource target) {
        return simple(context -> {
            Condition condition = target.apply(context);
            return () -> !condition.m_183475_();
        }, "not", json -> json.add("invert", CONDITION_CODEC.encode(target)));
    }

    public static ConditionSource m_189400_(VerticalAnchor anchor, int surfaceDepthMultiplier) {
        return simple(context -> () -> context.f_189557_ + context.surfaceDepth * surfaceDepthMultiplier >= anchor.m_225899_(context.generationContext), "y_above", json -> {
            json.add("anchor", VerticalAnchor.CODEC.encode(anchor));
            json.addProperty("surface_depth_multiplier", surfaceDepthMultiplier);
            json.addProperty("add_stone_depth", false);
        });
    }

    public static ConditionSource m_189412_(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold) {
        return simple(context -> {
            NormalNoise normalNoise = context.f_224614_.m_224560_(noise);
            return () -> {
                double value = normalNoise.m_75380_(context.f_189546_, 0.0, context.f_189547_);
                return value >= minThreshold && value <= maxThreshold;
            };
        }, "noise_threshold", json -> {
            json.addProperty("noise", noise.m_135782_().toString());
            json.addProperty("min_threshold", minThreshold);
            json.addProperty("max_threshold", maxThreshold);
        });
    }

    public static ConditionSource m_189425_() {
        return simple(context -> () -> context.steep, "steep", json -> { });
    }

    @SafeVarargs
    public static ConditionSource m_189416_(ResourceKey<Biome>... biomes) {
        Set<ResourceKey<Biome>> set = Set.of(biomes);
        return simple(context -> () -> context.biomeManager.m_204214_(new BlockPos(context.f_189546_, context.f_189557_, context.f_189547_))
                .m_203543_().map(set::contains).orElse(false), "biome", json -> json.add("biome_is", ResourceKey.m_195966_(Registries.f_256952_).listOf().encode(List.of(biomes))));
    }

    public static ConditionSource m_202171_(int offset, boolean addSurfaceDepth, int secondaryDepthRange, CaveSurface surfaceType) {
        return simple(context -> () -> {
            int depth = surfaceType == CaveSurface.CEILING ? context.stoneDepthBelow : context.stoneDepthAbove;
            // This stub adds a fixed half of the secondary range, where Minecraft's check adds the
            // surface-secondary noise at the column, mapped from -1..1 onto 0..range. With range
            // 6, offset 0 and no surface depth, the limit here is 1 + 0 + 0 + 3 = 4.
            int limit = 1 + offset + (addSurfaceDepth ? context.surfaceDepth : 0) + (secondaryDepthRange > 0 ? secondaryDepthRange / 2 : 0);
            return depth <= limit;
        }, "stone_depth", json -> {
            json.addProperty("offset", offset);
            json.addProperty("add_surface_depth", addSurfaceDepth);
            json.addProperty("secondary_depth_range", secondaryDepthRange);
            json.addProperty("surface_type", surfaceType.name().toLowerCase(Locale.ROOT));
        });
    }

    /** A condition of the game's types: its test, and its data written as {"type": id, ...arguments}. */
    private static ConditionSource simple(Function<Context, Condition> factory, String type, Consumer<JsonObject> arguments) {
        return new ConditionSource() {
            @Override
            public KeyDispatchDataCodec<? extends ConditionSource> m_213794_() {
                return new KeyDispatchDataCodec<>(Codec.of(condition -> typed(type, arguments), SurfaceRules::decodeCondition));
            }

            @Override
            public Condition apply(Context context) {
                return factory.apply(context);
            }
        };
    }

    private static RuleSource rule(Function<Context, SurfaceRule> rule, String type, Consumer<JsonObject> arguments) {
        return new RuleSource() {
            @Override
            public SurfaceRule apply(Context context) {
                return rule.apply(context);
            }

            @Override
            public JsonObject encode() {
                return typed(type, arguments);
            }
        };
    }

    private static RuleSource decodeRule(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        String type = json.get("type").getAsString();
        // Only the path after the colon is matched, so any namespace passes, and only block,
        // condition and sequence decode; Minecraft's codec looks the full id up in its rule
        // registry, which also holds bandlands.
        return switch (type.substring(type.indexOf(':') + 1)) {
            case "block" -> m_189390_(BlockState.f_61039_.decode(json.get("result_state")));
            case "condition" -> m_189394_(decodeCondition(json.get("if_true")), decodeRule(json.get("then_run")));
            case "sequence" -> m_198272_(RULE_CODEC.listOf().decode(json.get("sequence")).toArray(RuleSource[]::new));
            default -> throw new IllegalArgumentException("Unknown surface rule type " + type);
        };
    }

    @SuppressWarnings("unchecked")
    private static ConditionSource decodeCondition(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
        Codec<? extends ConditionSource> registered = ForgeRegistry.of(Registries.f_256793_).getValue(type);
        if (registered != null) return registered.decode(json);
        // Only the path is matched, and Minecraft's vertical_gradient, water, temperature, hole
        // and above_preliminary_surface conditions fall through to the throw here.
        return switch (type.m_135815_()) {
            case "not" -> m_189392_(decodeCondition(json.get("invert")));
            // This stub never reads add_stone_depth and always writes it as false, while
            // Minecraft's condition reads it and can apply it.
            case "y_above" -> m_189400_(VerticalAnchor.CODEC.decode(json.get("anchor")), json.get("surface_depth_multiplier").getAsInt());
            case "noise_threshold" -> m_189412_(ResourceKey.m_135785_(Registries.f_256865_, ResourceLocation.parse(json.get("noise").getAsString())),
                    json.get("min_threshold").getAsDouble(), json.get("max_threshold").getAsDouble());
            case "steep" -> m_189425_();
            case "biome" -> m_189416_(ResourceKey.m_195966_(Registries.f_256952_).listOf().decode(json.get("biome_is")).toArray(ResourceKey[]::new));
            case "stone_depth" -> m_202171_(json.get("offset").getAsInt(), json.get("add_surface_depth").getAsBoolean(), json.get("secondary_depth_range").getAsInt(),
                    CaveSurface.valueOf(json.get("surface_type").getAsString().toUpperCase(Locale.ROOT)));
            default -> throw new IllegalArgumentException("Unknown surface condition type " + type);
        };
    }

    private static JsonObject typed(String type, Consumer<JsonObject> arguments) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:" + type);
        arguments.accept(json);
        return json;
    }

    public interface RuleSource extends Function<Context, SurfaceRule> {
        JsonObject encode();
    }

    public interface SurfaceRule {
        @Nullable
        BlockState m_183550_(int x, int y, int z);
    }

    public interface ConditionSource extends Function<Context, Condition> {
        KeyDispatchDataCodec<? extends ConditionSource> m_213794_();
    }

    public interface Condition {
        boolean m_183475_();
    }

    public abstract static class LazyCondition implements Condition {
        protected final Context f_189616_;
        protected long f_189615_;
        @Nullable
        protected Boolean f_189617_;

        protected LazyCondition(Context context) {
            this.f_189616_ = context;
            this.f_189615_ = m_183477_() - 1L;
        }

        @Override
        public boolean m_183475_() {
            long update = m_183477_();
            // This stub recomputes a null cached result, where Minecraft's lazy condition throws
            // an illegal state exception.
            if (update == f_189615_ && f_189617_ != null) {
                return f_189617_;
            }
            f_189615_ = update;
            f_189617_ = m_183479_();
            return f_189617_;
        }

        protected abstract long m_183477_();

        protected abstract boolean m_183479_();
    }

    public static final class Context {
        public final RandomState f_224614_;
        final BiomeManager biomeManager;
        final ChunkAccess chunk;
        final WorldGenerationContext generationContext;
        public long f_189545_ = -9223372036854775807L;
        public long f_189553_ = -9223372036854775807L;
        public int f_189546_;
        public int f_189547_;
        public int f_189557_;
        int surfaceDepth;
        int stoneDepthAbove;
        int stoneDepthBelow;
        boolean steep;

        Context(RandomState randomState, BiomeManager biomeManager, ChunkAccess chunk, WorldGenerationContext generationContext) {
            this.f_224614_ = randomState;
            this.biomeManager = biomeManager;
            this.chunk = chunk;
            this.generationContext = generationContext;
        }

        /**
         * This stub takes the surface depth and steepness from the caller, where Minecraft's
         * context computes the depth itself from its surface system's noise at the column.
         */
        void updateXZ(int x, int z, int surfaceDepth, boolean steep) {
            f_189545_++;
            this.f_189546_ = x;
            this.f_189547_ = z;
            this.surfaceDepth = surfaceDepth;
            this.steep = steep;
        }

        void updateY(int stoneDepthAbove, int stoneDepthBelow, int y) {
            f_189553_++;
            this.f_189557_ = y;
            this.stoneDepthAbove = stoneDepthAbove;
            this.stoneDepthBelow = stoneDepthBelow;
        }
    }
}
