// Stand-in for Minecraft's NoiseGeneratorSettings: only what this mod calls, and the codec its data files are written and read with.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.lang.reflect.RecordComponent;
import java.util.List;
import java.util.Locale;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;

public record NoiseGeneratorSettings(NoiseSettings f_64439_, BlockState f_64440_, BlockState defaultFluid, NoiseRouter noiseRouter,
        SurfaceRules.RuleSource f_188871_, List<Climate.ParameterPoint> spawnTarget, int seaLevel, boolean disableMobGeneration,
        boolean aquifersEnabled, boolean oreVeinsEnabled, boolean f_209354_) {
    /**
     * This stub only writes an id and throws for a direct holder, and it reads a reference holder
     * with no value bound; Minecraft's registry file codec also writes and reads settings inline.
     */
    public static final Codec<Holder<NoiseGeneratorSettings>> f_64431_ = Codec.of(
            holder -> new JsonPrimitive(holder.m_203543_().orElseThrow(() -> new IllegalArgumentException("Inline noise settings have no id")).m_135782_().toString()),
            json -> new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256932_, ResourceLocation.parse(json.getAsString())), null));
    public static final Codec<NoiseGeneratorSettings> DIRECT_CODEC = Codec.of(NoiseGeneratorSettings::encode, NoiseGeneratorSettings::decode);

    private static JsonElement encode(NoiseGeneratorSettings settings) {
        JsonObject json = new JsonObject();
        JsonObject noise = new JsonObject();
        noise.addProperty("min_y", settings.f_64439_.f_158688_());
        noise.addProperty("height", settings.f_64439_.f_64508_());
        noise.addProperty("size_horizontal", settings.f_64439_.f_64512_());
        noise.addProperty("size_vertical", settings.f_64439_.f_64513_());
        json.add("noise", noise);
        json.add("default_block", BlockState.f_61039_.encode(settings.f_64440_));
        json.add("default_fluid", BlockState.f_61039_.encode(settings.defaultFluid));
        JsonObject router = new JsonObject();
        for (RecordComponent component : NoiseRouter.class.getRecordComponents()) {
            try {
                router.add(routerName(component), DensityFunctions.DIRECT_CODEC.encode((DensityFunction) component.getAccessor().invoke(settings.noiseRouter)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        json.add("noise_router", router);
        json.add("surface_rule", SurfaceRules.RULE_CODEC.encode(settings.f_188871_));
        // This stub throws for non-empty spawn targets, which Minecraft's codec writes and reads.
        if (!settings.spawnTarget.isEmpty()) throw new IllegalArgumentException("No codec for spawn targets");
        json.add("spawn_target", new JsonArray());
        json.addProperty("sea_level", settings.seaLevel);
        json.addProperty("disable_mob_generation", settings.disableMobGeneration);
        json.addProperty("aquifers_enabled", settings.aquifersEnabled);
        json.addProperty("ore_veins_enabled", settings.oreVeinsEnabled);
        json.addProperty("legacy_random_source", settings.f_209354_);
        return json;
    }

    private static NoiseGeneratorSettings decode(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        JsonObject noise = json.getAsJsonObject("noise");
        RecordComponent[] components = NoiseRouter.class.getRecordComponents();
        Object[] router = new Object[components.length];
        for (int i = 0; i < components.length; i++) router[i] = DensityFunctions.DIRECT_CODEC.decode(json.getAsJsonObject("noise_router").get(routerName(components[i])));
        if (!json.getAsJsonArray("spawn_target").isEmpty()) throw new IllegalArgumentException("No codec for spawn targets");
        try {
            return new NoiseGeneratorSettings(NoiseSettings.m_224525_(noise.get("min_y").getAsInt(), noise.get("height").getAsInt(), noise.get("size_horizontal").getAsInt(), noise.get("size_vertical").getAsInt()),
                    BlockState.f_61039_.decode(json.get("default_block")), BlockState.f_61039_.decode(json.get("default_fluid")),
                    (NoiseRouter) NoiseRouter.class.getDeclaredConstructors()[0].newInstance(router), SurfaceRules.RULE_CODEC.decode(json.get("surface_rule")), List.of(),
                    json.get("sea_level").getAsInt(), json.get("disable_mob_generation").getAsBoolean(), json.get("aquifers_enabled").getAsBoolean(),
                    json.get("ore_veins_enabled").getAsBoolean(), json.get("legacy_random_source").getAsBoolean());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data name of a router function: its field name in snake case, without "noise" (barrierNoise is "barrier"). */
    private static String routerName(RecordComponent component) {
        return component.getName().replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT).replace("_noise", "");
    }
}
